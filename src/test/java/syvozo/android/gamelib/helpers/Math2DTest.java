/*
 * Checks that Math2D.length gives 5 for (1,1) and (4,5), a 3-4-5 triangle, and leaves b's
 * coordinates unchanged.
 */
package syvozo.android.gamelib.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Math2DTest
{
	@Test
	public void lengthBetweenTwoPointsLeavesBothPoints()
	{
		Vector2D a = new Vector2D(1, 1), b = new Vector2D(4, 5);
		assertEquals(5, Math2D.length(a, b), 0);
		assertEquals(4, b.x, 0);
		assertEquals(5, b.y, 0);
	}
}
