/*
 * Drives the frame loop through the state field. START shows the load image and starts
 * Assets.load, and LOADING keeps showing it until Assets.isLoaded, then builds MachineScreen and
 * releases the load screen. RUNNING updates and renders that screen, sleeping to cap the frame
 * rate outside spins and the wheel of fortune. pause saves Data's prefs and stops audio. resume
 * either disposes Data.screen when quitGameAfterAdvertising is set, or reloads prefs, assets,
 * bonus state and audio if this is not the first creation.
 */
package syvozo.android.games.fruitCoins;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.GameData;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.FPShelper;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.fx.FX;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.slotMachineLib.SlotMachineData;
import syvozo.android.games.slotMachineLib.SlotMachineGame;

import com.badlogic.gdx.Gdx;

public class Game extends SlotMachineGame implements MessageUser 
{
	String TAG = "game FruitCoins";
	
	float deltaTime; 
	boolean start = true;
	boolean gameLoaded = false;
	boolean loading = false;
	float stateTime = 0;
	float waitTime = 5;
	
	public static final int RUNNING = 10;
	public static final int LOADING = 11;
	public static final int START = 12;
	public static final int WAIT = 13;
	
	public int state;
	
	public Game() 
	{
		if(D.log)  Log.d(TAG, " constructor ");
		
		// Runs in the constructor, so before create and before any resume.
		OnResumeRegistry.init();
		
	}

	@Override
	public void create()
	{
		if(D.log)  Log.d(TAG, " create ");
		
		super.create();

		// Load view 10 units wide, with its height scaled by h/w to follow the screen's
		// proportions.
		setLoadScreen(10, h/w * 10);
		
		loadTR = Assets.loadStartImage();
		loadTex = loadTR.texture;
		loadTR_pos.set(camera.pos.x, camera.pos.y+1);
		
		if(camera == null)
			if(D.log) Log.d("game"," camera null");
		if(Assets.loadTR == null)
			if(D.log) Log.d("game"," Assets.loadTR null");
		
		state = START;	
		
		// Back key events go to the game instead of closing the activity.
		Gdx.input.setCatchBackKey(true);
		
		PostMan.init();
		PostMan.register(this);
		
		GameData.game = this;
	}
	
	/**
	 * The START and LOADING branches draw with camera and the load image, so this must only run
	 * once the state has left them.
	 */
	public void disposLoadScreen()
	{
		loadTR = null;
		loadTex.dispose();
		camera = null;
		spriteBatcher = null;
	}
	
	@Override
	public void dispose() 
	{
		if(D.log)  Log.d("game*********", " dispose ");
		
		SlotMachineData.dispose();
		Assets.dispose();
		Objects.dispose();
		FX.dispose();
		
	}

	@Override
	public void pause() 
	{
		super.pause();
		if(D.log)  Log.d("game*********", " pause ");
		
		// Saving sets Data.prefsLoaded to false until resume calls loadPrefs again.
		Data.savePrefs();
		
		if(Objects.audioManager != null)
			Objects.audioManager.stopAllAudio();
	}

	@Override
	public void render()
	{
		deltaTime = Gdx.graphics.getDeltaTime();
		Data.fps = FPShelper.getFPS();
		stateTime += deltaTime;
		
		// Every frame pauses 2 ms, on top of any frame-rate sleep below.
		try { Thread.sleep(2); } catch (Exception e) { }
		
		switch(state)
		{
			case RUNNING:
				screen.update(deltaTime);
				
				// limit the frame rate except in the machine's SPIN and WHEEL_OF_FORTUNE states
				if(Objects.slotMachine.gameState != StateList.SPIN && Objects.slotMachine.gameState != StateList.WHEEL_OF_FORTUNE)
				{
					// The frame-rate target passed is 15 in state WAIT and 25 otherwise. Sleep
					// only happens when the returned time is positive.
					Data.sleepTime = FPShelper.getSleepTime(Objects.slotMachine.gameState == StateList.WAIT ? 15 : 25);
					if(Data.sleepTime > 0)
						try { Thread.sleep(Data.sleepTime); } catch (Exception e) { }
				}
				
				screen.render(deltaTime);
				break;
				
			case LOADING:
				if(D.log) Log.d("game", "-----------------------------------------------");
				if(D.log) Log.d("game", "state LOADING ------------------------------");
				if(D.log) Log.d("game", "-----------------------------------------------");
				
				renderLoadImage();
				
				// Polled each frame; the screen is built only once all assets are ready.
				if(Assets.isLoaded())
				{
					screen = new MachineScreen(Data.glType);
					disposLoadScreen();
					state = RUNNING;
					
					if(D.log) Log.d("game", "-----------------------------------------------");
					if(D.log) Log.d("game", "LOADING FINISHED ------------------------------");
					if(D.log) Log.d("game", "-----------------------------------------------");
					break;
				}
				
				if(D.log) Log.d("game", "-----------------------------------------------");
				if(D.log) Log.d("game", "LOADING NOOOOT FINISHED ------------------------------");
				if(D.log) Log.d("game", "-----------------------------------------------");
				break;
				
			case START:
				renderLoadImage();
				
				if(D.log) Log.d("game", "render START camera pos " + camera.pos + " cam size " + camera.width + "/" + camera.height);
				if(D.log) Log.d("game", "render START------------------------------------------------------------------------------");
				if(D.log) Log.d("game", "render START loadTR size " + loadTR.size + "GameData.glType" + GameData.glType);
				
				// Assets.load runs once, because the state moves to LOADING in the same frame.
				state = LOADING;
				Assets.load();
				break;
				
			default:
				break;
		}
		
		// This timer counts in every state, loading included.
		Data.adWaitTime += deltaTime;
		if(Data.adWaitTime > Data.maxAdWaitTime)
		{
			Data.adWaitTime = 0;
			// The last banner failed: ask for a new one.
			if(Data.adError) Data.activity.updateAdView(true);
		}
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
		if(D.log)  Log.d(TAG + "*********", " resume ");
		
		if(Data.quitGameAfterAdvertising)
		{
			if(D.log) Log.d("game resume", "--------QUIT----------------------");
			Data.screen.dispose();
		}
		else
		{
			super.resume();
			
			// Only when this is not the first creation. loadPrefs must come before
			// BonusManager.load, which reads the same Data.prefs.
			if(!Data.firstTimeCreated)
			{
				Data.loadPrefs();
				Assets.resume();
				BonusManager.load(Data.prefs);
				Objects.audioManager.restartAllAudio();
				OnResumeRegistry.resume();
			}
		}
	}

	@Override
	public boolean onMessage(Message msg) 
	{
		return false;
	}

	@Override
	public boolean active()
	{
		return false;
	}
}
