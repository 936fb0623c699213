package syvozo.android.gamelib.input;

import android.view.MotionEvent;
import android.view.View;

import syvozo.android.gamelib.helpers.Pool;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.interfaces.I_Input;
import syvozo.android.gamelib.interfaces.I_TouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks pointer 0 only. Events are buffered under a lock on this and handed over in
 * getTouchEvents, like MultiTouchHandler.
 */
public class SingleTouchHandler implements I_TouchHandler {
	boolean isTouched;
	float touchX;
	float touchY;
	final Vector2D touchPoint = new Vector2D();
	Pool<I_Input.TouchEvent> touchEventPool;
	List<I_Input.TouchEvent> touchEvents = new ArrayList<I_Input.TouchEvent>();
	List<I_Input.TouchEvent> touchEventsBuffer = new ArrayList<I_Input.TouchEvent>();
	float scaleX;
	float scaleY;

	public SingleTouchHandler(View view, float scaleX, float scaleY) {
		Pool.PoolObjectFactory<I_Input.TouchEvent> factory = new Pool.PoolObjectFactory<I_Input.TouchEvent>() {
			@Override
			public I_Input.TouchEvent createObject() {
				return new I_Input.TouchEvent();
			}
		};
		touchEventPool = new Pool<I_Input.TouchEvent>(factory, 100);
		view.setOnTouchListener(this);

		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int type;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// touch down
				type = 0;
				isTouched = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// touch dragged
				type = 2;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// touch up
				type = 1;
				isTouched = false;
				break;
			default:
				// other actions queue no event
				return true;
			}

			I_Input.TouchEvent touchEvent = touchEventPool.newObject();
			touchEvent.type = type;
			touchEvent.pointer = 0;
			// Raw coordinates are scaled, like in MultiTouchHandler.
			touchX = touchPoint.x = touchEvent.x = event.getX() * scaleX;
			touchY = touchPoint.y = touchEvent.y = event.getY() * scaleY;
			touchEventsBuffer.add(touchEvent);

			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			if (pointer == 0)
				return isTouched;
			else
				return false;
		}
	}

	@Override
	public boolean getTouch() {
		return isTouched;
	}

	@Override
	public float getTouchX(int pointer) {
		synchronized (this) {
			if (pointer == 0)
				return touchX;
			else
				return 0;
		}
	}

	@Override
	public float getTouchY(int pointer) {
		synchronized (this) {
			if (pointer == 0)
				return touchY;
			else
				return 0;
		}
	}

	@Override
	public Vector2D getTouchPoint(int pointer) {
		synchronized (this) {
			// Returns the live vector, which later touches overwrite.
			if (pointer == 0)
				return touchPoint;
			else
				return null;
		}
	}

	@Override
	public List<I_Input.TouchEvent> getTouchEvents() {
		synchronized (this) {
			int len = touchEvents.size();
			for (int i = 0; i < len; i++)
				touchEventPool.free(touchEvents.get(i));
			touchEvents.clear();
			touchEvents.addAll(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
