/*
 * Tests Detector2D.checkCollision on two particles. It checks that circles with the same centre
 * give no NaN, that the normal points from the second shape toward the first, and that overlapping
 * rectangles meet along the axis where they overlap least.
 */
package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Rectangle;

public class Detector2DTest {

	@Test
	public void circlesWithTheSameCentreGiveAFiniteNormal() {
		Particle2D p1 = new Particle2D();
		p1.bounds = new Circle(0f, 0f, 1f);
		Particle2D p2 = new Particle2D();
		p2.bounds = new Circle(0f, 0f, 1f);
		Contact2D contact = new Contact2D();
		Detector2D.checkCollision(p1, p2, contact);
		assertFalse(Float.isNaN(contact.collisionNormal.x) || Float.isNaN(contact.collisionNormal.y));
		assertFalse(Float.isNaN(contact.contactPoint1.x) || Float.isNaN(contact.contactPoint1.y));
	}

	@Test
	public void rectangleThenCircleNormalPointsToTheRectangle() {
		Contact2D contact = new Contact2D();
		// The circle lies to the right of the rectangle, so a normal of -1 on x points back toward
		// the first particle.
		Detector2D.checkCollision(Detector2DxTest.particle(new Rectangle(0f, 0f, 4f, 4f)), Detector2DxTest.particle(new Circle(3f, 0f, 2f)), contact);
		assertEquals(-1f, contact.collisionNormal.x, 1e-6f);
	}

	@Test
	public void overlappingRectanglesMeetAlongTheAxisOfLeastOverlap() {
		Contact2D contact = new Contact2D();
		// The rectangles overlap by 3.5 on x but only by 1 on y, so they meet along y with depth 1
		// and the normal points down toward the first rectangle.
		Detector2D.checkCollision(Detector2DxTest.particle(new Rectangle(0f, 0f, 4f, 4f)), Detector2DxTest.particle(new Rectangle(0.5f, 3f, 4f, 4f)), contact);
		assertEquals(-1f, contact.collisionNormal.y, 1e-6f);
		assertEquals(1f, contact.penetrationDepth, 1e-6f);
	}
}
