/*
 * Holds every machine part in static fields so that any class can reach it. init clears the lists,
 * sets up states and win objects, then builds the reels, display, machine, buttons, bet lines,
 * ladders, logos, menus and bonus selector. Each particle object is stored in screen.objectList at
 * screen.IDCounter, which advances by one per object, so the screen's base update and render reach
 * them. Reels, main display, bonus display and touch draw stay out of that array, and
 * MachineScreen handles them directly. blendLogic and blendColors turn the slot machine's fade
 * state and elapsed time into blend factors and colours.
 */
package syvozo.android.games.fruitCoins;

import android.content.Context;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.TouchDraw.TouchDraw;
import syvozo.android.games.fruitCoins.audio.FruitCoinsAudioManager;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.betLines.WinFields;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.bonus.BonusSelector;
import syvozo.android.games.fruitCoins.bonus.FruitBombBonus;
import syvozo.android.games.fruitCoins.bonus.FruitShakeBonus;
import syvozo.android.games.fruitCoins.bonus.HiddenFruitsBonus;
import syvozo.android.games.fruitCoins.buttons.BetLineButton;
import syvozo.android.games.fruitCoins.buttons.CoinButton;
import syvozo.android.games.fruitCoins.buttons.MaxButton;
import syvozo.android.games.fruitCoins.buttons.StartButton;
import syvozo.android.games.fruitCoins.buttons.StopButton;
import syvozo.android.games.fruitCoins.displays.BonusDisplay;
import syvozo.android.games.fruitCoins.displays.MainDisplay;
import syvozo.android.games.fruitCoins.logos.FruitCoins;
import syvozo.android.games.fruitCoins.logos.MrGambles;
import syvozo.android.games.fruitCoins.menus.PayTable;
import syvozo.android.games.fruitCoins.patte.AdWarning;
import syvozo.android.games.fruitCoins.reels.CenterReel;
import syvozo.android.games.fruitCoins.reels.LeftReel;
import syvozo.android.games.fruitCoins.reels.RightReel;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.risiko.RisikoLeiter;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.wheelOfFortune.WheelOfFortune;
import syvozo.android.games.fruitCoins.winObjects.Combo;
import syvozo.android.games.fruitCoins.winObjects.Scatter;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

import java.util.ArrayList;
import java.util.List;

public class Objects
{
	public static CenterReel centerReel; 
	public static LeftReel leftReel;
	public static RightReel rightReel; 
	public static MainDisplay mainDisplay;
	public static BonusDisplay bonusDisplay;
	
	public static FruitCoinsSlotMachine slotMachine;
	public static MachineCover machineCover;
	
	public static BonusSelector bonusSelector;
	
	public static Patte patte;
	public static AdWarning adWarning;
	public static PayTable payTable;
	
	public static BetLine betLine01,
	  					  betLine02,
	  					  betLine03;
	
	
	public static WinFields winFields;
	public static Combo comboWinObject;
	public static Scatter scatterWinObject;
	
	public static StartButton   startButton;
	public static StopButton    stopButtonCenter,
						   	    stopButtonLeft,
						   	    stopButtonRight; 
	public static CoinButton coinButton;
	public static MaxButton maxButton;
	public static BetLineButton betLineButton;
	
	public static MrGambles mrGambles;
	public static FruitCoins fruitCoins;
	
	public static TouchDraw touchDraw;
	
	public static FruitCoinsAudioManager audioManager;
	public static Context context;
	
	public static WheelOfFortune wheelOfFortune;
	
	// lists
	public static List<SlotReel> reelList = new ArrayList<SlotReel>();
	public static List<StopButton> stopButtonList = new ArrayList<StopButton>();
	
	public static List<BetLine> betLineList = new ArrayList<BetLine>();
	
	public static List<Particle2D> displayList = new ArrayList<Particle2D>();
	
	public static List<RisikoLeiter> risikoLeiterList = new ArrayList<RisikoLeiter>();
	public static RisikoLeiter leftRisikoLeiter;
	public static RisikoLeiter rightRisikoLeiter;

	// switch id / action
	public static final int UP = 4000,
							DOWN = 4001,
							NONE = 4002;

	// id / event 
	public static final int STOP_BUTTON = 1003;
	public static final int RISIKO_LEVEL = 1000;
	public static final int RISIKO_BONUS = 1001;
	public static final int BET_LAMP = 1002;
	public static final int BUTTON = 1004;
	public static final int LOGO_FRUIT_COINS = 1005;
	public static final int DISPLAY = 1006;
	public static final int SYMBOL = 1007;
	public static final int DSF_COMBO = 2001;
	public static final int PAYTABLE_COMBO = 2000;

	public static boolean debugRender = false;
	
	/// placements 
	public static final Vector2D maxCenter = new Vector2D(4.995f, 8.471f);

	public static final int BONUS = 3000;
	
	static final Vector4D tint = new Vector4D();
	/**
	 * renderColor is the shared result buffer of blendColors, overwritten by each call that
	 * interpolates.
	 */
	public static final Vector4D renderColor = new Vector4D();


	public static void init(GLScreen screen) 
	{
		// Clearing first keeps a repeated init from stacking entries on top of those of the last
		// run.
		clearLists();
		
		StateList.init();
		
		WinObjectManager.init();
		
		winFields = WinObjectManager.getWinFields();
		
		// The win objects are registered with WinObjectManager and also kept here for direct
		// access.
		WinObjectManager.register(comboWinObject = new Combo(3));
		
		WinObjectManager.register(scatterWinObject = new Scatter(8, 3));
		
		// The centre and right reels copy the left reel's y, so all three share one row. Their x
		// values are 3.03, the machine centre 4.995, and 6.978.
		leftReel = new LeftReel(screen, 3.03f, 9.575f);
		centerReel = new CenterReel(screen, maxCenter.x, leftReel.pos.y);
		rightReel = new RightReel(screen, 6.978f, leftReel.pos.y);
		
		mainDisplay = new MainDisplay(screen);

		// Each assignment takes slot IDCounter and then advances it, so the order of these lines
		// is the order in objectList. The array holds 500 objects.
		screen.objectList[screen.IDCounter++] = slotMachine = new FruitCoinsSlotMachine(screen);
		screen.objectList[screen.IDCounter++] = machineCover = new MachineCover(screen);
		
		screen.objectList[screen.IDCounter++] = startButton = new StartButton(screen, 9.125f,  4.675f); 
		
		// Each stop button is tied to its reel and copies the left button's y.
		screen.objectList[screen.IDCounter++] = stopButtonLeft = new StopButton(screen, 3.068f, 5.800f, leftReel);
		screen.objectList[screen.IDCounter++] = stopButtonCenter = new StopButton(screen, maxCenter.x, stopButtonLeft.pos.y, centerReel);
		screen.objectList[screen.IDCounter++] = stopButtonRight = new StopButton(screen, 6.974f, stopButtonLeft.pos.y, rightReel);
		
		// addToObjectList returns the next free index, which becomes the new counter.
		screen.IDCounter = winFields.addToObjectList(screen.objectList, screen.IDCounter);
				
		screen.objectList[screen.IDCounter++] = betLine01 = new BetLine(screen, BetLine.LINE_1);
		screen.objectList[screen.IDCounter++] = betLine01 = new BetLine(screen, BetLine.LINE_2);
		screen.objectList[screen.IDCounter++] = betLine01 = new BetLine(screen, BetLine.LINE_3);
		screen.objectList[screen.IDCounter++] = betLine01 = new BetLine(screen, BetLine.LINE_4);		
		screen.objectList[screen.IDCounter++] = betLine01 = new BetLine(screen, BetLine.LINE_5);

		
		screen.objectList[screen.IDCounter++] = coinButton = new CoinButton(screen);
		screen.objectList[screen.IDCounter++] = maxButton = new MaxButton(screen);
		screen.objectList[screen.IDCounter++] = betLineButton = new BetLineButton(screen);
		
		screen.objectList[screen.IDCounter++] = leftRisikoLeiter = new RisikoLeiter(screen, Objects.RISIKO_LEVEL );
		screen.objectList[screen.IDCounter++] = rightRisikoLeiter = new RisikoLeiter(screen, Objects.RISIKO_BONUS );
		
		screen.objectList[screen.IDCounter++] = mrGambles = new MrGambles(screen);
		screen.objectList[screen.IDCounter++] = fruitCoins = new FruitCoins(screen);

		
		screen.objectList[screen.IDCounter++] = patte = new Patte(screen);
		screen.objectList[screen.IDCounter++] = payTable = new PayTable(screen);
		screen.objectList[screen.IDCounter++] = wheelOfFortune = new WheelOfFortune(screen);
		screen.objectList[screen.IDCounter++] = audioManager = new FruitCoinsAudioManager(screen);
		screen.objectList[screen.IDCounter++] = adWarning = new AdWarning(screen);
		

		// bonus
		
		screen.objectList[screen.IDCounter++] = bonusSelector = new BonusSelector(screen);

		// The bonus display stays outside objectList. MachineScreen updates and renders it only
		// while it is active.
		bonusDisplay = new BonusDisplay(screen);
		
		BonusManager.init();
		BonusManager.register(new HiddenFruitsBonus(true));
		BonusManager.register(new FruitBombBonus(false));
		BonusManager.register(new FruitShakeBonus(false));

		// Saved bonus state is loaded after the three bonuses are registered, and the selector
		// resumes only after that.
		BonusManager.load(Data.prefs);
		
		bonusSelector.resume(); 
		
		
		// touch draw
		touchDraw = new TouchDraw(screen);

	}

	/**
	 * Only the lists are emptied. The static object references keep their values.
	 */
	public static void dispose()
	{
		clearLists();

	}

	public static void clearLists() 
	{
		betLineList.clear();
		reelList.clear();
		stopButtonList.clear();
		displayList.clear();
		risikoLeiterList.clear();
		
	}


	/**
	 * Returns -1 when the slot machine is not fading. Otherwise it returns the blend factor for
	 * the given direction, with blendTrim as the value at blendFactor 0.
	 */
	public static float blendLogic(int blendSwitch, float blendTrim) 
	{
		float f = -1.0f;
		
		if (Objects.slotMachine.fade)
		{
			switch (blendSwitch)
			{
				case UP:
					// UP rises from blendTrim to 1. For example, trim 0.3 and blendFactor 0.5 give
					// 0.3 + 0.7 × 0.5 = 0.65.
					factor = blendTrim + (1.0f - blendTrim) * Objects.slotMachine.blendFactor;
					
					break;
					
				case DOWN:
					// DOWN falls from 1 to blendTrim. For example, trim 0.3 and blendFactor 0.5
					// give 1 − 0.7 × 0.5 = 0.65.
					factor = 1.0f - (1.0f - blendTrim) * Objects.slotMachine.blendFactor;
					
					break;
				
				// NONE and any other switch value land here, so the result is -1.
				default:
					factor = -1.0f;
					
					break;
			}
			
			// Only the upper bound is clamped, so a blendFactor above 1 cannot push the factor
			// past full.
			if (factor > 1.0f) { factor = 1.0f;}
				
			// lastFactor records the slot machine's blend factor from the most recent fading call.
			lastFactor = Objects.slotMachine.blendFactor;
			
			f = factor;
		}
		
		return f;
	}
	
	/**
	 * These are static, so every caller of blendLogic shares one factor and one lastFactor.
	 */
	static float factor, lastFactor;

	/**
	 * Linearly blends activeColor toward targetColor over blendDelay. Once time reaches the delay,
	 * the target vector itself is returned rather than a copy.
	 */
	public static Vector4D blendColors(Vector4D activeColor, Vector4D targetColor, float time, float blendDelay) 
	{
		float factor;
		
		if (time >= blendDelay) { return targetColor; }
 
		factor = time / blendDelay;
		
		// The difference is target minus active. Scaling it by the factor and adding active gives
		// the mix. For example, time 0.25 and delay 1 give active + 0.25 × (target − active).
		renderColor.set(targetColor).sub( activeColor );

		// A negative time clamps to 0, so the result then equals activeColor.
		if (factor > 1.0f) { factor = 1.0f;}
		else if (factor < 0.0f) { factor = 0.0f; }
		
		
		renderColor.scale(factor)
		           .add(activeColor);

		return renderColor;
	}
	
}
