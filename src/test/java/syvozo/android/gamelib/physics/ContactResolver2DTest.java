package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import syvozo.android.gamelib.helpers.D;

public class ContactResolver2DTest {

	@Test
	public void speculativePushesThePairApart() {
		// The normal points from p2 to p1; p1 closes at 3 on a gap of 1, so each
		// gets 2 away from the other.
		Contact2D contact = new Contact2D();
		contact.collisionNormal.set(1f, 0f);
		contact.distance = 1f;
		contact.p1.vel.set(-3f, 0f);
		contact.p2.inverseMass = 1f;
		boolean log = D.log;
		D.log = false;
		try {
			ContactResolver2D.speculative(contact, 1f);
		} finally {
			D.log = log;
		}
		assertEquals(-1f, contact.p1.vel.x, 1e-6f);
		assertEquals(-2f, contact.p2.vel.x, 1e-6f);
	}
}
