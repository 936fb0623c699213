/*
 * Fixed-function GL10 camera with a world-unit view of CAMERA_WIDTH by CAMERA_HEIGHT, starting
 * centred on the view's midpoint. setViewMatrix() resets the viewport and projection on every
 * call. It recomputes origin (top-left) and end (bottom-right) via setBounds() before glOrthof, so
 * changes to pos, zoom or rotate take effect. getTouchPos() applies the inverse mapping to a pixel
 * touch.
 */
package syvozo.android.gamelib.gfx;

import syvozo.android.gamelib.helpers.Vector2D;

import javax.microedition.khronos.opengles.GL10;

public class GLCamera2Dold {

	final GLGraphics glGraphics;
	public final float CAMERA_WIDTH;
	public final float CAMERA_HEIGHT;
	public final Vector2D pos;
	public final Vector2D origin;
	public final Vector2D end;
	public float zoom;
	public float rotate;
	boolean rotateEnabled;

	public GLCamera2Dold(GLGraphics glGraphics,
			float CAMERA_WIDTH, float CAMERA_HEIGHT, boolean rotateEnabled) {
		this.glGraphics = glGraphics;
		this.CAMERA_WIDTH = CAMERA_WIDTH;
		this.CAMERA_HEIGHT = CAMERA_HEIGHT;
		pos = new Vector2D(CAMERA_WIDTH/2.0f, CAMERA_HEIGHT/2.0f);
		origin = new Vector2D();
		end = new Vector2D();
		zoom = 1.0f;
		rotate = 0.0f;
		this.rotateEnabled = rotateEnabled;
		setBounds();
	}

	public void setViewMatrix() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The rotation is loaded before glOrthof, so the ortho matrix is multiplied onto it.
		if (rotateEnabled) gl.glRotatef(rotate, 0, 0, 1);
		setBounds();
		gl.glOrthof(origin.x, end.x, end.y, origin.y, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	public void getTouchPos(Vector2D touch) {
		// Screen y grows downward, so y is flipped. A zoom of 2 doubles the world span each pixel
		// covers; e.g. a 20-unit view on 800 pixels maps 400 to 20 instead of 10.
		touch.x = touch.x / glGraphics.getWidth() * CAMERA_WIDTH*zoom;
		touch.y = (1-touch.y / glGraphics.getHeight()) * CAMERA_HEIGHT*zoom;
		touch.add(pos).sub(CAMERA_WIDTH*zoom*0.5f, CAMERA_HEIGHT*zoom*0.5f);
	}
    
    public void setBounds() {
    	origin.set(pos.x-CAMERA_WIDTH*zoom*0.5f, pos.y+CAMERA_HEIGHT*zoom*0.5f);
    	end.set(pos.x+CAMERA_WIDTH*zoom*0.5f, pos.y-CAMERA_HEIGHT*zoom*0.5f);
    }
	
	@Override
	public String toString() {
		return ""+pos.x+"/"+pos.y+"//"+origin.x+"/"+origin.y+"//"+end.x+"/"+end.y;
	}
}
