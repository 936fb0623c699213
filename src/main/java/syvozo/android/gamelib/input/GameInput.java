package syvozo.android.gamelib.input;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;
import syvozo.android.gamelib.interfaces.I_Input;
import syvozo.android.gamelib.interfaces.I_TouchHandler;

import java.util.List;

/**
 * Gives the game a single I_Input object by forwarding each query to a keyboard, a touch and an
 * accelerometer handler. All three are built in the constructor, and each attaches itself to the
 * view or to the sensor service.
 */
public class GameInput implements I_Input {
	KeyboardHandler keyHandler;
	I_TouchHandler touchHandler;
	AccHandler accHandler;


	public GameInput(Context context, View view, float scaleX, float scaleY, boolean useMultitouch, int multiTouchies) {
		accHandler = new AccHandler(context);
		keyHandler = new KeyboardHandler(view);
		// Multitouch is chosen only when the API level parsed from Build.VERSION.SDK is at least 5
		// and the caller asks for it; otherwise a SingleTouchHandler is used and multiTouchies is
		// ignored.
		if (Integer.parseInt(Build.VERSION.SDK) >= 5 && useMultitouch) {
			touchHandler = new MultiTouchHandler(view, scaleX, scaleY, multiTouchies);
			if(D.log) Log.d("GameInput", " SET MULTI TOUCH");
		}
		else {
			if(D.log) Log.d("GameInput", " SET SINGLE TOUCH");
			touchHandler = new SingleTouchHandler(view, scaleX, scaleY);
		}
	}

	@Override
	public boolean isKeyPressed(int keyCode) {
		return keyHandler.isKeyPressed(keyCode);
	}

	@Override
	public boolean isTouchDown(int pointer) {
		return touchHandler.isTouchDown(pointer);
	}

	@Override
	public boolean getTouch() {
		return touchHandler.getTouch();
	}
	
	
	
	@Override
	public float getTouchX(int pointer) {
		return touchHandler.getTouchX(pointer);
	}

	@Override
	public float getTouchY(int pointer) {
		return touchHandler.getTouchY(pointer);
	}
	
	
	@Override
	public Vector2D getTouchPoint(int pointer) {
		return touchHandler.getTouchPoint(pointer);
	}
	
	
	

	@Override
	public float getAccelX() {
		return accHandler.getAccX();
	}

	@Override
	public float getAccelY() {
		return accHandler.getAccY();
	}

	@Override
	public float getAccelZ() {
		return accHandler.getAccZ();
	}
	
	@Override
	public Vector3D getAccel() {
		return accHandler.getAccel();
	}

	/**
	 * The key handler recycles the previous batch on each call, so the returned list and its
	 * entries are valid only until the next call.
	 */
	@Override
	public List<I_Input.KeyInput> getKeyInputs() {
		return keyHandler.getKeyInputs();
	}

	@Override
	public List<I_Input.TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
	
	

}
