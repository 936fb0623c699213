/*
 * Checks how a Capsule places its centre and ends: the centre is the midpoint of the ends after
 * construction or set, set keeps the new length for later updates, and rotate turns the ends about
 * the centre.
 */
package syvozo.android.gamelib.shapes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import syvozo.android.gamelib.helpers.Vector2D;

public class CapsuleTest {

	static void assertAt(float x, float y, Vector2D v) {
		assertEquals(x, v.x, 1e-5f);
		assertEquals(y, v.y, 1e-5f);
	}

	@Test
	public void centreOfEndpointsIsTheirMidpoint() {
		// The midpoint of (2, 0) and (6, 2) is (4, 1).
		assertAt(4f, 1f, new Capsule(2f, 0f, 6f, 2f, 1f).pos);
	}

	@Test
	public void setPlacesTheCentreBetweenTheNewEnds() {
		Capsule capsule = new Capsule();
		capsule.set(new Vector2D(2f, 0f), new Vector2D(6f, 2f), 1f);
		assertAt(4f, 1f, capsule.pos);
	}

	@Test
	public void setKeepsTheNewLengthForLaterUpdates() {
		Capsule capsule = new Capsule(0f, 0f, 2f, 0f, 1f);
		capsule.set(new Vector2D(0f, 0f), new Vector2D(6f, 0f), 1f);
		// After set, the length is 6, so updating to centre (3, 0) puts the ends at 0 and 6 on x,
		// not 2 apart as at construction.
		capsule.update(new Vector2D(3f, 0f));
		assertAt(0f, 0f, capsule.pos1);
		assertAt(6f, 0f, capsule.pos2);
	}

	@Test
	public void rotateTurnsAboutTheCentre() {
		Capsule capsule = new Capsule(2f, 0f, 6f, 0f, 1f);
		// Centre (4, 0) with half-length 2; turning 90 degrees moves the ends onto x = 4 at y = -2
		// and y = 2.
		capsule.rotate(90f);
		assertAt(4f, -2f, capsule.pos1);
		assertAt(4f, 2f, capsule.pos2);
	}
}
