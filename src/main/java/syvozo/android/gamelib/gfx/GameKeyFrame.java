/*
 * Pairs a texture region with a duration counted in animation ticks, plus a pivot and an offset.
 * GameAnimation reads the duration to repeat the frame and writes back its slot number through
 * setFrameNumber.
 */
package syvozo.android.gamelib.gfx;

import syvozo.android.gamelib.helpers.Vector2D;

public class GameKeyFrame {
    final GLTextureRegion texRegion;
    final Vector2D pivot=new Vector2D();
    public final Vector2D offset=new Vector2D();
    int frameNumber;
    int duration;

    /**
     * Pivot and offset default to zero here.
     */
    public GameKeyFrame(GLTextureRegion texRegion, int duration) {
    	this(texRegion, duration, 0,0,0,0);
    }

    public GameKeyFrame(GLTextureRegion texRegion) {
    	this(texRegion, 1, 0, 0, 0, 0);
    }
    
    public GameKeyFrame(GLTextureRegion texRegion, int duration, float pivotX, float pivotY, float offX, float offY) {
    	this.texRegion = texRegion;
    	this.duration=duration;
    	pivot.set(pivotX, pivotY);
    	offset.set(offX, offY);
    }
    
    public void setFrameNumber(int frameNumber) {
    	this.frameNumber=frameNumber;
    }
    
    public int getFrameNumber() {
    	return frameNumber;
    }
    
    public int getDuration() {
    	return duration;
    }
    
    public GLTextureRegion getTR() {
    	return texRegion;
    }
    
    public Vector2D getOffset() {
    	return offset;
    }
}
