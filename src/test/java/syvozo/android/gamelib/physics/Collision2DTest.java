/*
 * Tests the static collision helpers: how setPositions splits the penetration between two
 * particles, the circle-against-rectangle test for a Rectangle and a Box, and how bounce splits a
 * velocity into normal and tangent parts. setPositions and bounce read the shared statics
 * collisionNormal and penetrationDepth, so each test sets them first.
 */
package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Box;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Rectangle;

public class Collision2DTest {

	@Test
	public void setPositionsMovesTheMovableParticles() {
		// setPositions reads these statics rather than taking arguments, so they must be set
		// before the call.
		Collision2D.collisionNormal.set(1f, 0f);
		Collision2D.penetrationDepth = 2f;
		Particle2D p1 = new Particle2D();
		Particle2D p2 = new Particle2D();
		Collision2D.setPositions(p1, 0f, p2, 0f);
		// With two movable particles the depth of 2 is shared: p1 moves +1 along the normal and p2
		// moves -1.
		assertEquals(1f, p1.pos.x, 1e-6f);
		assertEquals(-1f, p2.pos.x, 1e-6f);

		Particle2D alone = new Particle2D();
		Collision2D.setPositions(alone, 0f, null, 0f);
		// With no second particle the single particle takes the whole depth of 2.
		assertEquals(2f, alone.pos.x, 1e-6f);
	}

	@Test
	public void circleInsideRectangleHits() {
		assertTrue(Collision2D.testCircleRect(new Circle(0f, -1f, 0.5f), new Rectangle(0f, 0f, 4f, 4f)));
	}

	@Test
	public void circleAgainstBoxSpanningDownFromOrigin() {
		Box box = new Box();
		box.set(0f, 0f, 4f, 4f);
		// The box spans y from 0 down to -4, so a circle at y = -2 is inside it, while one at y =
		// 1.5 with radius 1 stays 0.5 above the top edge.
		assertTrue(Collision2D.testCircleRect(new Circle(2f, -2f, 1f), box));
		assertFalse(Collision2D.testCircleRect(new Circle(2f, 1.5f, 1f), box));
	}

	@Test
	public void bounceScalesNormalByBouncinessAndTangentByFriction() {
		Collision2D.collisionNormal.set(0f, 1f);
		Particle2D p = new Particle2D();
		p.bounciness = 0.5f;
		p.friction = 1f;
		p.vel.set(3f, -4f);
		Collision2D.bounce(p, null);
		// Along the normal (0, 1) the y speed of -4 is reversed and halved by bounciness 0.5,
		// giving 2; friction 1 keeps the tangent speed 3.
		assertEquals(3f, p.vel.x, 1e-6f);
		assertEquals(2f, p.vel.y, 1e-6f);
	}
}
