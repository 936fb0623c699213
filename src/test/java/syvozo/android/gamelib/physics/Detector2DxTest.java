/*
 * Tests Detector2Dx.checkCollision and two of its shape tests. It checks that a miss makes no
 * contact, that a rectangle pair leaves no circle radius, how the normal and depth are chosen,
 * that a circle centre inside a rectangle gives no NaN, and that shape tests leave a capsule's
 * ends where they were. Some tests run circleHit first, so that any shared state it leaves is
 * present when a rectangle check runs.
 */
package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Capsule;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;

public class Detector2DxTest {

	/**
	 * Places the particle at its bounds' position so that the detector's particle position and
	 * shape position agree.
	 */
	static Particle2D particle(Shape2D bounds) {
		Particle2D p = new Particle2D();
		p.bounds = bounds;
		p.pos.set(bounds.pos);
		return p;
	}

	// A hit between two circles of radius 5, 6 apart on y, leaves its values behind.
	static void circleHit() {
		// The circles are 6 apart and their radii sum to 10, so they overlap by 4 and count as a
		// hit.
		Detector2Dx.checkCollision(particle(new Circle(0f, 6f, 5f)), particle(new Circle(0f, 0f, 5f)), new Contact2D(), 0f);
	}

	@Test
	public void circlesApartMakeNoContact() {
		Contact2D contact = new Contact2D();
		Particle2D p1 = particle(new Circle(0f, 0f, 1f));
		int count = Collision2D.contactCounter;
		Detector2Dx.checkCollision(p1, particle(new Circle(5f, 0f, 1f)), contact, 0f);
		// The circles are 5 apart against a radius sum of 2, so the contact counter must not move
		// and the contact must not be filled with p1.
		assertEquals(count, Collision2D.contactCounter);
		assertNotSame(p1, contact.p1);
	}

	@Test
	public void rectangleContactHasNoCircleRadius() {
		circleHit();
		Contact2D contact = new Contact2D();
		Detector2Dx.checkCollision(particle(new Rectangle(0f, 0f, 4f, 4f)), particle(new Rectangle(3f, 0f, 4f, 4f)), contact, 0f);
		// Runs after a circle hit, so a radius left over from that hit would show up here as a
		// nonzero radius1.
		assertEquals(0f, contact.radius1, 0f);
	}

	@Test
	public void overlappingRectanglesMeetAlongTheAxisOfLeastOverlap() {
		circleHit();
		Contact2D contact = new Contact2D();
		Detector2Dx.checkCollision(particle(new Rectangle(0f, 0f, 4f, 4f)), particle(new Rectangle(3f, 0.5f, 4f, 4f)), contact, 0f);
		// The rectangles overlap by 1 on x and 3.5 on y, so they meet along x with depth 1 and the
		// normal (-1, 0) points toward the first rectangle.
		assertEquals(-1f, contact.collisionNormal.x, 1e-6f);
		assertEquals(0f, contact.collisionNormal.y, 1e-6f);
		assertEquals(1f, contact.penetrationDepth, 1e-6f);
	}

	@Test
	public void rectangleThenCircleNormalPointsToTheRectangle() {
		Contact2D contact = new Contact2D();
		Detector2Dx.checkCollision(particle(new Rectangle(0f, 0f, 4f, 4f)), particle(new Circle(3f, 0f, 2f)), contact, 0f);
		assertEquals(-1f, contact.collisionNormal.x, 1e-6f);
	}

	@Test
	public void circleCentreInsideRectangleGivesAFiniteNormal() {
		Contact2D contact = new Contact2D();
		// Both centres coincide, so the direction from the circle's centre to the nearest
		// rectangle point has length 0. The normal and tangent must still be finite.
		Detector2Dx.checkCollision(particle(new Circle(0f, 0f, 1f)), particle(new Rectangle(0f, 0f, 4f, 4f)), contact, 0f);
		assertFalse(Float.isNaN(contact.collisionNormal.x) || Float.isNaN(contact.collisionNormal.y));
		assertFalse(Float.isNaN(contact.collisionTangent.x) || Float.isNaN(contact.collisionTangent.y));
	}

	@Test
	public void laterTestsLeaveTheCapsuleEndsInPlace() {
		// The capsule runs from (0, 0) to (4, 0) with radius 1, and its start must stay at the
		// origin after both tests use it or other shapes.
		Capsule capsule = new Capsule(0f, 0f, 4f, 0f, 1f);
		Detector2Dx.testCapsuleCircle(capsule, new Circle(-1f, 0f, 1f));
		Rectangle box = new Rectangle(10f, 10f, 2f, 2f);
		Detector2Dx.testCircleOBBcp(new Circle(20f, 20f, 1f), box);
		assertEquals(0f, capsule.pos1.x, 0f);
		assertEquals(0f, capsule.pos1.y, 0f);
	}
}
