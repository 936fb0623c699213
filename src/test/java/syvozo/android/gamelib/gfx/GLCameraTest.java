package syvozo.android.gamelib.gfx;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syvozo.android.gamelib.helpers.D;

/** The matrix GLCamera builds by hand for glType 9001. */
public class GLCameraTest
{
	static boolean log;

	@BeforeClass
	public static void noAndroid()
	{
		log = D.log;
		D.log = false;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
	}

	@AfterClass
	public static void restore()
	{
		D.log = log;
		Gdx.graphics = null;
	}

	@Test
	public void theViewIsCentredOnThePosition()
	{
		GLCamera camera = new GLCamera(null, 9001, GLCamera.ORTHO, 20, 12, false);
		camera.pos.set(3, 4);
		camera.setViewMatrix();
		// the world moves by -pos: x scaled by 2/20, y by 2/12
		assertEquals(-0.3f, camera.mProjectionMatrix[12], 1e-6f);
		assertEquals(-4f / 6f, camera.mProjectionMatrix[13], 1e-6f);
	}
}
