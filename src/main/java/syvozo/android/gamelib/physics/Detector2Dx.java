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
 * Every test writes its results into these shared static fields, so each call overwrites the
 * previous one. checkCollision reads them right after the test that hit, so nothing may run a
 * second test in between.
 */
public class Detector2Dx {

	public static Vector2D distanceVector = new Vector2D(); 
	public static Vector2D collisionNormal = new Vector2D();
	static Vector2D oo = new Vector2D();
	public static Vector2D closestPoint = new Vector2D();
	public static float radiusSum;

	public static float distanceSqr;
	public static float direction;
	public static float distance;
	public static float penetrationDepth;
	public static float blub;

	static boolean hit;

	static Circle circle1;
	static Circle circle2;
	static Rectangle rect1;
	static Rectangle rect2;
	static Capsule capsule1;
	static Capsule capsule2;
	static Line2D line1;
	static Line2D line2;

	public static void checkCollision(Particle2D p1, Particle2D p2, Contact2D contacts, float deltaTime) {

		// Reset on each call so hit only reflects this pair.
		hit = false;

		// call the correct functions
		// depending on collision shape type
		// (2 = circle, 4 = rectangle, 7 = capsule, 100 = line)

		switch (p1.bounds.type) {
			case Shape2D.CAPSULE:
				capsule1 = (Capsule) p1.bounds;
				switch (p2.bounds.type) {
					// Any p2 type other than 4 or 7 is cast as a Circle here.
					default:
						circle2 = (Circle) p2.bounds;
						// A failed test returns before a contact is written.
						if (testCapsuleCircle(capsule1, circle2)) {
							// The test measures from p1 to p2, so it is turned to run from p2 to p1.
							distanceVector.scale(-1f);
							break;
						} else return;
					case Shape2D.RECTANGLE:
						rect2 = (Rectangle) p2.bounds;
						if (testCapsuleRect(capsule1, rect2))
							break;
						else return;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) p2.bounds;
						if (testCapsuleCapsule(capsule1, capsule2))
							break;
						else return;
				}
				break;

			case Shape2D.CIRCLE:
				circle1 = (Circle) p1.bounds;
				switch (p2.bounds.type) {
					case Shape2D.RECTANGLE:
						rect2 = (Rectangle) p2.bounds;
						// Check, if object is OBB.
						if (rect2.rotatable) {
							if (testCircleOBBcp(circle1, rect2)) {
								// A state of 4 on p1 is kept; any other state becomes 3.
								p1.gameState = p1.gameState != 4 ? 3 : 4;
										p2.gameState = 3;
										hit = true;
										// On an OBB hit p2.dir receives the closest point on the
										// rectangle found by testCircleOBBcp.
										p2.dir.set(closestPoint);
							} else {
								// Store closest point as direction.
								if (rect2.rotatable) p2.dir.set(closestPoint);
								return;
							}
						} else {
							if (testCircleRect(circle1, rect2)) {
								p1.gameState = p1.gameState != 4 ? 3 : 4;
										p2.gameState = 3;
										hit = true;
							} else {
								// Store closest point as direction.
								if (rect2.rotatable) p2.dir.set(closestPoint);
								return;
							}
						}
						break;
					default:
						circle2 = (Circle) p2.bounds;
						if (testCircleCircle(circle1, circle2)) {
							p1.gameState = p1.gameState != 4 ? 3 : 4;
									p2.gameState = p2.gameState == 4 
									? 4 : 3;
									hit = true;
						} else return;
						break;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) p2.bounds;
						if (testCapsuleCircle(capsule2, circle1)) {
							p1.gameState = p1.gameState != 4 ? 3 : 4;
									p2.gameState = p2.gameState == 4 
									? 4 : 3;
									hit = true;
						} else return;
						break;
					case Shape2D.WALL:
						line2 = (Line2D) p2.bounds;
						if (testCircleWall(circle1, line2)) {
							p1.gameState = p1.gameState != 4 ? 3 : 4;
									p2.gameState = 3;
									hit = true;
						} else return;
						break;
				}
				break;

			default: // Rectangle
				rect1 = (Rectangle)p1.bounds;
				switch (p2.bounds.type) {
					case Shape2D.CIRCLE:
						circle2 = (Circle) p2.bounds;
						if (testCircleRect(circle2, rect1)) {
							// The test measures from p1 to p2, so it is turned to run from p2 to p1.
							distanceVector.scale(-1f);
							break;
						} else return;
					default:
						rect2 = (Rectangle) p2.bounds;
						if (testRectRect(rect1, rect2))
							break;
						else return;
					case Shape2D.CAPSULE:
						capsule2 = (Capsule) p2.bounds;
						if (testCapsuleRect(capsule2, rect1))
							break;
						else return;
				}
				break;
		}

		// Generate contact.
		contacts.p1 = p1;
		contacts.p2 = p2;

		contacts.radius1 = p1.bounds.type == Shape2D.CIRCLE ? circle1.radius : p1.bounds.type == Shape2D.CAPSULE ? capsule1.radius : 0;
		contacts.radius2 = p2.bounds.type == Shape2D.CAPSULE ? capsule2.radius : 0;
		contacts.distanceVector.set(distanceVector);
		contacts.distanceSqr = distanceSqr;
		contacts.distance = FloatMath.sqrt(distanceSqr);

		// normalized distance vector as collision axis; with no distance, e.g. a circle centre
		// inside a rectangle, the axis is taken as straight up
		if (contacts.distance > 0) contacts.collisionNormal.set(distanceVector).divide(contacts.distance);
		else contacts.collisionNormal.set(0f, 1f);
		// get tangent
		contacts.collisionTangent.set(- contacts.collisionNormal.y, contacts.collisionNormal.x);

		// Contact point.
		contacts.contactPoint1.set(closestPoint);

		// A positive value means overlap, e.g. radii 2 and 3 with centres 4 apart give a depth of
		// 1.
		contacts.penetrationDepth = radiusSum - contacts.distance;

		// Counts every contact generated across calls.
		Collision2D.contactCounter++;

	}

	/**
	 * Reports a hit when the circle centre is behind the wall (direction <= 0) or within one
	 * radius of it.
	 */
	public static boolean testCircleWall(Circle c, Line2D l) {		
		// Get distance vector from wall to circle center.
		distanceVector.set(c.pos).sub(l.end);
		// Project vector on the wall's normal.
		direction = l.normal.dot(distanceVector);
		// Keep only the components along the wall's normal.
		distanceVector.x *= Math.abs(l.normal.x);
		// With an axis-aligned normal this keeps only the offset across the wall, e.g. (3,5) with
		// normal (0,1) becomes (0,5).
		distanceVector.y *= Math.abs(l.normal.y);
		// Squared length.
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c.radius;

		// Return result.
		if (direction <= 0 || (distanceSqr <= c.radius * c.radius)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Squared values are compared to avoid a square root. Touching counts as a hit: centres 5
	 * apart with radii 2 and 3 give 25 <= 25.
	 */
	public static boolean testCircleCircle(Circle c1, Circle c2)
	{
		// Get the vector between the center points of the two Circles.
		// Store result in Class member for later user within Contact creation if needed.
		distanceVector.set(c1.pos).sub(c2.pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1.radius + c2.radius;

		// Square both radius, check and return.
		if (distanceSqr <= radiusSum*radiusSum) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean testCircleCircle(Vector2D c1pos, float c1r, Vector2D c2pos, float c2r)
	{
		// Get the vector between the center points of the two Circles.
		// Store result in Class member for later user within Contact creation if needed.
		distanceVector.set(c1pos).sub(c2pos);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c1r + c2r;

		// Square both radius, check and return.
		if (distanceSqr <= radiusSum*radiusSum) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean testRectRect(Rectangle rect1, Rectangle rect2) {
		// points[0] is the top-left corner, points[1] gives the right x and points[3] the bottom
		// y, with y growing upward. Strict comparisons mean rectangles that only share an edge do
		// not hit. The contact runs along the axis of least overlap, from rect2's centre toward
		// rect1's, with the half sizes on that axis as radiusSum: 4 wide rectangles 3 apart on x
		// overlap by 1 there.
		distanceVector.set(rect1.pos).sub(rect2.pos);
		if (rect1.halfWidth + rect2.halfWidth - Math.abs(distanceVector.x) < rect1.halfHeight + rect2.halfHeight - Math.abs(distanceVector.y)) {
			distanceVector.y = 0;
			radiusSum = rect1.halfWidth + rect2.halfWidth;
		} else {
			distanceVector.x = 0;
			radiusSum = rect1.halfHeight + rect2.halfHeight;
		}
		distanceSqr = distanceVector.lengthSqr();
		if (rect1.points[0].x < rect2.points[1].x // TL_x1 < BR2_x2?
				&& rect1.points[1].x > rect2.points[0].x // TL2_x2 > BR1_x2?
				&& rect1.points[0].y > rect2.points[3].y // TL1_y1 > BR2_y2?
				&& rect1.points[3].y < rect2.points[0].y) // TL2_y2 < BR1_y1?
			return true;
		else 
			return false;
	}

	public static boolean testRectRect(Box rect1, Box rect2) {
		// Here origin is the top-left corner and the box extends right by width and down by
		// height.
		if (rect1.origin.x < rect2.origin.x + rect2.width // TL_x1 < BR2_x2?
				&& rect1.origin.x + rect1.width > rect2.origin.x // TL2_x2 > BR1_x2?
				&& rect1.origin.y > rect2.origin.y - rect2.height // TL1_y1 > BR2_y2?
				&& rect1.origin.y - rect1.height < rect2.origin.y) // TL2_y2 < BR1_y1?
			return true;
		else 
			return false;
	}

	// Test if object intersects axis aligned rectangle.
	public static boolean testCircleRect(Circle c, Rectangle rect) {
		// Clamp the circle center to the rectangle to get the closest point.
		float closestX = c.pos.x;
		// A centre inside the rectangle keeps its own coordinates, so the distance is 0 and it
		// counts as a hit.
		float closestY = c.pos.y;
		// Check if object base x is within rectangle´s horizontal bounds.
		if (c.pos.x < rect.points[0].x) { // Check left side.
			// e.g. left edge at 0 and centre x at -3 gives closestX 0.
			closestX = rect.points[0].x; // Bounds is left, set x to corresponding left value.
		} else if (c.pos.x > rect.points[1].x) { // Check right side.
			closestX = rect.points[1].x; // Bounds is right, set x to corresponding right value.
		}
		// Check vertical within vertical bounds.
		if (c.pos.y > rect.points[0].y) { // Check upper side.
			closestY = rect.points[0].y; // Bounds is up, set y to corresponding up value.
		} else if (c.pos.y < rect.points[3].y) { // Put Y into bounds.
			closestY = rect.points[3].y;
		}
		// Get object base to closest point on rectangle vector.
		distanceVector.set(c.pos).sub(closestX, closestY);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = c.radius;
		// Check, test and return.
		if (distanceSqr <= c.radius * c.radius) {
			return true;
		} else {
			return false;
		}
	}

	// Test if circle collides with rectangle, measured along the x and y axes.
	public static boolean testCircleOBB(Circle c, Rectangle rect) {
		// Get object´s base to rectangle´s origin.
		distanceVector.set(c.pos).sub(rect.pos);

		// Sums squared excess per axis, which equals the squared distance from the centre to the
		// box. E.g. halfWidth 2 and x offset 5 give an excess of 3.
		distanceSqr = 0;
		// Clamp x axis.
		float distance = distanceVector.dot(1, 0);
		float excess = 0;
		// Check horizontal sides.
		if (distance < -rect.halfWidth) { // Left side.
			excess = distance + rect.halfWidth; // Add center distance to vector length for left side.
		} else if (distance > rect.halfWidth) { // Right side.
			excess = distance - rect.halfWidth; // Subtract center distance from vector length for right side.
		}
		distanceSqr += excess*excess; // Add squared excess on this axis.

		// Check second rectangle axis (rect Y +).
		distance = distanceVector.dot(0, 1);
		excess = 0;
		// Check vertical sides.
		if (distance < -rect.halfHeight) { // Bottom side.
			excess = distance + rect.halfHeight; // Add center distance to vector length for lower side.
		} else if (distance > rect.halfHeight) { // Upper side.
			excess = distance - rect.halfHeight; // Subtract center distance from vector length for upper side.
		}
		distanceSqr += excess*excess;


		radiusSum = c.radius;
		if (distanceSqr <= c.radius * c.radius) {
			return true;
		} else {
			return false;
		}
	}

	// Test if circle collides with oriented rectangle; stores the closest point on the rectangle.
	public static boolean testCircleOBBcp(Circle c, Rectangle rect) {
		// Get object´s base to rectangle´s origin.
		distanceVector.set(c.pos).sub(rect.pos);

		distanceSqr = 0;
		closestPoint.set(rect.pos);
		// Runs from points[3] to points[0] and is normalized so dot products give lengths along
		// the axis.
		collisionNormal.set(rect.points[0]).sub(rect.points[3]).normalize(); // axis along the rectangle's height
		distance = distanceVector.dot(collisionNormal);
		// Clamp to half height.
		if (distance < -rect.halfHeight) {
			distance = -rect.halfHeight;
		} else if (distance > rect.halfHeight) {
			distance = rect.halfHeight;
		}
		closestPoint.addScaled(collisionNormal, distance); // add scaled vector to rectangle origin
		// Check horizontal dimension.
		collisionNormal.perp().set(- collisionNormal.x, - collisionNormal.y); // axis along the rectangle's width
		distance = distanceVector.dot(collisionNormal);
		// Clamp to half width.
		if (distance < -rect.halfWidth) {
			distance = -rect.halfWidth;
		} else if (distance > rect.halfWidth) {
			distance = rect.halfWidth;
		}
		// The closest point is the centre plus both clamped projections. A circle centre inside
		// the rectangle is its own closest point.
		closestPoint.addScaled(collisionNormal, distance); // add scaled vector to rectangle origin

		// Closest point has been found. Do we have a collision?
		distanceVector.set(c.pos).sub(closestPoint);
		distanceSqr = distanceVector.dot(distanceVector); // same as lengthsqr without variable reassignment
		radiusSum = c.radius;
		return distanceSqr <= c.radius * c.radius;
	}

	/** Circle Rectangle collision check, assumes rectangle is axis aligned. */
	public static boolean testCircleRect(Circle c, Box rect) {

		// Here origin is the top-left corner and the box extends down by height, as in
		// testRectRect. A strict < makes touching a miss, and radiusSum is not set.
		float closestX = c.pos.x;
		float closestY = c.pos.y;
		// Check if Circle base is left of rectangle.
		if (c.pos.x < rect.origin.x) { // Check left side.
			closestX = rect.origin.x; // Bounds is left, set x to corresponding left value.
		} else if (c.pos.x > rect.origin.x + rect.width) { // Check right side.
			closestX = rect.origin.x + rect.width; // Bounds is right, set x to corresponding right value.
		}
		// Check vertical within vertical bounds.
		if (c.pos.y > rect.origin.y) {
			closestY = rect.origin.y;
		} else if (c.pos.y < rect.origin.y - rect.height) { // Put Y into bounds.
			closestY = rect.origin.y - rect.height;
		}

		// Get object base to closest point on rectangle vector.
		distanceVector.set(c.pos).sub(closestX, closestY);
		distanceSqr = distanceVector.lengthSqr();
		// Check, test and return.
		if (distanceSqr < c.radius * c.radius) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Strict comparison: a point exactly on the circle is outside.
	 */
	public static boolean pointInCircle(Circle c, Vector2D p) {
		distanceVector.set(c.pos).sub(p); // get vector to circle center
		// Squared length.
		distanceSqr = distanceVector.lengthSqr();

		// Return result
		if (distanceSqr < c.radius * c.radius) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean pointInCircle(Circle c, float x, float y) {
		distanceVector.set(c.pos).sub(x, y); // get vector to circle center
		// Squared length.
		distanceSqr = distanceVector.lengthSqr();

		// Return result
		if (distanceSqr < c.radius * c.radius) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inclusive bounds: a point on an edge counts as inside.
	 */
	public static boolean pointInRect(Rectangle r, Vector2D p) {
		if (r.points[0].x <= p.x
				&& r.points[1].x >= p.x
				&& r.points[0].y >= p.y
				&& r.points[3].y <= p.y)
			return true;
		else 
			return false;
	}

	public static boolean testCapsuleRect(Capsule capsule, Rectangle rect) {

		return false;
	}

	public static boolean testCapsuleCircle(Capsule capsule, Circle circle) {
		// Copied, as the returned vector may be an end of the capsule.
		closestPoint.set(Math2D.closestPointOnLine(circle.pos, capsule.pos1, capsule.pos2));

		distanceVector.set(circle.pos).sub(closestPoint);
		distanceSqr = distanceVector.lengthSqr();
		radiusSum = capsule.radius + circle.radius;

		if (distanceSqr < radiusSum * radiusSum) {
			return true;
		} else return false;
	}

	public static boolean testCapsuleCapsule(Capsule capsule1, Capsule capsule2) {

		return false;
	}


}
