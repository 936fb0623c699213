/*
 * Records key events for a game loop with double buffering. onKey, on the view's thread, appends
 * pooled KeyInput objects to a buffer. getKeyInputs, on the game thread, returns the earlier batch
 * to the pool and hands back everything buffered since. Both lock on this object, and pressedKeys
 * answers whether a key is currently held.
 */
package syvozo.android.gamelib.input;

import android.view.KeyEvent;
import android.view.View;

import syvozo.android.gamelib.helpers.Pool;
import syvozo.android.gamelib.interfaces.I_Input;

import java.util.ArrayList;
import java.util.List;

public class KeyboardHandler implements View.OnKeyListener {
	boolean[] pressedKeys = new boolean[128];
	List<I_Input.KeyInput> keyInputsBuffer = new ArrayList<I_Input.KeyInput>();
	List<I_Input.KeyInput> keyInputs = new ArrayList<I_Input.KeyInput>();
	Pool<I_Input.KeyInput> keyInputPool;

	public KeyboardHandler(View view) {
		Pool.PoolObjectFactory<I_Input.KeyInput> factory = new Pool.PoolObjectFactory<I_Input.KeyInput>() {
			@Override
			public I_Input.KeyInput createObject() {
				return new I_Input.KeyInput();
			}
		};
		keyInputPool = new Pool<I_Input.KeyInput>(factory, 100);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Repeated-key batches are ignored.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return false;

		synchronized (this) {
			I_Input.KeyInput keyInput = keyInputPool.newObject();
			keyInput.keyCode = keyCode;
			keyInput.keyChar = (char) event.getUnicodeChar();
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// key down
				keyInput.type = 0;
				// Only key codes 1 to 126 update the held state, so isKeyPressed returns false for
				// 0 and 127.
				if(keyCode > 0 && keyCode < 127) 					
					pressedKeys[keyCode] = true;
			}
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// key up
				keyInput.type = 1;
				if(keyCode > 0 && keyCode < 127)
					pressedKeys[keyCode] = false;
			}
			keyInputsBuffer.add(keyInput);
		}

		// Returning false leaves the event to the view's normal key handling.
		return false;
	}

	public boolean isKeyPressed(int keyCode) {
		if (keyCode < 0 || keyCode > 127)
			return false;
		return pressedKeys[keyCode];
	}

	public List<I_Input.KeyInput> getKeyInputs() {
		synchronized (this) {
			int len = keyInputs.size();
			for (int i = 0; i < len; i++)
				keyInputPool.free(keyInputs.get(i));
			keyInputs.clear();

			keyInputs.addAll(keyInputsBuffer);
			keyInputsBuffer.clear();
			return keyInputs;
		}
	}
}
