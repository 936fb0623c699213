package syvozo.android.gamelib.gameCtrl;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector3D;

public class World2DTest
{
	static GLScreen screen;

	/** A 320x320 display for the cameras; no Android log. */
	@BeforeClass
	public static void screen()
	{
		D.log = false;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (p, m, a) -> 320);
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class }, (p, m, a) -> null);
		screen = new GLScreen(GLScreen.GLES_10, 10);
	}

	@Test
	public void updateKeepsTheAccelerometerValueItIsGiven()
	{
		World2D world = new World2D(null, screen, 2, 10, 15);
		Vector3D accel = new Vector3D();
		accel.set(1, 2, 3);
		world.update(0.02f, accel);
		assertEquals(1, world.accel.x, 0);
		assertEquals(2, world.accel.y, 0);
		assertEquals(3, world.accel.z, 0);
	}
}
