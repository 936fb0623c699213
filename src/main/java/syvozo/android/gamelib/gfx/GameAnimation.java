/*
 * Expands a sequence of key frames into one array slot per 0.04-second tick, repeating each frame
 * as many times as its duration. Elapsed time is mapped to a slot, either wrapping around or held
 * at the last slot. getKeyFrame with a time stores the chosen slot in frameNumber, which
 * getCurrentFrameNumber and isFinished then read.
 */
package syvozo.android.gamelib.gfx;

import java.util.ArrayList;
import java.util.List;

public class GameAnimation {

	public static final int LOOPING = 0;
	public static final int NON_LOOPING = 1;
	public static final float FRAME_DURATION = 0.04f;
	public static final int FPS = (int) (1.0f / FRAME_DURATION);
	
	/**
	 * Static scratch list shared by all instances, cleared at the start and end of each
	 * constructor.
	 */
	static final List<GameKeyFrame> tempList = new ArrayList<GameKeyFrame>();
	
	final GameKeyFrame keyFrames[];
	public int frameNumber;
	int frameCount;
	
	public GameAnimation(GameKeyFrame... keyFrames) {
		tempList.clear();
		for (int i=0; i<keyFrames.length; i++) {
			// Example: frames with durations 2 and 3 give the slots A,A,B,B,B and a frameCount of
			// 5; a frame with duration 0 gets no slot.
			for (int f=0; f<keyFrames[i].getDuration(); f++) {
				tempList.add(keyFrames[i]);
			}
		}
		frameCount=tempList.size();
		this.keyFrames = new GameKeyFrame[frameCount];
		frameNumber=0;
		for (GameKeyFrame kf : tempList) {
			// A frame object that fills several slots keeps the number of its last one, so B above
			// ends with 4.
			kf.setFrameNumber(frameNumber);
			this.keyFrames[frameNumber++] = kf;
		}
		tempList.clear();
	}
	
	public void setFPS(float fps) {
		
	}

	public GameKeyFrame getKeyFrame(float stateTime, int mode) {
		// Example: stateTime 0.23 gives slot 5; with 5 slots, looping wraps it to 0 and
		// non-looping holds it at 4. An empty animation has no slot to return in either mode.
		frameNumber = (int) (stateTime / FRAME_DURATION);
		if (mode == NON_LOOPING) {
			frameNumber = Math.min(frameCount - 1, frameNumber);
		} else {
			frameNumber = frameNumber % frameCount;
		}

		return keyFrames[frameNumber];
	}

	public GameKeyFrame getKeyFrame(int frameNr) {
		// Numbers past the end clamp to the last slot; negative numbers are not clamped, and
		// frameNumber is not updated.
		frameNr=frameNr>=keyFrames.length ? keyFrames.length-1 : frameNr;
		return keyFrames[frameNr];
	}

	public GLTextureRegion getKeyFrameTR(float stateTime, int mode) {
		return getKeyFrame(stateTime, mode).getTR();
	}

	public GLTextureRegion getKeyFrameTR(int frameNr) {
		return getKeyFrame(frameNr).getTR();
	}

	public int getCurrentFrameNumber() {
		return frameNumber;
	}

	public int getLength() {
		return keyFrames.length;
	}

	/**
	 * True only while the slot last chosen by time is the final one; in looping mode it turns
	 * false again after the wrap.
	 */
	public boolean isFinished() {
		return frameNumber==keyFrames.length-1;
	}

	public String toString() {
		return "frames "+keyFrames.length+", dtn: "+FRAME_DURATION;
	}
}
