/*
 * Plays the base game through taps on the machine's buttons and checks the state each tap leaves.
 * It covers bet, coin and max, the stake charged at start, reel stops, wins shown line by line,
 * the risk ladders, collect, game over, the library bet controller and particle gravity. Game code
 * runs on the libGDX GL thread, so tests poll the shared static Objects fields with runUntil
 * instead of reading them at once. spinAndStop and placeOnStop rig each outcome by rewriting the
 * symbols of every reel as it stops. gambleOn times a GAMBLE release to a chosen ladder level, and
 * PayRulesTest reuses these static helpers.
 */
package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import phone.Phone;
import phone.Play;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.buttons.SlotButton;
import syvozo.android.games.fruitCoins.displays.CreditsDisplay;
import syvozo.android.games.fruitCoins.fx.FX;
import syvozo.android.games.fruitCoins.fx.FX_BlendAdditive;
import syvozo.android.games.fruitCoins.fx.FX_NinjaCoins;
import syvozo.android.games.fruitCoins.fx.FX_Stars;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.risiko.RisikoLeiter;
import syvozo.android.games.fruitCoins.risiko.RisikoLevel;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.slotMachineLib.SlotMachineBetController;

/** The base game's jobs, played as the player does from the start command. */
public class PlayTest extends GameTest
{
	@Test
	public void welcomeGreetsThenWaitsWithTheCreditsStrip()
	{
		// Keeps the previous machine so the wait below can tell this launch's machine from a
		// leftover static one.
		Object earlier = Objects.slotMachine;
		// Builds the phone here so that the test sees the machine from its WELCOME state on.
		phone = new Phone(0, 0);
		runUntil(() -> Objects.slotMachine != earlier && Objects.slotMachine != null && Objects.slotMachine.gameState == StateList.WELCOME, 30);
		runUntil(() -> "HELLO".equals(Objects.mainDisplay.text), 10);
		assertEquals("**newbie**", Objects.mainDisplay.subText);
		// The credits strip stays out while the greeting shows and slides in only after the
		// machine reaches WAIT.
		assertFalse(creditsStripIn());
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 10);
		runUntil(this::creditsStripIn, 5);
		// No saved credits were seeded, so the machine begins with 250.
		assertEquals(250, Objects.slotMachine.credits);
	}

	@Test
	public void betButtonLightsLinesOneToFiveAndBackToOne()
	{
		start();
		// From 1 line, each BET tap adds one line, and the fifth tap wraps back to 1.
		for(int lines : new int[] { 2, 3, 4, 5, 1 })
		{
			tap(BET);
			runUntil(() -> Objects.betLineButton.bet == lines, 10);
			for(int i = 0; i < 5; i++)
			{
				BetLine line = Objects.betLineList.get(i);
				assertEquals("line " + (i + 1) + " of " + lines, i < lines, line.isOn());
				// Lamps of lines that are on have a red tint of 1, and lamps of lines that are off
				// are dimmed to 0.5; the comparison is exact, with a delta of 0.
				assertEquals(i < lines ? 1f : 0.5f, line.leftLamp.tint.r, 0);
				assertEquals(i < lines ? 1f : 0.5f, line.rightLamp.tint.r, 0);
			}
		}
	}

	@Test
	public void coinButtonCyclesOneToThree()
	{
		start();
		// The coin goes 1, 2, 3 and then wraps back to 1.
		for(int coin : new int[] { 2, 3, 1 })
		{
			tap(COIN);
			runUntil(() -> Objects.coinButton.coin == coin, 10);
		}
	}

	@Test
	public void maxButtonTogglesFullAndSingleBet()
	{
		start();
		tap(BET);
		runUntil(() -> Objects.betLineButton.bet == 2, 10);
		tap(MAX);
		runUntil(() -> Objects.betLineButton.bet == 5, 10);
		assertEquals(3, Objects.coinButton.coin);
		for(BetLine line : Objects.betLineList) assertTrue(line.isOn());
		tap(MAX);
		runUntil(() -> Objects.betLineButton.bet == 1, 10);
		assertEquals(1, Objects.coinButton.coin);
		for(int i = 0; i < 5; i++) assertEquals(i == 0, Objects.betLineList.get(i).isOn());
	}

	@Test
	public void startChargesTheStakeOrRefusesWhenCreditsAreShort()
	{
		// 12 credits is below the full stake of 5 lines times coin 3, which is 15.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 12).commit();
		start();
		tap(MAX);
		runUntil(() -> Objects.betLineButton.bet * Objects.coinButton.coin == 15, 10);
		tap(START);
		// A refused start only shows a message: the state stays WAIT and the credits are
		// untouched.
		runUntil(() -> "Not enough coins".equals(Objects.mainDisplay.text), 10);
		assertEquals(StateList.WAIT, Objects.slotMachine.gameState);
		assertEquals(12, Objects.slotMachine.credits);
		// BET wraps to one line, coin 3 stays: four lines make a stake of 12, all the credits
		for(int lines : new int[] { 1, 2, 3, 4 })
		{
			tap(BET);
			runUntil(() -> Objects.betLineButton.bet == lines, 10);
		}
		tap(START);
		runUntil(() -> Objects.slotMachine.gameState == StateList.SPIN, 10);
		assertEquals(0, Objects.slotMachine.credits);
		assertEquals("lets rock!", Objects.mainDisplay.text);
		// An accepted start puts every reel into SPIN.
		for(SlotReel reel : Objects.reelList) assertEquals(SlotReel.SPIN, reel.gameState);
	}

	@Test
	public void stopButtonsStopEachReelOnItsSymbolsAndTheMachineEvaluates()
	{
		start();
		tap(START);
		runUntil(() -> Objects.slotMachine.gameState == StateList.SPIN, 10);
		// Called only once SPIN is reached, because placeOnStop marks a reel as spun only after it
		// has seen the reel leave WAIT.
		placeOnStop(new int[][] { { 2, 2, 2 }, { 3, 3, 3 }, { 4, 4, 4 } });
		int[][] stops = { STOP_LEFT, STOP_CENTER, STOP_RIGHT };
		for(int i = 0; i < 3; i++)
		{
			SlotReel reel = Objects.reelList.get(i);
			// Stops go left to right, each only after that reel's stop button has lit.
			runUntil(() -> reel.stopButton.on, 10);
			tap(stops[i]);
			// the first stop of this game fills the reel's windows, which were empty
			runUntil(() -> reel.gameState == SlotReel.WAIT && reel.windowList[0].getSymbol() != null
					&& reel.windowList[1].getSymbol() != null && reel.windowList[2].getSymbol() != null, 10);
			// Once stopped, window w holds the symbol at reel position w.
			for(int w = 0; w < 3; w++) assertEquals(w, reel.windowList[w].getSymbol().getReelPosY());
			// The machine stays in SPIN until the third reel stops.
			if(i < 2) assertEquals(StateList.SPIN, Objects.slotMachine.gameState);
		}
		runUntil(() -> Objects.slotMachine.gameState != StateList.SPIN, 10);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		runUntil(() -> "come try again".equals(Objects.mainDisplay.text), 5);
		assertEquals(0, Objects.slotMachine.win);
		// The symbols make no line, so the credits are 250 minus the stake of 1.
		assertEquals(249, Objects.slotMachine.credits);
	}

	@Test
	public void winsAreShownLineByLineAndSummedTimesCoin()
	{
		start();
		tap(BET);
		tap(BET);
		tap(COIN);
		// Two BET taps and one COIN tap give 3 lines at coin 2, a stake of 6.
		runUntil(() -> Objects.betLineButton.bet == 3 && Objects.coinButton.coin == 2, 10);
		// line 1 (middle): 3 3 6 pays 12, line 2: 2 2 6 pays 16, line 3: 5 5 6 pays 7
		spinAndStop(new int[][] { { 5, 3, 2 }, { 5, 3, 2 }, { 6, 6, 6 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.BILL, 20);
		List<String> shown = new ArrayList<>();
		List<Integer> lines = new ArrayList<>();
		// Samples the game every 0.05 s while BILL lasts. It records each change of subText, so
		// that each shown line adds one entry, and each line the first time it enters SHOW_WIN.
		while(Objects.slotMachine.gameState == StateList.BILL)
		{
			String amount = Objects.mainDisplay.subText;
			if(amount != null && (shown.isEmpty() || !amount.equals(shown.get(shown.size() - 1)))) shown.add(amount);
			for(int i = 0; i < 5; i++)
				if(Objects.betLineList.get(i).gameState == BetLine.SHOW_WIN && !lines.contains(i + 1)) lines.add(i + 1);
			phone.run(0.05f);
		}
		assertEquals(Arrays.asList("12x2", "16x2", "7x2"), shown);
		assertEquals(Arrays.asList(1, 2, 3), lines);
		assertEquals(StateList.RISIKO, Objects.slotMachine.gameState);
		// (12 + 16 + 7) × 2 = 70 waits in RISIKO; the credits are still only the charged 244
		// because the win is not yet paid.
		assertEquals((12 + 16 + 7) * 2, Objects.slotMachine.win);
		assertEquals(250 - 6, Objects.slotMachine.credits);
	}

	@Test
	public void riskLadderGambleTakesTheLitLevel()
	{
		start();
		// line 1 (middle): 5 5 4 pays 5: the left ladder (0, 5, 10, 20...) on the MAX button
		spinAndStop(new int[][] { { 2, 5, 2 }, { 3, 5, 3 }, { 4, 4, 4 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		assertEquals(5, Objects.slotMachine.win);
		RisikoLeiter ladder = Objects.leftRisikoLeiter;
		assertTrue(ladder.on);
		assertFalse(Objects.rightRisikoLeiter.on);
		// In RISIKO the MAX button becomes the left ladder's GAMBLE and the centre stop becomes
		// COLLECT.
		assertEquals(SlotButton.RISIKO_BTN, Objects.maxButton.type);
		assertEquals(SlotButton.COLLECT_BTN, Objects.stopButtonCenter.type);
		gambleOn(this, ladder, 10);
		assertEquals(10, Objects.slotMachine.win);
		assertEquals(StateList.RISIKO, Objects.slotMachine.gameState);
		// Gambling onto level 0 loses the win, and the machine goes back to WAIT with only the
		// stake gone.
		gambleOn(this, ladder, 0);
		assertEquals(0, Objects.slotMachine.win);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		assertEquals(249, Objects.slotMachine.credits);
	}

	@Test
	public void collectPaysTheWinIntoTheCreditsOneByOne()
	{
		start();
		// line 1 (middle): 1 1 1 pays 200: the right ladder (.., 200, 500) on the START button
		spinAndStop(new int[][] { { 2, 1, 2 }, { 3, 1, 3 }, { 4, 1, 4 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		assertEquals(200, Objects.slotMachine.win);
		assertTrue(Objects.rightRisikoLeiter.on);
		// STOP_CENTER acts as COLLECT here.
		tap(STOP_CENTER);
		runUntil(() -> Objects.slotMachine.gameState == StateList.PAYOUT, 10);
		// Credits must only rise and never pass 249 + 200 = 449. More than 5 separate rises shows
		// a count-up rather than a single jump.
		int last = Objects.slotMachine.credits, steps = 0;
		while(Objects.slotMachine.gameState == StateList.PAYOUT)
		{
			int credits = Objects.slotMachine.credits;
			assertTrue(credits >= last && credits <= 449);
			if(credits > last) steps++;
			last = credits;
			phone.run(0.05f);
		}
		assertTrue("counted up in steps: " + steps, steps > 5);
		assertEquals(StateList.WAIT, Objects.slotMachine.gameState);
		assertEquals(449, Objects.slotMachine.credits);
		assertEquals(0, Objects.slotMachine.win);
	}

	@Test
	public void gameOverOffersANewGameWith250Credits()
	{
		loseTheLastCredit();
		// The restart button resets the game to 250 credits, 1 line and coin 1, and the next START
		// charges 1 again.
		assertTrue(phone.press("start new game"));
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		assertEquals("none", Play.open());
		assertEquals(250, Objects.slotMachine.credits);
		assertEquals(1, Objects.betLineButton.bet);
		assertEquals(1, Objects.coinButton.coin);
		tap(START);
		runUntil(() -> Objects.slotMachine.gameState == StateList.SPIN, 10);
		assertEquals(249, Objects.slotMachine.credits);
	}

	@Test
	public void gameOverQuitEndsTheGame()
	{
		loseTheLastCredit();
		assertTrue(phone.press("quit"));
		assertTrue(phone.activity.isFinishing());
	}

	/** Starts with 1 credit and loses it: the machine reaches game over with the restart dialog open. */
	void loseTheLastCredit()
	{
		// With 1 credit the losing spin leaves 0, which leads to GAME_OVER.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 1).commit();
		start();
		spinAndStop(new int[][] { { 2, 2, 2 }, { 3, 3, 3 }, { 4, 4, 4 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.GAME_OVER, 20);
		// The restart dialog may open after the state change, so this waits for it.
		runUntil(() -> "restart".equals(Play.open()), 10);
		assertEquals(0, Objects.slotMachine.credits);
	}

	/** Holds the finger on the ladder's GAMBLE button and lifts it just after the level of that value lights. */
	static void gambleOn(GameTest test, RisikoLeiter ladder, int value)
	{
		RisikoLevel level = null;
		// The value must be one of the ladder's levels; otherwise lit stays null and the loop
		// below fails.
		for(RisikoLevel l : ladder.levelList) if(l.level == value) level = l;
		RisikoLevel lit = level;
		// The left ladder's GAMBLE sits on MAX and the right ladder's on START.
		int[] button = ladder == Objects.leftRisikoLeiter ? MAX : START;
		SlotButton gamble = ladder == Objects.leftRisikoLeiter ? Objects.maxButton : Objects.startButton;
		test.runUntil(() -> gamble.on, 10);
		// The finger stays down while the ladder moves its light from level to level.
		test.phone.touch(MotionEvent.ACTION_DOWN, button[0], button[1]);
		long end = System.currentTimeMillis() + 10000;
		// Busy-waits in real time, because the GL thread advances without the test. It releases
		// only when the target level has just turned ACTIVE (stateTime under 0.05 s) and GAMBLE is
		// still on, so that level is still lit when the up event lands; it gives up after 10 s.
		while(!(lit.gameState == RisikoLevel.ACTIVE && lit.stateTime < 0.05f && gamble.on))
		{
			if(System.currentTimeMillis() > end) throw new AssertionError("level " + value + " never lit");
			try { Thread.sleep(2); } catch(InterruptedException e) { }
		}
		test.phone.touch(MotionEvent.ACTION_UP, button[0], button[1]);
		// Runs 0.15 s so the release is processed before the caller asserts.
		test.phone.run(0.15f);
	}

	void spinAndStop(int[][] windows)
	{
		spinAndStop(this, windows);
	}

	/** Taps START, then stops the reels; each reel shows the given symbols in its windows 0..2 once it stops. */
	static void spinAndStop(GameTest test, int[][] windows)
	{
		test.tap(START);
		test.runUntil(() -> Objects.slotMachine.gameState == StateList.SPIN, 10);
		placeOnStop(windows);
		int[][] stops = { STOP_LEFT, STOP_CENTER, STOP_RIGHT };
		for(int i = 0; i < 3; i++)
		{
			SlotReel reel = Objects.reelList.get(i);
			test.runUntil(() -> reel.stopButton.on, 10);
			test.tap(stops[i]);
		}
	}

	/** On the GL thread, as soon as each reel stops (before the machine evaluates), puts the symbols in its windows. */
	static void placeOnStop(int[][] windows)
	{
		// The runnable re-posts itself each frame and keeps its per-reel flags across those runs.
		Gdx.app.postRunnable(new Runnable()
		{
			boolean[] spun = new boolean[3], placed = new boolean[3];

			@Override
			public void run()
			{
				boolean all = true;
				for(int r = 0; r < 3; r++)
				{
					SlotReel reel = Objects.reelList.get(r);
					// spun stays true once a reel has been seen outside WAIT, so a reel that has
					// not yet started is never rewritten.
					spun[r] |= reel.gameState != SlotReel.WAIT;
					// A reel that has spun and now waits has just stopped; its windows are set
					// once, in that frame.
					if(spun[r] && !placed[r] && reel.gameState == SlotReel.WAIT)
					{
						for(int w = 0; w < 3; w++) reel.windowList[w].getSymbol().setType(windows[r][w]);
						placed[r] = true;
					}
					all &= placed[r];
				}
				// Re-posted until all three reels are placed, then it drops out.
				if(!all) Gdx.app.postRunnable(this);
			}
		});
	}

	/**
	 * The first CreditsDisplay in the list decides; if there is none, the strip counts as out.
	 */
	boolean creditsStripIn()
	{
		for(Object display : Objects.displayList)
			if(display instanceof CreditsDisplay) return ((CreditsDisplay) display).active;
		return false;
	}

	@Test
	public void aBetCutToShortCreditsIsOneTheyCover()
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 7).commit();
		start();
		boolean[] paid = new boolean[2];
		Gdx.app.postRunnable(() -> {
			// the library's bet controller over this machine: 1 to 3 coins of 1 credit on 1 to 5 lines
			SlotMachineBetController bet = new SlotMachineBetController(Objects.slotMachine, 1, 3, 1, 1, 5, 90001, 90002, 90003);
			bet.updateMaxBet(); // 15 credits: cut to the coins that 7 credits cover on 5 lines
			// 7 credits cover coin 1 on 5 lines, a stake of 5, which leaves 2.
			paid[1] = bet.payBet();
			// Set after payBet, so the test thread stops waiting only once paid[1] holds the
			// result.
			paid[0] = true;
		});
		runUntil(() -> paid[0], 5);
		assertTrue(paid[1]);
		assertEquals(2, Objects.slotMachine.credits);
	}

	@Test
	public void ladderStopOnTheLowerOfTheTwoTopLevelsGoesOn()
	{
		start();
		tap(COIN);
		runUntil(() -> Objects.coinButton.coin == 2, 10);
		// line 1: 1 1 1 pays 200 x coin 2: the left ladder between its top levels 400 and 800
		spinAndStop(new int[][] { { 2, 1, 2 }, { 3, 1, 3 }, { 4, 1, 4 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		// 400 is the lower of the two top levels, so the gamble goes on instead of finishing.
		gambleOn(this, Objects.leftRisikoLeiter, 400);
		// A further 1.5 s shows that the ladder does not finish by itself either.
		phone.run(1.5f);
		assertFalse(Objects.leftRisikoLeiter.isFinished());
		assertEquals(StateList.RISIKO, Objects.slotMachine.gameState);
		assertEquals(400, Objects.slotMachine.win);
	}

	@Test
	public void aStarBurstFallsByTheSizeOfItsStars()
	{
		start();
		// Stars spawn into FX_BlendAdditive's pool and ninja coins into FX's pool; each pool is
		// filtered by its effect type.
		assertFallByOwnSize(() -> FX_Stars.init(5, 10, 1), FX_BlendAdditive.fxParticle, FX.STARS);
	}

	@Test
	public void ninjaStarsFallByTheirOwnSize()
	{
		start();
		assertFallByOwnSize(() -> FX_NinjaCoins.init(5, 10, FX_NinjaCoins.STARS, 1), FX.fxParticle, FX.NINJA_COINS);
	}

	/** Spawns on the GL thread and checks there, at once, that each new particle's gravity is twice its area. */
	void assertFallByOwnSize(Runnable spawn, Particle2D[] pool, int type)
	{
		// Collects every misfit so that one failure lists them all.
		List<String> wrong = new ArrayList<>();
		int[] spawned = new int[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			spawn.run();
			for(Particle2D p : pool)
				if(p != null && p.active && p.type == type && p.age == 0)
				{
					spawned[0]++;
					// forces.y must be −2 × width × height within 1e-5; for example, a size of 3
					// by 2 needs −12.
					if(Math.abs(p.forces.y + 2 * p.size.x * p.size.y) > 1e-5f) wrong.add(p.forces.y + " for " + p.size);
				}
			done.countDown();
		});
		runUntil(() -> done.getCount() == 0, 10);
		// Guards against an empty spawn, which would pass the check with nothing tested.
		assertTrue(spawned[0] > 0);
		assertEquals(new ArrayList<String>(), wrong);
	}
}
