/*
 * Camera particle that maps between screen pixels and a world-unit view of width by height around
 * pos. setViewMatrix() picks a path from glType: GLES 2.0 fills mProjectionMatrix, while GLES 1.0
 * loads an orthographic projection into fixed-function GL. setBounds() derives the top-left origin
 * and bottom-right end from pos and zoom. getTouchPos() uses the same pos and zoom to convert
 * touches.
 */
package syvozo.android.gamelib.gfx;

import android.opengl.GLES10;
import android.opengl.Matrix;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

import com.badlogic.gdx.Gdx;

public class GLCamera extends Particle2D {

	static final public int ORTHO = 0;
	static final public int PERSPECTIVE = 1;
	
	static final public int STOP = 0;
	static final public int LEFT = 1;
	static final public int UP = 2;
	static final public int RIGHT = 3;
	static final public int DOWN = 4;
	
	public int moveState;
	
	public final Vector2D origin = new Vector2D();
	public final Vector2D end = new Vector2D();
	public Vector2D target = new Vector2D();
	
	public final Vector2D posDiff = new Vector2D();
	public final Vector2D posNorm = new Vector2D();
	
	public float []mProjectionMatrix = new float[16];
	
	public int glType;
	public int mode;
	public int screenWidth;
	public int screenHeight;
	public float width;
	public float height;
	public float halfWidth;
	public float halfHeight;
	boolean rotateEnabled;
	public float zoom;

	public GLCamera(GLScreen scr, int glType, int mode, float width, float height, boolean rotateEnabled) {
		super(scr);
		
		// A supplied screen's glType overrides the glType argument.
		if (scr != null) {
			this.glType = scr.glType;
		} else {
			this.glType = glType;
		}
		
		this.mode = mode;
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		this.width = width;
		this.height = height;
		halfWidth = width*0.5f;
		halfHeight = height*0.5f;

		this.rotateEnabled = rotateEnabled;
		
		setPos(width*0.5f, 0.5f*height, 0);
		
		zoom = 1.0f;
		angle = 0f;
		frozen = false;
		collision = false;
		passive = true;
		active = true;
		setBounds();


		if (D.log) Log.d("camera2D created", " pos "+pos+" glType "+glType+" width "+width+" height "+height);
	}
	
	// does nothing; pos keeps its inherited value
	private void setPos(float x, float y, int z) {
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
		// Scales pixels to world units and flips y, because screen y grows downward. E.g. with
		// 800x480 pixels, a 20x12 view, zoom 1 and pos (10,6), touch (0,0) scales to (0,12).
		// Adding pos and subtracting half the view (10,6) leaves (0,12), the top-left corner.
		touch.x = touch.x / screenWidth * width*zoom;
		touch.y = (1-touch.y / screenHeight) * height*zoom;
		touch.add(pos).sub(width*zoom*0.5f, height*zoom*0.5f);
	}
    
	
	private void setGL10Ortho() {
		GLES10.glViewport(0, 0, screenWidth, screenHeight);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		// The rotation goes onto the projection stack first, so glOrthof multiplies the ortho
		// matrix onto it.
		if (rotateEnabled) GLES10.glRotatef(angle, 0, 0, 1);
		setBounds();
		// Bounds are refreshed just before this call so it sees the current pos and zoom. With pos
		// (10,6), a 20x12 view and zoom 1, it spans x 0..20 and y 0..12.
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

		// The bounds are symmetric about zero, so entries 3 and 7 are 0 and the scales are 2/width
		// and 2/height. Zoom and angle play no part in this path.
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
		
	    	// translateM adds the -pos offset into entries 12 to 14; e.g. width 20 and pos.x 10
	    	// give entry 12 = 0.1 * -10 = -1.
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
		
		// The shape's points mirror the matrix entry pairs (0,1), (4,5), (8,9) and (12,13). They
		// are zero until setGL20Ortho fills the matrix.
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
