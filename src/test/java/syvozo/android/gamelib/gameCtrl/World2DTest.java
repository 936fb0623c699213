/*
 * Checks that World2D.update keeps the accelerometer vector it is passed. The NoDisplay rule gives
 * a 320-pixel display, which the GLScreen built once in screen() needs to be created without
 * Android.
 */
package syvozo.android.gamelib.gameCtrl;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.Vector3D;

public class World2DTest
{
	/** A 320x320 display for the screen's camera; no Android log. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(320);

	static GLScreen screen;

	@BeforeClass
	public static void screen()
	{
		screen = new GLScreen(GLScreen.GLES_10, 10);
	}

	@Test
	public void updateKeepsTheAccelerometerValueItIsGiven()
	{
		World2D world = new World2D(null, screen, 2, 10, 15);
		Vector3D accel = new Vector3D();
		accel.set(1, 2, 3);
		world.update(0.02f, accel);
		// Delta 0: the values must come through exactly, with no arithmetic on them.
		assertEquals(1, world.accel.x, 0);
		assertEquals(2, world.accel.y, 0);
		assertEquals(3, world.accel.z, 0);
	}
}
