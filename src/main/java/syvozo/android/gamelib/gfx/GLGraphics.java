package syvozo.android.gamelib.gfx;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the GL surface of the old framework and its GL10 instance.
 */
public class GLGraphics {
	final GLSurfaceView glView;
	final GL10 gl;

	public GLGraphics(GLSurfaceView glView, GL10 gl) {
		this.glView = glView;
		this.gl = gl;
	}

	public GL10 getGL() {
		return gl;
	}

	/**
	 * Surface width in pixels.
	 */
	public int getWidth() {
		return glView.getWidth();
	}

	/**
	 * Surface height in pixels.
	 */
	public int getHeight() {
		return glView.getHeight();
	}
}
