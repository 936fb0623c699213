/*
 * Tracks up to touchies pointers, indexed by the pointer id Android assigns, with coordinates
 * multiplied by scaleX and scaleY (a raw x of 800 with scaleX 0.5 is stored as 400). onTouch, on
 * the view's thread, updates each pointer's position and down state and appends pooled TouchEvent
 * objects to a buffer, with type 0 for down, 1 for up and 2 for dragged. getTouchEvents, on the
 * game thread, frees the previous batch and returns the buffered events. The methods lock on this
 * object so that updates and reads of the arrays and lists don't interleave.
 */
package syvozo.android.gamelib.input;

import android.view.MotionEvent;
import android.view.View;

import syvozo.android.gamelib.helpers.Pool;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.interfaces.I_Input;
import syvozo.android.gamelib.interfaces.I_TouchHandler;

import java.util.ArrayList;
import java.util.List;

public class MultiTouchHandler implements I_TouchHandler {
	boolean[] isTouched;
	float[] touchX;
	float[] touchY;
	final Vector2D[] touchPoint;
	final Vector2D nullVector;
	/**
	 * Set by any down and cleared by any up, so it reflects the most recent down or up event
	 * rather than whether any finger is still on the screen.
	 */
	public boolean touch = false;
	Pool<I_Input.TouchEvent> touchEventPool;
	List<I_Input.TouchEvent> touchEvents = new ArrayList<I_Input.TouchEvent>();
	List<I_Input.TouchEvent> touchEventsBuffer = new ArrayList<I_Input.TouchEvent>();
	float scaleX;
	float scaleY;
	int touchies = 2;

	public MultiTouchHandler(View view, float scaleX, float scaleY, int touchies) {
		this.touchies = touchies;
		nullVector = new Vector2D(999f, 999f);
		isTouched = new boolean[touchies];
		touchX = new float[touchies];
		touchY = new float[touchies];
		touchPoint = new Vector2D[touchies];
		for (int i = 0; i < touchies; i++)
			touchPoint[i] = new Vector2D();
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
			// The low byte gives the action and the next byte the pointer index; e.g. a second
			// finger going down reports 0x0105, which is ACTION_POINTER_DOWN with index 1.
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pointerId = event.getPointerId(pointerIndex);
			I_Input.TouchEvent touchEvent;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// pointers beyond the tracked count are ignored
				if (pointerId < 0 || pointerId >= touchies)
					break;
				touchEvent = touchEventPool.newObject();
				// touch down
				touchEvent.type = 0;
				touchEvent.pointer = pointerId;
				touchX[pointerId] = touchPoint[pointerId].x = event.getX(pointerIndex) * scaleX;
				touchEvent.x = touchX[pointerId];
				touchY[pointerId] = touchPoint[pointerId].y = event.getY(pointerIndex) * scaleY;
				touchEvent.y = touchY[pointerId];
				isTouched[pointerId] = true;

				touch = true;
				touchEventsBuffer.add(touchEvent);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
				if (pointerId < 0 || pointerId >= touchies)
					break;
				touchEvent = touchEventPool.newObject();
				// touch up
				touchEvent.type = 1;
				touchEvent.pointer = pointerId;
				touchX[pointerId] = touchPoint[pointerId].x = event.getX(pointerIndex) * scaleX;
				touchEvent.x = touchX[pointerId];
				touchY[pointerId] = touchPoint[pointerId].y = event.getY(pointerIndex) * scaleY;
				touchEvent.y = touchY[pointerId];
				isTouched[pointerId] = false;

				touch = false;
				touchEventsBuffer.add(touchEvent);
				break;

			// A move event carries every active pointer, so each tracked one gets its own drag
			// event; down state is left unchanged.
			case MotionEvent.ACTION_MOVE:
				int pointerCount = event.getPointerCount();
				for (int i = 0; i < pointerCount; i++) {

					pointerIndex = i;
					pointerId = event.getPointerId(pointerIndex);
					if (pointerId < 0 || pointerId >= touchies)
						continue;

					touchEvent = touchEventPool.newObject();
					// touch dragged
					touchEvent.type = 2;
					touchEvent.pointer = pointerId;
					touchX[pointerId] = touchPoint[pointerId].x = event.getX(pointerIndex) * scaleX;
					touchEvent.x = touchX[pointerId];
					touchY[pointerId] = touchPoint[pointerId].y = event.getY(pointerIndex) * scaleY;
					touchEvent.y = touchY[pointerId];

					touchEventsBuffer.add(touchEvent);
				}
				break;
			}

			// Returning true consumes the gesture, which the view needs in order to keep
			// delivering the move and up events that follow a down.
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {

			if (pointer < 0 || pointer >= touchies)
				return false;
			else
				return isTouched[pointer];
		}
	}

	@Override
	public boolean getTouch() {
		synchronized (this) {
			return touch;
		}
	}

	@Override
	public float getTouchX(int pointer) {
		synchronized (this) {
			// Out-of-range pointers read as 0 rather than throwing.
			if (pointer < 0 || pointer >= touchies)
				return 0;
			else
				return touchX[pointer];
		}
	}

	@Override
	public float getTouchY(int pointer) {
		synchronized (this) {
			if (pointer < 0 || pointer >= touchies) {
				return 0;
			} else {

				return touchY[pointer];
			}
		}

	}

	/**
	 * Events handed out by the previous call go back to the pool here, so neither the list nor its
	 * entries may be kept past the next call.
	 */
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

	/**
	 * Returns the live point for that pointer, updated in place by later touches, or null for an
	 * id outside 0 to touchies - 1.
	 */
	@Override
	public Vector2D getTouchPoint(int pointer) {
		synchronized (this) {
			if (pointer < 0 || pointer >= touchies) {
				return null;
			} else
				return touchPoint[pointer];
		}
	}
}
