package syvozo.android.gamelib.physics;

import android.util.FloatMath;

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
 * Static scratch state shared by all checks. A test call fills distanceVector, distanceSqr,
 * radiusSum and direction. The matching contacts call turns them into collisionNormal,
 * contactPoint and penetrationDepth, and the resolve calls read those. Another test between these
 * steps overwrites the values, and callers on several threads share the same fields.
 */
public class Collision2D {

	
	static Circle circle1, circle2;
	static Capsule capsule1, capsule2;
	static Rectangle rect1, rect2;
	static Line2D line1, line2;
	
	public static float blub;
	
	public static Vector2D closestPoint = new Vector2D();
	
	public static float distanceSqr; //we use the squared version, because we take it into collision detections and collision handlings more than once
	public static float distance; //Math.sqrt is a VERY slow function
	public static float radiusSum; //the sum of the 2 radii from the collision pair
	public static float direction;
	
	public static Vector2D collisionNormal = new Vector2D();
	public static Vector2D collisionTangent = new Vector2D(); //perpendicular to collisionNormal
	public static Vector2D contactPoint = new Vector2D();
	
	public static Vector2D distanceVector = new Vector2D();
	public static Vector2D pushVector = new Vector2D();
	public static float penetrationDepth;
	
	public static int contactCounter;
	public static int objCounter;
	
	public static int[] contactPriority;
	
	/**
	 * Dispatches on bounds.type of both particles. A frozen second particle is passed as null, so
	 * the resolvers treat it as immovable and only particle1 moves. Game state 4 is never lowered
	 * to 3 here.
	 */
	public static void checkCollision(Particle2D particle1, Particle2D particle2, float deltaTime) {
		//We use double dispatch to decide where the check method was called from. The first switch "decides" if the respective particle is a circle, rect or capsule, 
		//the second switch decides wich of these types hits wich particle type.
		//The first letter of the methodname indicates the shape of the first parameter, the second letter of the method name indicates the shape type of the second parameter
		//If we don't need that information, we only use the first letter.
		//Shape types: 2 = circle, 4 = rect, 7 = capsule, 100 = wall; game states: 3 = collision, 4 = crash
		switch (particle1.bounds.type) {

			case Shape2D.CIRCLE:
				circle1 = (Circle) particle1.bounds;
				switch (particle2.bounds.type) {
					case Shape2D.RECTANGLE:
						rect2 = (Rectangle) particle2.bounds;
						testCircleRect(circle1, rect2);
						break;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) particle2.bounds;
						if (testCapsuleCircle(capsule2, circle1)) {
							contacts(circle1, capsule2);
							resolveVelocity(particle1, particle2.frozen ? null : particle2, deltaTime);
							resolvePenetration(particle1, particle2.frozen ? null : particle2);
							particle1.gameState = (particle1.gameState == 4) ? 4 : 3;
							particle2.gameState = (particle2.gameState == 4) ? 4 : 3;
						}
						break;
					case Shape2D.WALL:
						line2 = (Line2D) particle2.bounds;
						if (testCircleWall(circle1, line2)) {

							// The wall always takes state 3, while the particle keeps 4 if it
							// already had it.
							particle2.gameState = 3;
							particle1.gameState = (particle1.gameState == 4) ? 4 : 3;
							
							contactsWall(circle1, line2);
							
							resolveVelocity(particle1, null, deltaTime);
							resolvePenetration(particle1, null);
												
						}
						break;
					default:
						circle2 = (Circle) particle2.bounds;
						if (Collision2D.testCircleCircle(circle1, circle2)) {
							contacts(circle1, circle2);
							resolveVelocity(particle1, particle2.frozen ? null : particle2, deltaTime);
							resolvePenetration(particle1, particle2.frozen ? null : particle2);
							particle1.gameState = (particle1.gameState == 4) ? 4 : 3;
							particle2.gameState = (particle2.gameState == 4) ? 4 : 3;
						}
						break;
				}
				break;

			case Shape2D.CAPSULE:
				capsule1 = (Capsule) particle1.bounds;
				switch (particle2.bounds.type) {
					case Shape2D.RECTANGLE:
						rect2 = (Rectangle) particle2.bounds;
						testCapsuleRect(capsule1, rect2);
						break;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) particle2.bounds;
						testCapsuleCapsule(capsule1, capsule2);
						break;
					default:
						circle2 = (Circle) particle2.bounds;
						testCapsuleCircle(capsule1, circle2);
						break;
				}
				break;

			default:
				rect1 = (Rectangle) particle1.bounds;
				switch (particle2.bounds.type) {
					case Shape2D.CIRCLE:
						circle2 = (Circle) particle2.bounds;
						testCircleRect(circle2, rect1);
						break;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) particle2.bounds;
						testCapsuleRect(capsule2, rect1);
						break;
					default:
						rect2 = (Rectangle) particle2.bounds;
						testRectRect(rect1, rect2);
						break;
				}
				break;
		}
	}
	
	//Line Collision testing
	public static boolean testCircleWall(Circle circle, Line2D wall) {
		// Vector from wall.end to the circle centre. direction is its signed offset along
		// wall.normal, zero or negative when the centre is on or behind the wall.
		distanceVector.set(circle.pos).sub(wall.end);
		direction = wall.normal.dot(distanceVector);
		// Masking by the absolute normal components leaves, for an axis-aligned unit normal, only
		// the part along the normal. Example: normal (0,1), end (0,0), centre (3,2) gives (0,2)
		// and distanceSqr 4, a hit for radius 2 or more.
		distanceVector.x = distanceVector.x*Math.abs(wall.normal.x);
		distanceVector.y = distanceVector.y*Math.abs(wall.normal.y);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = circle.radius;
		return (direction <= 0) || (distanceSqr <= circle.radius*circle.radius) ? true : false;
	}
	
	//Circle Collision testing
	public static boolean testCircleCircle(Circle c1, Circle c2) {
		// Squared distances avoid a square root. Touching circles, with distance equal to the
		// radius sum, count as a hit.
		distanceVector.set(c1.pos).sub(c2.pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1.radius+c2.radius;
		return (distanceSqr <= radiusSum*radiusSum) ? true : false;
	}
	public static boolean testCircleCircle(Vector2D c1pos, float c1r, Vector2D c2pos, float c2r) {
		distanceVector.set(c1pos).sub(c2pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1r+c2r;
		return (distanceSqr <= radiusSum*radiusSum) ? true : false;
	}
	
	//Rect Collision testing
	public static boolean testRectRect(Rectangle rect1, Rectangle rect2) {
		// Strict comparisons, so rectangles that only share an edge do not overlap.
		return (rect1.points[0].x < rect2.points[1].x && rect1.points[1].x > rect2.points[0].x && rect1.points[0].y > rect2.points[3].y && rect1.points[3].y < rect2.points[0].y) ? true : false;
	}
	public static boolean testRectRect(Box rect1, Box rect2) {
		return (rect1.origin.x < rect2.origin.x+rect2.width && rect1.origin.x+rect1.width > rect2.origin.x && rect1.origin.y > rect2.origin.y-rect2.height && rect1.origin.y-rect1.height < rect2.origin.y) ? true : false;
	}
	
	//Circle and Rect Collision testing
	public static boolean testCircleRect(Circle c, Rectangle rect) {
		// Clamps the centre onto the rectangle to get its closest point. A centre inside keeps its
		// own position, giving distance 0 and a hit for any positive radius. The strict < means a
		// circle exactly touching an edge is no hit, unlike testCircleCircle.
		float closestX = c.pos.x;
		float closestY = c.pos.y;
		
		if (c.pos.x < rect.points[0].x) closestX = rect.points[0].x;
		else if (c.pos.x > rect.points[1].x) closestX = rect.points[1].x;
		
		if (c.pos.y > rect.points[0].y) closestY = rect.points[0].y;
		else if (c.pos.y < rect.points[3].y) closestY = rect.points[3].y;
		
		distanceVector.set(c.pos).sub(closestX, closestY);
		distanceSqr = distanceVector.lengthSqr();
		return (distanceSqr < c.radius*c.radius) ? true : false;
	}
	public static boolean testCircleRect(Circle c, Box rect) {
		float closestX = c.pos.x;
		float closestY = c.pos.y;
		
		if (c.pos.x < rect.origin.x) closestX = rect.origin.x;
		else if (c.pos.x > rect.origin.x+rect.width) closestX = rect.origin.x+rect.width;
		
		if (c.pos.y > rect.origin.y) closestY = rect.origin.y;
		else if (c.pos.y < rect.origin.y-rect.height) closestY = rect.origin.y-rect.height;
		
		
		distanceVector.set(c.pos).sub(closestX, closestY);
		distanceSqr = distanceVector.lengthSqr();
		return (distanceSqr < c.radius*c.radius) ? true : false;
	}
	
	public static boolean pointInCircle(Circle c, Vector2D p) {
		distanceVector.set(c.pos).sub(p);
		distanceSqr = distanceVector.lengthSqr();
		return (distanceSqr < c.radius*c.radius) ? true : false;
	}
	public static boolean pointInCircle(Circle c, float x, float y) {
		distanceVector.set(c.pos).sub(x, y);
		distanceSqr = distanceVector.lengthSqr();
		return (distanceSqr < c.radius*c.radius) ? true : false;
	}
	
	public static boolean pointInRect(Rectangle rect, Vector2D p) {
		// Bounds are inclusive, so a point on an edge is inside, while pointInCircle excludes its
		// boundary.
		return (rect.points[0].x <= p.x && rect.points[1].x >= p.x && rect.points[0].y >= p.y && rect.points[3].y <= p.y) ? true : false;
	}
	
	//Capsule Collision testing
	public static boolean testCapsuleRect(Capsule capsule, Rectangle rect) {
		return false;
	}
	public static boolean testCapsuleCircle(Capsule capsule, Circle circle) {
		// distanceVector runs from the nearest point of the capsule segment to the circle centre,
		// and contacts(Circle, Capsule) relies on that.
		closestPoint = Math2D.closestPointOnLine(circle.pos, capsule.pos1, capsule.pos2);
		distanceVector.set(circle.pos).sub(closestPoint);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = capsule.radius+circle.radius;
		return (distanceSqr < radiusSum*radiusSum) ? true : false;
	}
	public static boolean testCapsuleCapsule(Capsule capsule1, Capsule capsule2) {
		return false;
	}
	
	//contact calculation
	public static void contacts(Circle c1, Circle c2) {
		// Must follow a hitting test for the same pair. distanceVector points from c2 to c1, so
		// the normal does too and pushes c1 away. Equal centres give distance 0 and a non-finite
		// normal. Example: radii 1 and 3 at distance 3 give penetration 1.
		distance = FloatMath.sqrt(distanceSqr);
		collisionNormal.set(distanceVector).divide(distance);
		contactPoint.set(collisionNormal).scale((distance-distance*c1.radius/(c1.radius+c2.radius))).add(c1.pos);
		penetrationDepth = (c1.radius+c2.radius)-distance;
	}
	public static void contactsWall(Circle circle, Line2D wall) {
		distance = FloatMath.sqrt(distanceSqr);
		collisionNormal.set(wall.normal);
		// With the centre behind the wall the depth is radius plus distance, in front it is radius
		// minus distance. Example: radius 5, 2 behind gives 7, 2 in front gives 3.
		if (direction <= 0) {
			penetrationDepth = (circle.radius+distance);
		}
		else {
			penetrationDepth = (circle.radius-distance);
		}
		
		contactPoint.set(collisionNormal).scale(penetrationDepth).add(circle.pos);
	}
	
	public static void contacts(Circle c1, Vector2D dir) {
	}
	
	//contact (normal and penetration depth) calculation for object overlapping
	private static void contacts(float radius1, float radius2, Vector2D pos2) {
		distance = FloatMath.sqrt(distanceSqr);
		collisionNormal.set(distanceVector).divide(distance);
		contactPoint.set(collisionNormal).scale((distance-distance*radius1/(radius1+radius2))).add(pos2);
		penetrationDepth = (radius1+radius2)-distance;
	}
	private static void contacts(Circle c1, Capsule capsule) {
		// The normal points from the nearest capsule axis point to the circle, as left by
		// testCapsuleCircle.
		distance = FloatMath.sqrt(distanceSqr);
		collisionNormal.set(distanceVector).divide(distance);
		contactPoint.set(collisionNormal).scale((distance-distance*c1.radius/(c1.radius+capsule.radius))).add(capsule.pos);
		penetrationDepth = (c1.radius+capsule.radius)-distance;
	}
	
	//collision handling
	static Vector2D tangentVelocity1 = new Vector2D();
	static Vector2D normalVelocity1 = new Vector2D();
	static Vector2D tangentVelocity2 = new Vector2D();
	static Vector2D normalVelocity2 = new Vector2D();
	public static void bounce(Particle2D p1, Particle2D p2) {

		// calculating angle of collision: if we shoot the shape at 45 degrees against a wall, the collision is at -45 degrees.
		// The more a normalvector point into one direction (x or y) the more angle we have, so I set collisionTangent.x(y) to
		// collisionNormal.y(x) in opposite direction and have a normalvector ;)
		collisionTangent.set(-collisionNormal.y, collisionNormal.x);
		
		
		// The tangent is the normal turned by 90 degrees, and each velocity is split into parts
		// along both.
		float nV1 = collisionNormal.dot(p1.vel);
		float nV1_new;
		
		float nV2 = 0;
		float nV2_new;
		
		if(p2 != null) nV2 = collisionNormal.dot(p2.vel);
		
		if (!p1.frozen) {
			// dot product splits our vel vector in 2 parts: normal and tangent
			float tV1 = collisionTangent.dot(p1.vel);
			float tV1_new = tV1; //We wanna reverse the normal part of the vector, not that one making our circle turn ;)
			
			// One-dimensional elastic collision along the normal. Equal masses swap their normal
			// speeds, so 4 and -2 become -2 and 4. With no second particle the normal speed is
			// reversed.
			if (p2 != null) nV1_new = ((p1.mass-p2.mass)*nV1+p2.mass*2*nV2)/(p1.mass+p2.mass);
			else  nV1_new = -nV1;
						
			//mutiply by the bouncines, since its not perfectly elastic
			tangentVelocity1.set(collisionTangent).scale((p1.friction)*tV1_new);
			normalVelocity1.set(collisionNormal).scale(p1.bounciness*nV1_new);
			
			p1.vel.set(tangentVelocity1).add(normalVelocity1);
		}
		if (p2 != null && !p2.frozen) {
			float tV2 = collisionTangent.dot(p2.vel);
			float tV2_new = tV2;
		
			nV2_new = ((p2.mass-p1.mass)*nV2+p1.mass*2*nV1)/(p1.mass+p2.mass);
			
			tangentVelocity2.set(collisionTangent).scale((p2.friction)*tV2_new);
			normalVelocity2.set(collisionNormal).scale(p2.bounciness*nV2_new);
			
			p2.vel.set(tangentVelocity2).add(normalVelocity2);
		}
	}
	
	//we have to adjust our positions, if they are to deep in the other shape after collision reaction 
	public static void setPositions(Particle2D p1, float radius1, Particle2D p2, float radius2) {

		if (p1.frozen) {
			pushVector.set(collisionNormal).scale(-penetrationDepth);
			if (p2 != null && !p2.frozen) p2.pos.add(pushVector);
		}
		else if (p2 != null && !p2.frozen) {
			pushVector.set(collisionNormal).scale(penetrationDepth*p2.mass/(p1.mass + p2.mass));
			p1.pos.add(pushVector);
			
			pushVector.set(collisionNormal).scale(-penetrationDepth*p1.mass/(p1.mass + p2.mass));
			p2.pos.add(pushVector);
		}
		else {
			pushVector.set(collisionNormal).scale(penetrationDepth);
			p1.pos.add(pushVector);
		}
	}
	static Vector2D relativeVelocity = new Vector2D();
	static Vector2D impulsePerIMass = new Vector2D();
	static Vector2D movePerIMass = new Vector2D();
	static Vector2D accCausedVelocity = new Vector2D();
	static float restitution = 1;
	public static void resolveVelocity(Particle2D p1, Particle2D p2, float deltaTime) {
		// calculate particle velocity
		relativeVelocity.set(p1.vel);
		if (p2 != null) relativeVelocity.sub(p2.vel);
		
		// Relative speed along the normal, which is taken to point toward p1. A positive value
		// means the pair already moves apart.
		float separatingVelocity = relativeVelocity.dot(collisionNormal);
		// if particle has positive velocity, they are already separating.
		if (separatingVelocity > 0) return;
		
		float totalInverseMass = p1.inverseMass;
		if (p2 != null) totalInverseMass += p2.inverseMass;
		
		// no impulse for objects with infinite mass
		if (totalInverseMass <= 0) return;
		
		// check velocity build up in this frame caused by acceleration
		float deltaVelocity;
		float accCausedSepVelocity;
		
		accCausedVelocity.set(p1.acc);
		if (p2 != null) accCausedVelocity.sub(p2.acc);
		accCausedSepVelocity = accCausedVelocity.dot(collisionNormal)*deltaTime;
		// calculate new velocity; if we've got closing velocity due to acceleration build up, remove it from new separating velocity
		float newSepVelocity = -separatingVelocity*p1.bounciness;
		if (accCausedSepVelocity < 0) {
			newSepVelocity += p1.bounciness*accCausedSepVelocity;
			if (newSepVelocity < 0) newSepVelocity = 0;
		}
		
		// calculate separation velocity for particle 1
		deltaVelocity = newSepVelocity - separatingVelocity;
		
		// calculate the impulse to apply
		float impulse = deltaVelocity/totalInverseMass;
		
		// find impulse per m unit of inverse mass
		impulsePerIMass.set(collisionNormal).scale(impulse);
		
		// apply impulses: "the impulse direction is, as always, in the direction of the contact normal, but this is multiplied by the inverse mass to signify that the lighter particle will receive the bigger impulse."
		p1.vel.addScaled(impulsePerIMass, p1.inverseMass);
	
		// apply the second particle impulse
		if (p2 != null) {
			// calculate separation velocity for particle 2
			newSepVelocity = -separatingVelocity*p2.bounciness;
			if (accCausedSepVelocity < 0) {
				newSepVelocity += p2.bounciness*accCausedSepVelocity;
				if (newSepVelocity < 0) newSepVelocity = 0;
			}
			deltaVelocity = newSepVelocity - separatingVelocity;
			
			impulse = deltaVelocity/totalInverseMass;
			impulsePerIMass.set(collisionNormal).scale(impulse);
			
			// p2 gets the opposite impulse, computed with its own bounciness and scaled by its own
			// inverse mass.
			p2.vel.addScaled(impulsePerIMass, -p2.inverseMass);
		}
	}
	
	public static void resolvePenetration(Particle2D p1, Particle2D p2) {
		// no interpenetration if no penetration or infinite mass
		if (penetrationDepth <= 0) return;
		
		float totalInverseMass = p1.inverseMass;
		if (p2 != null) totalInverseMass += p2.inverseMass;
		
		if (totalInverseMass <= 0) return;
		
		// Each particle moves in proportion to its inverse mass, and the moves add up to the
		// depth. Example: inverse masses 1 and 1 with depth 2 move each by 1, p1 along the normal
		// and p2 against it. With no p2, or a p2 of inverse mass 0, p1 takes the whole depth.
		movePerIMass.set(collisionNormal).scale(penetrationDepth/totalInverseMass);
		pushVector.set(movePerIMass).scale(p1.inverseMass);
		
		p1.pos.add(pushVector);
		
		if (p2 != null) {
			pushVector.set(movePerIMass).scale(-p2.inverseMass);
			p2.pos.add(pushVector);
		}
	}
}
