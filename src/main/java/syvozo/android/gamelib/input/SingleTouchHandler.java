package syvozo.android.gamelib.input;

import android.view.View;

/**
 * Tracks pointer 0 only: MultiTouchHandler with one pointer, so any other pointer gives null or 0.
 */
public class SingleTouchHandler extends MultiTouchHandler {

	public SingleTouchHandler(View view, float scaleX, float scaleY) {
		super(view, scaleX, scaleY, 1);
	}
}
