package syvozo.android.gamelib.interfaces;

import android.view.View;

import syvozo.android.gamelib.helpers.Vector2D;

import java.util.List;

/**
 * Touch input from a view; implementations register themselves as its touch listener.
 */
public interface I_TouchHandler extends View.OnTouchListener {

	public boolean isTouchDown(int pointer);

	public boolean getTouch();

	public float getTouchX(int pointer);

	public float getTouchY(int pointer);

	public Vector2D getTouchPoint(int pointer);

	public List<I_Input.TouchEvent> getTouchEvents();
}
