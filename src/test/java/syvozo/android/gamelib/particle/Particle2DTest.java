/*
 * Checks a new particle's shape and that a particle linked to a parent keeps its position after
 * update(0), both directly and through a copy made with set.
 */
package syvozo.android.gamelib.particle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Particle2DTest {

	@Test
	public void aNewParticleIsNotRotated() {
		Particle2D p = new Particle2D(0, 0, 2, 1);
		// A 2 by 1 particle at the origin: the first corner is half the width left and half the
		// height up, where no rotation would put it.
		assertEquals(-1, p.shape.points[0].x, 1e-4f);
		assertEquals(0.5f, p.shape.points[0].y, 1e-4f);
	}

	@Test
	public void aChildLinkedToAParentWithAPivotKeepsItsPlace() {
		Particle2D parent = new Particle2D(10, 0, 2, 2);
		parent.pivot.set(0.5f, 0);
		parent.active = true;
		Particle2D child = new Particle2D(12, 1);
		child.linkTo(parent);
		// A zero time step moves nothing, so any change in pos could only come from the link.
		child.update(0);
		assertEquals(12, child.pos.x, 1e-4f);
		assertEquals(1, child.pos.y, 1e-4f);
	}

	@Test
	public void aCopyOfALinkedParticleTakesItsLinkOffset() {
		Particle2D parent = new Particle2D(10, 0, 2, 2);
		parent.active = true;
		Particle2D child = new Particle2D(12, 1);
		child.linkTo(parent);
		Particle2D copy = new Particle2D().set(child);
		copy.update(0);
		assertEquals(12, copy.pos.x, 1e-4f);
		assertEquals(1, copy.pos.y, 1e-4f);
	}
}
