/*
 * Owns the main slot-machine screen: the constructor sizes a 2D camera, creates the sprite batcher
 * and a 500-slot particle array, then lets the static FX classes and Objects fill that array
 * before running init and registering with PostMan. Each frame, update turns a back-key press into
 * a message, updates messages and win objects, then either the whole machine or only the pay
 * table. render draws in three batches: normal-blended machine parts, additive lights and FX on
 * top. onMessage and update share the backKeyWait flag to decide whether a back press ends in the
 * quit view.
 */
package syvozo.android.games.fruitCoins;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.fx.FX;
import syvozo.android.games.fruitCoins.fx.FX_BlendAdditive;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

import com.badlogic.gdx.Input.Keys;

public class MachineScreen extends GLScreen
{
	/**
	 * xPos is the left edge of the test-mode text column in onScreenText, and inc is the drop
	 * between its lines.
	 */
	float xPos = 0.1f;
	float inc = 0.4f;

	
	// ******************************************* var ******************************************** //
	boolean backKeyWait,
			isLoading;
	
	final Vector4D reelHighlight = new Vector4D(1f,1f,1f,0.5f);
	final Vector4D glowTint = new Vector4D(1f,1f,1f,0.5f);
	/**
	 * Tint for the payout glow drawn in render's additive pass: green is 245/255 and alpha is
	 * half.
	 */
	final Vector4D testTint = new Vector4D(1f,245f/255f,1f,0.5f);
	
	// ******************************************* construct ******************************************** //
	public MachineScreen(int glType)
	{
		super(glType, 10f);
		
		// ingame
		float xsize =  15f / screenRatio ;
		float ysize = 15f;		
		unitScale = Assets.unitScale; 
		
		// The view aims for 15 units of height. When 15 / screenRatio falls under 10, the width is
		// pinned to 10 and the height grows instead. For example, a ratio of 2 gives 7.5, so the
		// camera becomes 10 by 20.
		if (xsize < 10f) 
		{ 
			xsize = 10f;
			ysize = 10f * screenRatio; 
		} 

		camera = new GLCamera2D(glType, xsize, ysize, false);
		// The camera is centred on the machine's centre point, which Objects also uses to place
		// the centre reel and stop button.
		camera.pos.set(Objects.maxCenter);
		if (D.log) { Log.d("screen const", " camera " + camera.width + "/" + camera.height  + "------------------------------"); }
		
		objectCount = 500;
		// IDCounter starts at zero because Objects.init fills objectList slot by slot from it.
		// Slots past the last object stay null.
		IDCounter = 0;
		spriteBatcher = new GLSpriteBatcher(this, camera, 1250 , true, true);
		objectList = new Particle2D[objectCount];

		// Data.screen is set before the static inits below run.
		Data.screen = this;
		
		// init static classes render objects
		FX.init(this);
		FX_BlendAdditive.init(this);
		
		Objects.init(this);
		
		// init runs while Data.firstTimeCreated still holds its earlier value. The flag is cleared
		// only afterwards, so only the first construction reports a load time.
		init();

		PostMan.register(this);
		
		Data.firstTimeCreated = false;
		Data.gameIsRunning = true;
		
		if (D.log) { Log.d("screen", "CREATED"); }
	}

	@Override
	public void init()
	{
		Data.spinCounter = 0;
		
		Objects.mainDisplay.init();
		
		// The null check skips the array slots that Objects.init left unfilled.
		for(Particle2D p : objectList) { if (p != null) { p.init(); } }

		if (Data.firstTimeCreated)
		{
			// Data.loadTime changes from a start timestamp into the elapsed milliseconds.
			Data.loadTime = System.currentTimeMillis() - Data.loadTime;
			if (D.log) { Log.d("screen init", " first time created "); }
			if (D.log) { Log.d("screen init", "loadTime: " + Data.loadTime); }
			if (D.log) { Log.d("screen init", " ------------------------------------ "); }
		}
		
		
		backKeyWait = false;
		
		if (D.log) { Log.d("screen init", " cam pos " + camera.pos + " w/h " + camera.width + "/" + camera.height); }
		if (D.log) { Log.d("screen init", " unitScale " + unitScale); }
		if (D.log) { Log.d("screen init", " ------------------------------------ "); }
		if (D.log) { Log.d("screen init", " ------------------------------------ "); }
		if (D.log) { Log.d("screen init", " ------------------------------------ "); }
	}

	// ******************************************* logic ******************************************** //

	@Override
	public void update(float deltaTime)
	{
		// Every key is reset to -1, so each press is handled once.
		if (keyPressed > 0)
		{
			if (keyPressed == Keys.BACK)
			{
				// The flag is raised together with the KEY_PRESSED_BACK message. If
				// BACK_KEY_ACTION_DONE reaches onMessage before the check further down, the quit
				// view is skipped.
				backKeyWait = true;
				PostMan.sendMessage(-1, null, null, MessageList.KEY_PRESSED_BACK, false);
				
				if (D.log) { Log.d("screen key pressed ", " back key pressed "); }				
			}			
			keyPressed = -1;
		}
		
		// order
		// messages, particle list, objects, gfx with camera/spritebatcher

		PostMan.update(deltaTime);
		
		// Win objects keep updating even while the pay table is shown.
		WinObjectManager.update(deltaTime);
		
		// While the pay table is active, only it updates, so reels, objects, FX and a pending back
		// press all wait until it closes.
		if (!Objects.payTable.active)
		{
			// non static
			for (SlotReel reel : Objects.reelList) { reel.update(deltaTime); }
			
			Objects.mainDisplay.update(deltaTime);
			
			super.update(deltaTime);
			
			FX.update(deltaTime);
			FX_BlendAdditive.update(deltaTime);
			
			if (Objects.bonusDisplay.active) { Objects.bonusDisplay.update(deltaTime); }
			
			// touchUp is cleared after every object update, so a touch release counts for this
			// frame only. It is not cleared while the pay table is shown.
			touchUp = false;
			
			// backKeyWait is cleared here, or earlier by BACK_KEY_ACTION_DONE in onMessage.
			if (backKeyWait)
			{
				// No BACK_KEY_ACTION_DONE arrived in time, so the back press opens the quit-game
				// view.
				Data.osdHandler.changeViewTo(Data.QUIT_GAME);
				
				backKeyWait = false;
				if (D.log) { Log.d("screen update ", " back key active - quit game "); }				
			}
			
		}
		else
		{
			Objects.payTable.update(deltaTime);
		}
	}
	
	@Override
	public void render(float deltaTime)
	{
		clearScreen(0.0f, 0.0f, 0.0f, 1.0f);

		// The first batch draws back to front with normal blending: display, reels, list objects,
		// bonus display, debug text, then the touch trail.
		spriteBatcher.startBatch(camera);
		
		spriteBatcher.resetBlendMode();
		
		Objects.mainDisplay.render(spriteBatcher);
		
		for (SlotReel reel : Objects.reelList) { reel.render(spriteBatcher); }

		super.render(spriteBatcher);
		
		// The bonus display is drawn only when the pay table is not covering the machine.
		if (Objects.bonusDisplay.active && !Objects.payTable.active) { Objects.bonusDisplay.render(spriteBatcher); }
		
		if (Data.testMode) { onScreenText(); }

		if (Objects.touchDraw.active) { Objects.touchDraw.render(spriteBatcher); }
				
		spriteBatcher.endBatch();
		
		// additive blended lights
		if (!Objects.bonusSelector.active)
		{
			spriteBatcher.startBatch();
			// With GL_SRC_ALPHA and GL_ONE the lights add to the colours beneath them. The whole
			// pass is skipped while the bonus selector is active.
			spriteBatcher.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			FX_BlendAdditive.render(spriteBatcher);
			
			if (Objects.slotMachine.gameState == StateList.PAYOUT)
			{
				// The glow over the win level appears only during the PAYOUT state.
				spriteBatcher.drawTexture(Assets.getTR("fxGlowLevelTR"),  Objects.maxCenter.x, 1.8f, 8.5f, 4f, 0f, false, false, testTint );
			}
			spriteBatcher.endBatch();
		}
		
		// FX get their own normal-blended batch last, so they sit above the additive lights.
		spriteBatcher.startBatch();
		spriteBatcher.resetBlendMode();
		FX.render(spriteBatcher);
		spriteBatcher.endBatch();
		
	}

	private void onScreenText() 
	{
		// Each line sits inc lower than the last: 15.15, 14.75, 14.35 and so on, for nine lines.
		float yPos = 15.15f;
		Assets.font.drawText(spriteBatcher, "fps " +  Data.fps, xPos, yPos , 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "bonusDisp active " +  Objects.bonusDisplay.active, xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "active bonus: " +  (BonusManager.getActiveBonus() != null ? BonusManager.getActiveBonus().getName() : "null" ), xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "adError " + Data.adError , xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "interstitialType  " + Data.interstitial , xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "playCounter " + Data.gameStartCounter , xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "lastCredits " + Data.lastCredits , xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "lastWin " + Data.lastWin , xPos, yPos -=  inc, 0.5f, 1f);
		Assets.font.drawText(spriteBatcher, "rateBtn " + Data.rateButton , xPos, yPos -=  inc, 0.5f, 1f);
	}	

	@Override
	public boolean onMessage(Message msg) 
	{
		switch (msg.msgType)
		{
			case MessageList.BACK_KEY_ACTION_DONE:
				
				backKeyWait = false;
				
				if (D.log) { Log.d("screen onMessage", "MESSAGE  back key done "); }
				
				break;
		}
		
		// Every message is reported as handled, including types other than BACK_KEY_ACTION_DONE,
		// which are ignored.
		return true;
	}	

}
