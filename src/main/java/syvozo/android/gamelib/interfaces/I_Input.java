/*
 * Input polled by the game: key and touch state per key code or pointer, the three accelerometer
 * axes singly or as one Vector3D, and lists of KeyInput and TouchEvent records.
 */
package syvozo.android.gamelib.interfaces;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;

import java.util.List;

/**
 * Key, touch and accelerometer input.
 */
public interface I_Input {

	/**
	 * type: 0 down, 1 up, 2 dragged.
	 */
	public static class TouchEvent {
		public int type;
		/**
		 * Which pointer the event belongs to, the same index the per-pointer queries take.
		 */
		public int pointer;
		public float x, y;
	}

	/**
	 * type: 0 down, 1 up.
	 */
	public static class KeyInput {
		public int type;
		public int keyCode;
		public char keyChar;
	}

	public boolean isKeyPressed(int keyCode);

	public boolean isTouchDown(int pointer);

	public boolean getTouch();

	public float getTouchX(int pointer);

	public float getTouchY(int pointer);

	public Vector2D getTouchPoint(int pointer);

	public float getAccelX();

	public float getAccelY();

	public float getAccelZ();

	public Vector3D getAccel();

	public List<KeyInput> getKeyInputs();

	public List<TouchEvent> getTouchEvents();
}
