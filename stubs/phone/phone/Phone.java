/*
 * Phone stand-in: plays the phone's part for libGDX's AndroidGraphics under Robolectric. The display and the
 * GPU are not rebuilt: the GL10 below does nothing and answers 0, false or null. A thread of its own plays the
 * GL thread (onSurfaceChanged once, then onDrawFrame until the activity is gone), and the main looper is idled
 * between steps so that the game's Handler messages run.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import syvozo.android.games.fruitCoins.fruitCoinsActivity;

public class Phone
{
	public final ActivityController<fruitCoinsActivity> controller;
	public final fruitCoinsActivity activity;
	final AndroidGraphics graphics;
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if(type == boolean.class) return false;
				if(type == int.class) return 0;
				if(type == float.class) return 0f;
				return null;
			});
	volatile boolean running = true;
	volatile Throwable failure;
	boolean destroyed;

	/** Launches the activity at Robolectric's default display size, or at width x height pixels when both are > 0. */
	public Phone(int width, int height)
	{
		if(width > 0 && height > 0) RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp");
		controller = Robolectric.buildActivity(fruitCoinsActivity.class).setup();
		activity = controller.get();
		idle();
		graphics = (AndroidGraphics) Gdx.graphics;
		final View view = graphics.getView();
		final CountDownLatch created = new CountDownLatch(1);
		Thread frames = new Thread(() -> {
			try
			{
				Gdx.gl = Gdx.gl10 = new AndroidGL10(gl);
				graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
				created.countDown();
				while(running)
				{
					graphics.onDrawFrame(gl);
					Thread.sleep(10);
				}
			}
			catch(Throwable t)
			{
				failure = t;
				t.printStackTrace();
				created.countDown();
				// The failed GL thread draws no more frames: answer a pause or destroy waiting for one, which
				// would otherwise wait for ever, so that the test fails instead of hanging.
				Object synch = ReflectionHelpers.getField(graphics, "synch");
				while(running)
				{
					synchronized(synch)
					{
						ReflectionHelpers.setField(graphics, "pause", false);
						ReflectionHelpers.setField(graphics, "destroy", false);
						synch.notifyAll();
					}
					try { Thread.sleep(10); } catch(InterruptedException e) { }
				}
			}
			created.countDown();
		}, "GLThread");
		frames.setDaemon(true);
		frames.start();
		try { created.await(); } catch(InterruptedException e) { }
		check();
	}

	/** Runs the posted main-thread messages. */
	public void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the frames run for the given seconds, idling the main looper between them. */
	public void run(float seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do
		{
			idle();
			try { Thread.sleep(20); } catch(InterruptedException e) { }
			check();
		} while(System.currentTimeMillis() < end);
		idle();
	}

	void check()
	{
		if(failure != null) throw new IllegalStateException("GL thread failed", failure);
	}

	/** A finger down and up at screen pixel x,y (origin top-left). */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.15f);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.15f);
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The device's back key. */
	public void back()
	{
		// An open dialog has the focus and takes the key, as on a phone.
		Dialog dialog = openDialog();
		if(dialog != null)
		{
			dialog.onBackPressed();
			run(0.2f);
			return;
		}
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.2f);
	}

	/** The dialog that is open, or null. */
	public static Dialog openDialog()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Clicks the button with that text in the open dialog; false when there is none. */
	public boolean press(String text)
	{
		Dialog dialog = openDialog();
		Button button = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
		if(button == null) return false;
		button.performClick();
		run(0.2f);
		return true;
	}

	static Button find(View view, String text)
	{
		if(view instanceof Button && ((Button) view).getText().toString().trim().equalsIgnoreCase(text.trim())) return (Button) view;
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				Button found = find(((ViewGroup) view).getChildAt(i), text);
				if(found != null) return found;
			}
		return null;
	}

	/** The SoundPool that libGDX's Android audio plays the game's sounds through, read from Robolectric's shadow. */
	public ShadowSoundPool sounds()
	{
		return Shadow.extract(ReflectionHelpers.getField(Gdx.audio, "soundPool"));
	}

	/** Whether the sound of that asset (e.g. "sounds/x.ogg") was played since the last clearPlayed(). */
	public boolean played(String asset) throws IOException
	{
		return sounds().wasPathPlayed(key(asset));
	}

	/** How often the sound of that asset was started as a loop since the last clearPlayed(). */
	public int loops(String asset) throws IOException
	{
		int loops = 0;
		for(ShadowSoundPool.Playback playback : sounds().getPathPlaybacks(key(asset)))
			if(playback.loop == -1) loops++;
		return loops;
	}

	String key(String asset) throws IOException
	{
		try(AssetFileDescriptor afd = activity.getAssets().openFd(asset))
		{
			return PhoneSoundPool.key(afd);
		}
	}

	/** Pauses and resumes the activity, as leaving the game and coming back does. */
	public void pauseAndResume()
	{
		controller.pause().stop();
		run(0.2f);
		controller.restart().resume();
		run(0.5f);
	}

	/** Destroys the activity (finishing it first, as the game's exit does) and stops the frames. */
	public void destroy()
	{
		if(destroyed) return;
		destroyed = true;
		if(!activity.isFinishing()) activity.finish();
		controller.pause().stop().destroy();
		running = false;
		idle();
	}
}
