package syvozo.android.gamelib.gfx;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;

/** The matrix GLCamera builds by hand for glType 9001. */
public class GLCameraTest
{
	/** No display (0 pixels) and no Android log. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(0);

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
