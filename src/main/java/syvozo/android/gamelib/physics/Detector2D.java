package syvozo.android.gamelib.physics;

import android.util.FloatMath;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Math2D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Box;
import syvozo.android.gamelib.shapes.Capsule;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Line2D;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;

/**
 * Each test leaves its results in these public statics, and setContactData reads them.
 * setContactData must therefore run straight after checkDistance, with no other test in between.
 * These statics are not safe for concurrent use.
 */
public class Detector2D {

	public static Vector2D distanceVector = new Vector2D();
	
	public static Vector2D collisionNormal=new Vector2D();
	public static float penetrationDepth;
	public static float radiusSum;
	
	
	public static float distance;
	public static float distanceSqr;
	
	
	static Vector2D test=new Vector2D();
	static Vector2D oo=new Vector2D();
	
	static Circle circle1;
	static Circle circle2;
		
	static Line2D line1;
	static Line2D line2;
	
	static Rectangle rect1;
	static Rectangle rect2;
	
	static Capsule capsule1;
	static Capsule capsule2;

	public static Vector2D closestPoint=new Vector2D();
	
	int lastGameState;
	
	/**
	 * Bounds are moved to the current positions before the test, so the result always reflects
	 * this frame's positions.
	 */
	public static void checkCollision(Particle2D p1, Particle2D p2, Contact2D contacts, float deltaTime) {
		p1.bounds.update(p1.pos);
		p2.bounds.update(p2.pos);
		
		if (checkDistance (p1.bounds, p2.bounds)) { 
			p1.gameState = 3;
			p2.gameState = 3;
			setContactData(contacts, p1,p2);
		}
	}
	public static boolean checkCollision(Particle2D p1, Particle2D p2, Contact2D contacts) {
		p1.bounds.update(p1.pos);
		p2.bounds.update(p2.pos);
		
		if (checkDistance (p1.bounds, p2.bounds)) { 
			p1.gameState = 3;
			p2.gameState = 3;
			setContactData(contacts, p1,p2);
			return true;
		}
		return false;
	}
	public static boolean checkCollision(Shape2D bound1, Shape2D bound2, Contact2D contacts) {
		if (checkDistance (bound1, bound2)) {
			// Null particles leave whatever p1 and p2 the contact already held.
			setContactData(contacts, null,null);
			return true;
		}else return false;
	}
	
	/**
	 * Example: radiusSum 5 and distanceSqr 9 give distance 3 and penetrationDepth 2. When the
	 * distance is 0 the normal is taken as straight up.
	 */
	public static void setContactData(Contact2D contacts, Particle2D p1, Particle2D p2){ // todo: manage tp,tt etc. contacts arrays
		if (contacts == null) {
			if (D.log) Log.d("contact",(p1 != null ? p1.ID : -1) +" contact nuuuuuuuuuuuuulll");
			return;
		}
		
		if (p1 != null) contacts.p1=p1;
		else if (D.log) Log.d("contact"," p1 nuuuuuuuuuuuuulll");
		if (p2 != null) contacts.p2=p2;
		else if (D.log) Log.d("contact"," p2 nuuuuuuuuuuuuulll");
		
		contacts.distanceVector.set(distanceVector);
		contacts.distanceSqr=distanceSqr;
		contacts.distance=FloatMath.sqrt(distanceSqr);
			
		contacts.penetrationDepth=radiusSum-contacts.distance;
		
		if (contacts.distance > 0) contacts.collisionNormal.set(contacts.distanceVector).divide(contacts.distance);
		else contacts.collisionNormal.set(0f, 1f);
		// The tangent is the normal rotated a quarter turn counter-clockwise.
		contacts.collisionTangent.set(-contacts.collisionNormal.y,contacts.collisionNormal.x);
		// checkDistance resets closestPoint to (0,0), which this test reads as "unset". Any point
		// whose coordinates sum to zero, such as (2,-2), counts as unset too.
		if (closestPoint.x+closestPoint.y == 0f) {
			// no closest point from the test: derive the contact point from the circle bound
			if (p1 != null && p2 != null && p1.bounds.type == Shape2D.CIRCLE) {
				// The contact point lies at p2's position, offset along the normal by p1's circle
				// radius.
				contacts.contactPoint1.set(contacts.collisionNormal).scale(((Circle)p1.bounds).radius).add(p2.pos);

			}
			
			
		}
		else {
			contacts.contactPoint1.set(closestPoint);
		}
		
		Collision2D.contactCounter++;

		return;
	}
	
	/**
	 * Normal and closest point are reset so that tests that never write them leave zeros. Per the
	 * casts, type 2 is Circle, 4 Rectangle, 7 Capsule and 100 Line2D. Any unlisted bound2 type is
	 * cast as in the default branch. Argument order matters: circle-then-rectangle uses the
	 * oriented test, while rectangle-then-circle uses the axis-aligned one.
	 */
	public static boolean checkDistance(Shape2D bound1, Shape2D bound2) { 
		collisionNormal.set(0f,0f); // reset normal
		closestPoint.set(0f,0f);
		
		switch (bound1.type) { 
		case Shape2D.CIRCLE: // circle
			circle1 = (Circle)bound1; 					
			switch (bound2.type) {
			case Shape2D.RECTANGLE:
				rect2 = (Rectangle)bound2;
				return testCircleOBBcp(circle1,rect2);

			case Shape2D.CAPSULE:
				capsule2 = (Capsule)bound2; 
				return testCapsuleCircle(capsule2,circle1);

			case Shape2D.WALL:
				line2 = (Line2D)bound2;
				return testCircleWall(circle1,line2);

			default:
				circle2 = (Circle)bound2;
				return testCircleCircle(circle1,circle2);
			}

		case Shape2D.CAPSULE: // capsule
			capsule1 = (Capsule)bound1; 					
			switch (bound2.type) {
			case Shape2D.RECTANGLE:
				rect2 = (Rectangle)bound2;
				
				return testCapsuleRect(capsule1,rect2);

			case Shape2D.CAPSULE:
				capsule2 = (Capsule)bound2;
				return testCapsuleCapsule(capsule1,capsule2);
			
			default:
				circle2 = (Circle)bound2;
				
				// the test measures from bound1 to bound2, so it is turned to run from bound2 to bound1
				if (!testCapsuleCircle(capsule1,circle2)) return false;
				distanceVector.scale(-1f);
				return true;
			}

		default: // rectangle
			rect1 = (Rectangle)bound1; 					
			switch (bound2.type) {
			case Shape2D.CIRCLE:
				circle2 = (Circle)bound2;
				
				// the test measures from bound1 to bound2, so it is turned to run from bound2 to bound1
				if (!testCircleRect(circle2,rect1)) return false;
				distanceVector.scale(-1f);
				return true;
			
			case Shape2D.CAPSULE:
				capsule2 = (Capsule)bound2; 
				
				return testCapsuleRect(capsule2,rect1);

			default:
				rect2 = (Rectangle)bound2;
			
				return testRectRect(rect1,rect2);
			}
		}
		
	}
	
	
	/**
	 * The centre is clamped into the box spanned by start and end, which assumes start <= end on
	 * both axes. The wall has no thickness, so radiusSum is the circle radius alone.
	 */
	public static boolean testCircleWall(Circle circle, Line2D wall) {
		float closestX=circle.pos.x;		
		float closestY=circle.pos.y;
		
		if (circle.pos.x < wall.start.x) closestX = wall.start.x;
		else if (circle.pos.x > wall.end.x) closestX = wall.end.x;

			
		if (circle.pos.y < wall.start.y) closestY = wall.start.y;
		else if (circle.pos.y > wall.end.y) closestY = wall.end.y;
			
		distanceVector.set(circle.pos).sub(closestX,closestY);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = circle.radius; 
		
		return (distanceSqr <= circle.radius * circle.radius);
		
		
		
	}
	

	/**
	 * The test is inclusive, so exactly touching circles count as a hit.
	 */
	public static boolean testCircleCircle(Circle c1,Circle c2){
		distanceVector.set(c1.pos).sub(c2.pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1.radius+c2.radius;
		
		return (distanceSqr <= radiusSum * radiusSum);
	}
	public static boolean testCircleCircle(Vector2D c1pos,float c1r, Vector2D c2pos,float c2r){
		distanceVector.set(c1pos).sub(c2pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1r+c2r;
		
		return (distanceSqr <= radiusSum * radiusSum);
	}
	
	/**
	 * points[0] supplies the left x and top y, points[1] the right x, and points[3] the bottom y,
	 * with y growing upward. The comparisons are strict, so shared edges do not overlap.
	 */
	public static boolean testRectRect(Rectangle rect1, Rectangle rect2) {
		// The contact runs along the axis of least overlap, from rect2's centre toward rect1's,
		// with the half sizes on that axis as radiusSum.
		distanceVector.set(rect1.pos).sub(rect2.pos);
		if (rect1.halfWidth + rect2.halfWidth - Math.abs(distanceVector.x) < rect1.halfHeight + rect2.halfHeight - Math.abs(distanceVector.y)) {
			distanceVector.y = 0;
			radiusSum = rect1.halfWidth + rect2.halfWidth;
		} else {
			distanceVector.x = 0;
			radiusSum = rect1.halfHeight + rect2.halfHeight;
		}
		distanceSqr = distanceVector.lengthSqr();
		return
		(rect1.points[0].x < rect2.points[1].x &&// lbx < ubx
		rect1.points[1].x > rect2.points[0].x && // ubx > lbx 
		rect1.points[0].y > rect2.points[3].y && // uby > lby 
		rect1.points[3].y < rect2.points[0].y ); // lby < uby 

	}
	public static boolean testRectRect(Shape2D rect1, Shape2D rect2) {
		return
		(rect1.sides==4 && rect2.sides==4 &&
		rect1.points[0].x < rect2.points[1].x &&// lbx < ubx
		rect1.points[1].x > rect2.points[0].x && // ubx > lbx 
		rect1.points[0].y > rect2.points[3].y && // uby > lby 
		rect1.points[3].y < rect2.points[0].y ); // lby < uby 

	}
	/**
	 * Here a Box spans rightward from origin.x by width and downward from origin.y by height.
	 */
	public static boolean testRectRect(Box rect1, Box rect2) {
		
		return
		rect1.origin.x < rect2.origin.x+rect2.width && // lbx < ubx
		rect1.origin.x + rect1.width > rect2.origin.x && // ubx > lbx 
		rect1.origin.y > rect2.origin.y-rect2.height && // uby > lby 
		rect1.origin.y- rect1.height < rect2.origin.y ; // lby < uby 

	}
	
	/**
	 * A centre inside the rectangle clamps to itself, which gives distanceSqr 0 and therefore a
	 * hit.
	 */
	public static boolean testCircleRect(Circle c, Rectangle rect) { 
		float closestX=c.pos.x;
		float closestY=c.pos.y;

		if (c.pos.x < rect.points[0].x) closestX = rect.points[0].x;
		else if (c.pos.x > rect.points[1].x) closestX = rect.points[1].x;

		
		if (c.pos.y > rect.points[0].y) closestY = rect.points[0].y;
		else if (c.pos.y < rect.points[3].y) closestY = rect.points[3].y;
		
		if (closestX == c.pos.x && closestY == c.pos.y) {
			if (c.pos.x < rect.points[0].x) closestX = rect.points[0].x;
			else if (c.pos.x > rect.points[1].x) closestX = rect.points[1].x;

			
			if (c.pos.y > rect.points[0].y) closestY = rect.points[0].y;
			else if (c.pos.y < rect.points[3].y) closestY = rect.points[3].y;
			
		}
		
		distanceVector.set(c.pos).sub(closestX,closestY);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c.radius;
		return (distanceSqr <= c.radius * c.radius);		
		
	}
	/**
	 * Only the world x and y axes are used. Example: halfWidth 2 with an x offset of 5 gives
	 * excess 3 and adds 9.
	 */
	public static boolean testCircleOBB(Circle c, Rectangle rect) {
		distanceVector.set(c.pos).sub(rect.pos);

		distanceSqr=0f;

		// sum the squared excess of the centre offset beyond the half extents on each axis
		float d1 = distanceVector.dot(1f, 0f);
		float excess = 0f;
		if (d1 < -rect.halfWidth) {
			excess = d1 + rect.halfWidth;
		}else if (d1 > rect.halfWidth) {
			excess = d1 - rect.halfWidth;
		}
		distanceSqr += excess*excess;

		d1 = distanceVector.dot(0f, 1f);
		excess = 0f;
		if (d1 < -rect.halfHeight) {
			excess = d1 + rect.halfHeight;
		}else if (d1 > rect.halfHeight) {
			excess = d1 - rect.halfHeight;
		}
		distanceSqr += excess*excess;

		radiusSum = c.radius;

		return distanceSqr <= c.radius*c.radius; 
	}
	
	/**
	 * The centre offset is projected onto the rectangle's axis running from points[3] to
	 * points[0]. That projection is clamped to ±halfHeight, and the perpendicular projection is
	 * clamped to ±halfWidth. closestPoint is kept for use as the contact point.
	 */
	public static boolean testCircleOBBcp(Circle c, Rectangle rect) {
		distanceVector.set(c.pos).sub(rect.pos);

		distanceSqr=0f;// reset

		closestPoint.set(rect.pos);
				
		collisionNormal.set(rect.points[0]).sub(rect.points[3]).normalize();
		float distance = distanceVector.dot(collisionNormal);

		// Clamp distance to edges of box	
		if (distance < -rect.halfHeight) {
			distance = -rect.halfHeight;
		}else if (distance > rect.halfHeight) {
			distance = rect.halfHeight;						
		}
		
		closestPoint.addScaled(collisionNormal,distance);

		// Find closest point on the perpendicular axis
		collisionNormal.perp().set(-collisionNormal.x,-collisionNormal.y);
		distance = distanceVector.dot(collisionNormal);
		if (distance < -rect.halfWidth) {
			distance = -rect.halfWidth;
		}else if (distance > rect.halfWidth) {
			distance = rect.halfWidth;						
		}

		closestPoint.addScaled(collisionNormal,distance);

		// Find vector between circle centre and this point
		distanceVector.set(c.pos).sub(closestPoint);
		
		distanceSqr = distanceVector.dot(distanceVector);
		radiusSum = c.radius;
		
		return distanceSqr <= c.radius*c.radius; 
	}
		
	/**
	 * In this test the Box extends downward from origin.y by height, as in testRectRect, and a
	 * contact exactly at the radius is not a hit.
	 */
	public static boolean testCircleRect(Circle c, Box rect) { 
		float closestX=c.pos.x;
		float closestY=c.pos.y;

		if (c.pos.x < rect.origin.x) closestX = rect.origin.x;
		else if (c.pos.x > (rect.origin.x+rect.width)) closestX = (rect.origin.x+rect.width);

		
		if (c.pos.y > rect.origin.y) closestY = rect.origin.y;
		else if (c.pos.y < (rect.origin.y-rect.height)) closestY = (rect.origin.y-rect.height);

		distanceVector.set(c.pos).sub(closestX,closestY);
		
		distanceSqr = distanceVector.lengthSqr();
		return distanceSqr < c.radius*c.radius; 
		
	}
	
	/**
	 * Points exactly on the circle are outside.
	 */
	public static boolean pointInCircle(Circle c, Vector2D p) {
		distanceVector.set(c.pos).sub(p);
		distanceSqr = distanceVector.lengthSqr();		
		return distanceSqr < c.radius*c.radius; 
		
	}
	public static boolean pointInCircle(Circle c, float x,float y) {
		distanceVector.set(c.pos).sub(x,y);
		distanceSqr = distanceVector.lengthSqr();		
		return distanceSqr < c.radius*c.radius; 
		
	}
	/**
	 * The test is inclusive: points on the edges are inside.
	 */
	public static boolean pointInRect(Rectangle rect, Vector2D p) {	
		return rect.points[0].x <= p.x &&// lbx < ubx
		rect.points[1].x >= p.x && // ubx > lbx 
		rect.points[0].y >= p.y && // uby > lby  // flipped
		rect.points[3].y <= p.y ; // lby  <uby  // flipped
	}
	public static boolean pointInRect(Vector2D p, Shape2D rect) {	
		return rect.points[0].x <= p.x &&// lbx < ubx
		rect.points[1].x >= p.x && // ubx > lbx 
		rect.points[0].y >= p.y && // uby > lby  // flipped
		rect.points[3].y <= p.y ; // lby  <uby  // flipped
	}
	public static boolean pointInRect(Vector2D p, Box rect) {	
		return rect.origin.x <= p.x &&// lbx < ubx
		rect.ending.x >= p.x && // ubx > lbx 
		rect.origin.y >= p.y && // uby > lby  // flipped
		rect.ending.y <= p.y ; // lby  <uby  // flipped
	}
	
	public static boolean testCapsuleRect(Capsule capsule, Rectangle rect){
				
		return false;
	}
	
	/**
	 * The capsule is the pos1–pos2 segment widened by its radius. The closest point on that
	 * segment is left in closestPoint.
	 */
	public static boolean testCapsuleCircle(Capsule capsule,Circle circle){
		closestPoint.set(Math2D.closestPointOnLine(circle.pos,capsule.pos1,capsule.pos2));
		distanceVector.set(circle.pos).sub(closestPoint);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = capsule.radius+circle.radius;

		return distanceSqr < (radiusSum*radiusSum); 
	}

	
	public static boolean testCapsuleCapsule(Capsule capsule1,Capsule capsule2){
		if (capsule1.parent != null)
			if (capsule1.parent.type == 2001) {
				if (D.log) Log.d("detector2D capsule", " mini capsule inside test 0");
				if (D.log) Log.d("detector2D capsule", " capsule1.pos1 "+capsule1.pos1 +" capsule1.pos2 "+capsule1.pos2 
				+" capsule2.pos1 "+capsule2.pos1 +" capsule2.pos2 "+capsule2.pos2);
		}
		distanceVector.set(Math2D.closestPointOnSegment(capsule1.pos1,capsule1.pos2,capsule2.pos1, capsule2.pos2));
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = capsule1.radius+capsule2.radius;
		// control printout
		if (capsule1.parent != null)
		if (capsule1.parent.type == 2001) {
			if (D.log) Log.d("detector2D capsule", " mini capsule inside test --1");
			if (D.log) Log.d("detector2D capsule", " capsule1.pos1 "+capsule1.pos1 +" capsule1.pos2 "+capsule1.pos2 
			+" capsule2.pos1 "+capsule2.pos1 +" capsule2.pos2 "+capsule2.pos2);
			if (D.log) Log.d("detector2D capsule", 
					"distVect"+distanceVector +
					" distanceSqr "+distanceSqr +
					" radiusSum "+radiusSum); 
			if (D.log) Log.d("detector2D capsule", 
					" CHECK "+(distanceSqr < (radiusSum*radiusSum))); 
		}
		return (distanceSqr < (radiusSum*radiusSum)); 
	}

	
		
	/**
	 * Only proper crossings count. Collinear segments or touching endpoints give a zero area and
	 * return false. Example: a3 = 2 and a4 = -6 give t = 2/8 = 0.25, a quarter of the way from a
	 * to b.
	 */
	public static boolean testSegmentSegment(Vector2D a, Vector2D b, Vector2D c, Vector2D d){		
		// Sign of areas correspond to which side of ab points c and d are
		float a1 = Math2D.signedTriArea(a, b, d); // Compute winding of abd (+ or -)
		float a2 = Math2D.signedTriArea(a, b, c); // To intersect, must have sign opposite of a1
		// If c and d are on different sides of ab, areas have different signs
		if (a1 * a2 < 0.0f) {
			//Compute signs for a and b with respect to segment cd
			float a3 = Math2D.signedTriArea(c, d, a); // Compute winding of cda (+ or -)
			// Since area is constant a1 - a2 = a3 - a4, or a4 = a3 + a2 - a1
			float a4 = a3 + a2 - a1;
			// Points a and b on different sides of cd if areas have different signs
			if (a3 * a4 < 0.0f) {
				// Segments intersect. find intersection point along L(t) = a + t * (b - a).
				float t = a3 / (a3 - a4);
				// Find the hit point p on line
				closestPoint.set(b).sub(a).scale(t).add(a);
				return true;
			}
		}
		return false;
	}
	
}
