/*
 * Static frame-timing helpers that share one clock state. logFrame and getFPS both increment the
 * same frames counter and reset the same one-second window, so calling both in a frame mixes their
 * counts. getSeconds counts elapsed whole seconds, and getSleepTime paces a loop to a target rate.
 */
package syvozo.android.gamelib.helpers;

import android.util.Log;

public class FPShelper {

	static long currTime, startTime = System.nanoTime();
	static long lastTime;
	static int newWaitTime;
	static long secondsStartTime = System.nanoTime();
	static int frames = 0;
	static int fps = 0;
	public static int seconds = 0;

	static public void logFrame() {
		frames++;
		if (System.nanoTime() - startTime >= 1000000000) {
			if (D.log) Log.d("FPS Counter", "fps: " + frames);
			frames = 0;
			startTime = System.nanoTime();
		}
	}

	static public int getFPS() {
		frames++;
		// fps holds the frame count of the last full second, so it reads 0 until the first second
		// has passed.
		if (System.nanoTime() - startTime >= 1000000000) {
			fps = frames;
			frames = 0;
			startTime = System.nanoTime();
		}
		return fps;
	}

	static public int getSeconds() {

		if (System.nanoTime() - secondsStartTime >= 1000000000) {
			secondsStartTime = System.nanoTime();
			seconds += 1.f;
		}
		return seconds;
	}

	static public int getSleepTime(int fps) {
		// The first call only records the time and returns 0.
		if(lastTime ==0) lastTime = System.currentTimeMillis();
		else {
			currTime = System.currentTimeMillis();
			// At 60 fps the budget is 1000 / 60 = 16 ms, so a frame that took 5 ms since lastTime
			// sleeps 11 ms. An fps of 0 throws ArithmeticException.
			newWaitTime = 1000 / fps;
			newWaitTime = (int) (newWaitTime - (currTime - lastTime));
			// The frame's time runs from the end of the sleep returned here, not from this call.
			lastTime = currTime + Math.max(newWaitTime, 0);
			if(newWaitTime<0) return 0;
			return newWaitTime; 
		}
		return 0;
	}
}
