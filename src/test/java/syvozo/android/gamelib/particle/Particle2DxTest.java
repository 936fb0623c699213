/*
 * Checks that a particle copied from a template at (5, 5) rebuilds its 2x2 shape there on the next
 * updateShape, so point 0 lands at (4, 6).
 */
package syvozo.android.gamelib.particle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Particle2DxTest {

	@Test
	public void aCopyKeepsItsShapeOnTheNextUpdate() {
		Particle2Dx template = new Particle2Dx(5, 5, 2, 2);
		Particle2Dx p = new Particle2Dx(0, 0, 2, 2);
		p.set(template);
		p.updateShape();
		assertEquals(4, p.shape.points[0].x, 1e-4f);
		assertEquals(6, p.shape.points[0].y, 1e-4f);
	}
}
