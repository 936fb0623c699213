/*
 * Camera particle whose world-unit view of width by height starts centred at (width/2, height/2).
 * setViewMatrix() either builds mProjectionMatrix for GLES 2.0 or loads a fixed-function
 * orthographic projection for GLES 1.0. setBounds() keeps origin (top-left) and end (bottom-right)
 * in step with pos and zoom, and getTouchPos() inverts that mapping for touches. Two extra
 * constructors only pick the glType before delegating.
 */
package syvozo.android.gamelib.gfx;

import android.opengl.GLES10;
import android.opengl.Matrix;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

import com.badlogic.gdx.Gdx;

public class GLCamera2D extends Particle2D {

	static final public int GUI = 0;
	static final public int WORLD = 1;
	static final public int STOP = 0;
	static final public int LEFT = 1;
	static final public int UP = 2;
	static final public int RIGHT = 3;
	static final public int DOWN = 4;
	
	public int mode;
	public int moveState;
	
	public Vector2D target = new Vector2D();
	
	public float []mProjectionMatrix = new float[16];
	
	public int glType;
	public int screenWidth;
	public int screenHeight;
	public float width;
	public float height;
	public float halfWidth;
	public float halfHeight;
	public final Vector2D origin;
	public final Vector2D end;
	public float zoom;
	boolean rotateEnabled;
	public final Vector2D posDiff;
	public final Vector2D posNorm;

	public GLCamera2D(GLScreen scr, int glType, float width, float height, boolean rotateEnabled) {
		super(scr);
		
		// A supplied screen's glType takes precedence over the argument.
		if (scr != null) this.glType = scr.glType;
		else {
			this.glType = glType;
		}
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		this.width = width;
		this.height = height;
		halfWidth = width*0.5f;
		halfHeight = height*0.5f;
		// Centring pos makes the first bounds run from origin (0,height) to end (width,0).
		pos.set(width/2.0f, height/2.0f);
		origin = new Vector2D();
		end = new Vector2D();
		zoom = 1.0f;
		angle = 0f;
		this.rotateEnabled = rotateEnabled;
		posDiff = new Vector2D();
		posNorm = new Vector2D();
		
		frozen = false;
		collision = false;
		passive = true;
		active = true;
		setBounds();
		

		
		if (D.log) Log.d("camera2D created", " pos "+pos+" glType "+glType+" width "+width+" height "+height);
	}
	
	public GLCamera2D(int glType, float width, float height, boolean rotateEnabled) {
		// Passes a null screen, so the glType argument decides the projection path.
		this(null, glType, width, height, rotateEnabled);
	}
	
	public GLCamera2D(GLScreen scr, float width, float height, boolean rotateEnabled) {
		// Falls back to GLES 1.0 when no screen is given.
		this(scr, scr != null ? scr.glType : GLScreen.GLES_10, width, height, rotateEnabled);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
	}
	
	public void update(Particle2D player, float worldWidth, float worldHeight) {
		
	}
	
	public void setViewMatrix() {
		if (glType == GLScreen.GLES_20) setGL20Ortho();
		else setGL10Ortho();
	}
	
	public void getTouchPos(Vector2D touch) {
		// E.g. with 800x480 pixels, a 20x12 view, zoom 1 and pos (10,6), touch (400,240) scales to
		// (10,6) with y flipped. Adding pos and subtracting half the view (10,6) leaves (10,6),
		// the view centre.
		touch.x = touch.x / screenWidth * width*zoom;
		touch.y = (1-touch.y / screenHeight) * height*zoom;
		touch.add(pos).sub(width*zoom*0.5f, height*zoom*0.5f);
	}
    
	private void setGL10Ortho() {
		GLES10.glViewport(0, 0, screenWidth, screenHeight);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		if (rotateEnabled) GLES10.glRotatef(angle, 0, 0, 1);
		setBounds();
		// Bounds were just refreshed, so left/right are origin.x/end.x and bottom/top are
		// end.y/origin.y. Zoom 2 doubles both spans.
		GLES10.glOrthof(origin.x, end.x, end.y, origin.y, 1, -1);
        GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
        GLES10.glLoadIdentity();
	}
	
	private void setGL20Ortho() {
		final float left = -width * 0.5f;
		final float right = width * 0.5f;
		final float bottom = -height * 0.5f;
		final float top = height * 0.5f;
		final float near = 1f;
		final float far = 10f;

		// The symmetric bounds make entries 3 and 7 zero. Near 1 and far 10 give entry 10 = 2/9
		// and entry 11 = -11/9.
		mProjectionMatrix[0] = 2f / (right - left);
		mProjectionMatrix[1] = 0f;
		mProjectionMatrix[2] = 0f;
		mProjectionMatrix[3] = -(right + left) / (right - left);
	    
		mProjectionMatrix[4] = 0f;
		mProjectionMatrix[5] = 2f / (top - bottom);
		mProjectionMatrix[6] = 0f;
		mProjectionMatrix[7] = -(top + bottom) / (top - bottom);
	    
		mProjectionMatrix[8] = 0f;
		mProjectionMatrix[9] = 0f;
		mProjectionMatrix[10] = 2f / (far - near);
		mProjectionMatrix[11] = -(far + near) / (far - near);
	    
		mProjectionMatrix[12] = 0f;
		mProjectionMatrix[13] = 0f;
		mProjectionMatrix[14] = 0f;
		mProjectionMatrix[15] = 1f;
		
	    	// translateM folds -pos into entries 12 to 14; e.g. height 12 and pos.y 6 give entry
	    	// 13 = (2/12) * -6 = -1.
	    	Matrix.translateM(mProjectionMatrix, 0, -pos.x, -pos.y, 0);
		
		setBounds();
	}
	
    public void setBounds() {
    	
	    float w = width*zoom*0.5f;
	    float h = height*zoom*0.5f;
	    
	    origin.x = pos.x - w;
		origin.y = pos.y + h;
		end.x = pos.x + w;	
		end.y = pos.y - h;
		
		// The shape's four points copy matrix entry pairs (0,1), (4,5), (8,9) and (12,13), so they
		// change with each GLES 2.0 rebuild.
		shape.points[0].x = mProjectionMatrix[0];
		shape.points[0].y = mProjectionMatrix[1];
		shape.points[1].x = mProjectionMatrix[4];
		shape.points[1].y = mProjectionMatrix[5];
		shape.points[2].x = mProjectionMatrix[8];
		shape.points[2].y = mProjectionMatrix[9];
		shape.points[3].x = mProjectionMatrix[12];
		shape.points[3].y = mProjectionMatrix[13];
		
	}
	
	@Override
	public String toString() {
		return ""+pos.x+"/"+pos.y+"//"+origin.x+"/"+origin.y+"//"+end.x+"/"+end.y;
	}
}
