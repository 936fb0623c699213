/*
 * Models one of five slot-machine pay lines, each made of two end lamps, a connecting stroke and
 * the list of reel windows it passes through. The constructor builds the lamps before the stroke,
 * because the stroke measures the distance between them. It then finds its windows through
 * WinFields from the coordinate table, so every reel must already be registered there. On
 * SPIN_FINISHED it scores its windows, first with the wild check and then with the combo table. A
 * hit sets state WIN and announces BET_LINE_WIN, and showWin and exitWinMode then drive the
 * display and the follow-up messages.
 */
package syvozo.android.games.fruitCoins.betLines;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Stars;
import syvozo.android.games.fruitCoins.fx.FX_Strike;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.winObjects.WinObject;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

public class BetLine extends Particle2D implements MessageUser
	{
	/**
	 * These values must stay consecutive from 8000. update turns them into bet counts with type -
	 * LINE_1, and WinFields.getWindowList treats any value above 100 as the marker for a new line.
	 */
	public static final int LINE_1 = 8000;
	public static final int LINE_2 = 8001;
	public static final int LINE_3 = 8002;
	public static final int LINE_4 = 8003;
	public static final int LINE_5 = 8004;

	/**
	 * These are gameState values alongside the inherited ones; isWin tests for WIN.
	 */
	public static final int WIN = 9999;
	public static final int SHOW_WIN = 9998;

	float offset = 0.9f;
	public boolean on;
	public int winAmount;
	int winIndex;
	/**
	 * RGBA tints: the line switches between them for on, off and win, and its lamps and stroke
	 * copy whichever is current.
	 */
	public Vector4D activeColor = new Vector4D(1, 1, 0, 1);
	public Vector4D inactiveColor = new Vector4D(0.5f, 0.5f, 0, 1);
	public Vector4D winColor = new Vector4D(0, 1, 1, 1);

	// each line type is followed by its (reel, window) pairs
	int[] windowCoords = { LINE_1, 0, 1, 1, 1, 2, 1, LINE_2, 0, 2, 1, 2, 2, 2, LINE_3, 0, 0, 1, 0, 2, 0, LINE_4, 0, 2, 1, 1, 2, 0, LINE_5, 0, 0, 1, 1, 2, 2 };
	GLTextureRegion lampTR;
	public BetLamp leftLamp;
	public BetLamp rightLamp;

	public BetLineStrich strich;

	public SlotWindow[] betLineWindows;

	public BetLine(GLScreen screen, int line)
		{
		super(screen);

		this.type = line;
		this.lampTR = Assets.getTR("betLineLampTR");
		this.texRegion = Assets.getTR("betLineRingTR");
		size.set(this.texRegion.size);

		// The left lamp must be built first, because BetLamp places a lamp on the left only while
		// leftLamp is still null.
		leftLamp = new BetLamp(this, line);
		rightLamp = new BetLamp(this, line);

		// The stroke reads both lamp positions, so it can only be built after them.
		this.strich = new BetLineStrich(this);

		int index = 0;

		// The search finds this line's marker and points index just after it. For LINE_2, the
		// marker at 7 gives index 8 and the pairs (0,2), (1,2), (2,2).
		for(int i = 0; i < windowCoords.length; i++)
			{
			if(windowCoords[i] == line)
				{
				index = i + 1;
				break;
				}
			}

		betLineWindows = Objects.winFields.getWindowList(windowCoords, index);

		// Adding to the shared list is what makes the line visible to code that walks
		// Objects.betLineList.
		Objects.betLineList.add(this);
		}

	public void init()
		{
		// The tint and both lamps follow the on flag, but the state always ends as ALIVE.
		if(this.on)
			{
			tint.set(this.activeColor);
			this.leftLamp.setOn();
			this.rightLamp.setOn();
			gameState = ON;
			}
		else
			{
			tint.set(this.inactiveColor);
			this.leftLamp.setOff();
			this.rightLamp.setOff();
			gameState = OFF;
			}

		gameState = ALIVE;
		active = true;
		}

	public void update(float deltaTime)
		{
		if(Objects.betLineButton.bet >= this.type - LINE_1)
			{
			}

		}

	public void render(GLSpriteBatcher spriteBatcher)
		{
		}

	public void exit()
		{
		if(this.on)
			{
			tint.set(this.activeColor);
			this.leftLamp.setOn();
			this.rightLamp.setOn();
			}
		}

	public int checkWin()
		{
		if(D.log)
			Log.d("betLine checkWin", this.type + " --------------------------- ");

		for(int i = 0; i < betLineWindows.length; i++)
			{
			if(D.log)
				Log.d("betLine checkWin", this.type + " window " + i + " symbol " + betLineWindows[i].getSymbolType());
			}

		winIndex = -1;

		// The wild check (WILD) runs first. The combo table is consulted only if the wild check
		// finds nothing.
		winIndex = WinObjectManager.checkWin(WinObject.WILD, this);

		if(D.log)
			Log.d("betLine checkWin", this.type + " wild winIndex " + winIndex);

		if(winIndex < 0)
			winIndex = Objects.comboWinObject.checkWin(this.betLineWindows);

		if(D.log)
			Log.d("betLine checkWin", this.type + " combo winIndex " + winIndex);

		if(winIndex >= 0)
			{
			// The payout is looked up in the combo table with winIndex, even when the index came
			// from the wild check.
			winAmount = Objects.comboWinObject.getComboWin(winIndex);

			setWin();
			}
		else
			{
			winAmount = 0;
			}

		// Returns 0 when neither check matched.
		return winAmount;
		}

	public void setOn()
		{
		this.on = true;

		tint.set(this.activeColor);

		// Only switching on makes the stroke blink, and switching off leaves the stroke alone.
		this.strich.setOn();
		this.leftLamp.setOn();
		this.rightLamp.setOn();

		gameState = ON;
		}

	public void setOff()
		{
		this.on = false;

		tint.set(this.inactiveColor);

		this.leftLamp.setOff();
		this.rightLamp.setOff();

		gameState = OFF;
		}

	public void setWin()
		{
		gameState = WIN;
		// BET_LINE_WIN is sent with this line as sender, and the audio manager relies on that
		// when it casts the sender.
		PostMan.sendMessage(0, this, null, MessageList.BET_LINE_WIN, false);
		}

	public boolean isWin()
		{
		// True only after setWin and before showWin or exitWinMode changes the state.
		return gameState == WIN;
		}

	public void showWin(int winAmount)
		{
		if(D.log)
			Log.d("betLine showWin", this.type + " BETLINE WIN ");

		for(int i = 0; i < betLineWindows.length; i++)
			{
			if(D.log)
				Log.d("betLine showWin", this.type + " winSymbol " + betLineWindows[i].getSymbolType());
			}

		gameState = SHOW_WIN;

		this.tint.set(this.winColor);

		this.strich.setWin();
		this.leftLamp.setWin();
		this.rightLamp.setWin();

		// SHOW_WIN carries the win amount to its receivers.
		PostMan.sendMessage(0, this, null, MessageList.SHOW_WIN, winAmount);

		// The strike effect uses the first symbol of the winning combo.
		FX_Strike.init(Objects.mainDisplay, Objects.comboWinObject.getComboSymbol(this.winIndex, 0), 1);

		FX_Stars.init(Objects.mainDisplay, 1);

		}

	public void exitWinMode()
		{
		PostMan.sendMessage(0, this, null, MessageList.BET_LINE_FINISHED, false);

		// Sends BET_LINE_FINISHED first and then returns the line to ALIVE.
		gameState = ALIVE;
		}

	@Override
	public boolean onMessage(Message msg)
		{

		switch(msg.msgType)
			{

			// WAIT clears the previous result. SPIN_FINISHED triggers a fresh evaluation.
			case MessageList.WAIT:
				// Only the amount is cleared, and gameState keeps whatever it last held.
				winAmount = 0;
				break;

			case MessageList.SPIN_FINISHED:
				checkWin();
				break;
			}

		return true;
		}

	@Override
	public boolean active()
		{
		return this.active;
		}

	public boolean isOn()
		{
		return this.on;
		}

	}
