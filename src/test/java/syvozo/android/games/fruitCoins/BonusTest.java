package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import phone.Play;
import syvozo.android.games.fruitCoins.bonus.Bonus;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.wheelOfFortune.WheelOfFortune;

public class BonusTest extends BonusGameTest
{
	/**
	 * Three scatters move the machine into BONUS_SELECTOR; the helper then waits until the
	 * selector has slid in so that taps land on it.
	 */
	void openSelector()
	{
		spin(Symbol.SCATTER, Symbol.SCATTER, Symbol.SCATTER);
		runUntil(() -> Objects.slotMachine.gameState == StateList.BONUS_SELECTOR, 15);
		selectorReady();
	}

	/**
	 * Taps the arrow and waits until the named panel is active and settled, because a tap during
	 * the slide may miss.
	 */
	void swipe(String arrow, String panel)
	{
		tapAt(arrow(arrow));
		runUntil(() -> Objects.bonusSelector.getActiveBonusView().getName().equals(panel)
				&& Objects.bonusSelector.getActiveBonusView().gameState == 1, 10);
	}

	/**
	 * Tapping the active panel starts its bonus, and the machine returns to WAIT once the selector
	 * has closed.
	 */
	void startPanelBonus()
	{
		tapAt(Objects.bonusSelector.getActiveBonusView());
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
	}

	@Test
	public void threeScattersOpenTheSelectorWhoseArrowsSwipeLockedPanelsRefuseAndBackClosesIt()
	{
		start();
		openSelector();
		assertEquals("bonus_selector", Play.open());
		assertEquals("Hidden Fruits", Objects.bonusSelector.getActiveBonusView().getName());

		swipe("rightArrow", "Fruit Bomb");
		// Fruit Bomb is locked, so the tap starts nothing and the selector stays open.
		tapAt(Objects.bonusSelector.getActiveBonusView());
		phone.run(0.5f);
		assertNull(BonusManager.getActiveBonus());
		assertEquals(StateList.BONUS_SELECTOR, Objects.slotMachine.gameState);
		// the panel's "needs 3x Hidden Fruits to unlock"
		assertEquals(3, BonusManager.checkBonusConditions(bonus(FRUIT_BOMB)));

		swipe("leftArrow", "Hidden Fruits");
		// Back closes the selector without starting a bonus, and the credits stay at 249.
		phone.back();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT && !Objects.bonusSelector.active, 15);
		assertNull(BonusManager.getActiveBonus());
		assertEquals(249, Objects.slotMachine.credits);
		assertEquals("none", Play.open());
	}

	@Test
	public void aTappedPanelStartsItsBonusWhoseSpinsAreFreeWithTheBetLockedAtMax()
	{
		start();
		openSelector();
		startPanelBonus();
		Bonus bonus = BonusManager.getActiveBonus();
		assertSame(bonus(HIDDEN_FRUITS), bonus);
		// Hidden Fruits starts with 12 free spins, and this is its first start.
		assertEquals(12, bonus.freeSpins);
		assertEquals(1, bonus.bonusCounter);
		assertTrue(Objects.bonusDisplay.active);
		int credits = Objects.slotMachine.credits;

		// Both taps are refused during the bonus, so bet and coin stay at their maximum of 5 and
		// 3.
		tap(BET);
		tap(COIN);
		assertEquals(5, Objects.betLineButton.bet);
		assertEquals(3, Objects.coinButton.coin);
		spinWithoutWin();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		// The free spin costs no credits and uses one of the 12 spins.
		assertEquals(credits, Objects.slotMachine.credits);
		assertEquals(11, bonus.freeSpins);
		assertSame(bonus, BonusManager.getActiveBonus());
	}

	@Test
	public void hiddenFruitsWildStandsForTheWinningSymbolAndMorphsIntoIt()
	{
		savedBonus("Hidden Fruits", 12, 1);
		start();
		// The wild on the left reel stands in for banana, giving three bananas on each of the 5
		// lines.
		spin(Symbol.MR_GAMBLE, Symbol.BANANE, Symbol.BANANE);
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		// 5 lines of banana, banana, banana (18) at coin 3
		assertEquals(5 * 18 * 3, Objects.slotMachine.win);
		// Every left-reel window must also show the wild turning into banana.
		for(SlotWindow window : Objects.leftReel.windowList)
		{
			assertTrue(window.getSymbol().symbolMorph.active);
			assertEquals(Symbol.BANANE, window.getSymbol().symbolMorph.type);
		}
	}

	@Test
	public void fruitBombPaysFruitLinesThreeTimes()
	{
		savedBonus("Fruit Bomb", 15, 1);
		start();
		// Three cherries on 5 lines pay 16 each at coin 3, and Fruit Bomb triples that to 720.
		spin(Symbol.KIRSCHE, Symbol.KIRSCHE, Symbol.KIRSCHE);
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		// 5 lines of 3 cherries (16) at coin 3, times 3
		assertEquals(5 * 16 * 3 * 3, Objects.slotMachine.win);
	}

	@Test
	public void fruitShakePutsTheWheelOnAReelWhoseSymbolStartsTheWheelThatTheBackKeyEnds()
	{
		savedBonus("Fruit Shake", 23, 1);
		start();
		startReels();
		// During Fruit Shake, exactly one wheel symbol is placed across all reels.
		int wheels = 0;
		for(SlotReel reel : Objects.reelList)
			for(Symbol s : reel.symbolList)
				if(s.getType() == Symbol.WHEEL) wheels++;
		assertEquals(1, wheels);

		// All three reels are forced to show the wheel, which opens the wheel of fortune.
		stopReels(Symbol.WHEEL, Symbol.WHEEL, Symbol.WHEEL);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WHEEL_OF_FORTUNE, 20);
		assertEquals("wheel", Play.open());
		runUntil(() -> Objects.wheelOfFortune.gameState == WheelOfFortune.WAIT, 15);

		// Ending the wheel with Back wins nothing: credits stay at 100 and one free spin is used,
		// 23 down to 22.
		phone.back();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT && !Objects.wheelOfFortune.active, 15);
		assertEquals(0, Objects.slotMachine.win);
		assertEquals(100, Objects.slotMachine.credits);
		assertEquals(22, BonusManager.getActiveBonus().freeSpins);
	}

	@Test
	public void bonusProgressIsKeptAcrossResumeAndTheNextLaunch()
	{
		start();
		openSelector();
		startPanelBonus();
		spinWithoutWin();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);

		// Pause and resume must restore the bonus with 11 spins, counter 1 and the locked bet of 5
		// and coin of 3.
		phone.pauseAndResume();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 10);
		Bonus bonus = BonusManager.getActiveBonus();
		assertSame(bonus(HIDDEN_FRUITS), bonus);
		assertEquals(11, bonus.freeSpins);
		assertEquals(1, bonus.bonusCounter);
		assertEquals(5, Objects.betLineButton.bet);
		assertEquals(3, Objects.coinButton.coin);

		// A fresh launch reads the same progress back from the saved preferences.
		phone.destroy();
		start();
		bonus = BonusManager.getActiveBonus();
		assertSame(bonus(HIDDEN_FRUITS), bonus);
		assertEquals(11, bonus.freeSpins);
		assertEquals(1, bonus.bonusCounter);
		assertTrue(Objects.bonusDisplay.active);
	}

	@Test
	public void theLastFreeSpinIsFreeThenTheBonusEndsAtOneLineCoinOneAndSpinsArePaidAgain()
	{
		savedBonus("Fruit Bomb", 1, 1);
		start();
		Bonus bonus = BonusManager.getActiveBonus();
		assertSame(bonus(FRUIT_BOMB), bonus);
		// The last free spin still pays as Fruit Bomb: cherry, any, any (2) on 5 lines at coin 3,
		// tripled, is 90.
		spin(Symbol.KIRSCHE, Symbol.BANANE, Symbol.ERDBEERE);
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		// still a Fruit Bomb spin: 5 lines of cherry, any, any (2) at coin 3, times 3
		assertEquals(5 * 2 * 3 * 3, Objects.slotMachine.win);
		// Leaves the risk state, after which the bonus ends, bet and coin return to 1, and the 90
		// is added to the 100 credits.
		tap(STOP_CENTER);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		assertNull(BonusManager.getActiveBonus());
		assertEquals(0, bonus.freeSpins);
		assertEquals(1, Objects.betLineButton.bet);
		assertEquals(1, Objects.coinButton.coin);
		assertEquals(100 + 90, Objects.slotMachine.credits);
		runUntil(() -> !Objects.bonusDisplay.active, 5);

		// the bet is the player's again at once, and the next spin is paid
		tap(BET);
		tap(COIN);
		assertEquals(2, Objects.betLineButton.bet);
		assertEquals(2, Objects.coinButton.coin);
		spinWithoutWin();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		// The paid spin costs 2 lines at coin 2, which is 4 credits.
		assertEquals(100 + 90 - 4, Objects.slotMachine.credits);
	}

	@Test
	public void aBonusUnlocksTheNextOnlyAfterItWasStartedThreeTimes()
	{
		// Each of the first two bonuses has been started twice already.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 100)
				.putString("bonus_name Hidden Fruits", "Hidden Fruits").putInt("bonus_bonusCounter Hidden Fruits", 2)
				.putString("bonus_name Fruit Bomb", "Fruit Bomb").putInt("bonus_bonusCounter Fruit Bomb", 2).commit();
		start();
		openSelector();
		assertFalse(bonus(FRUIT_BOMB).isOn());
		// the locked panel's "needs 1x Hidden Fruits", which does not unlock it
		assertEquals(1, BonusManager.checkBonusConditions(bonus(FRUIT_BOMB)));
		assertFalse(bonus(FRUIT_BOMB).isOn());
		startPanelBonus();
		// This third start of Hidden Fruits unlocks Fruit Bomb for the next selector.
		assertEquals(3, bonus(HIDDEN_FRUITS).bonusCounter);

		openSelector();
		assertTrue(bonus(FRUIT_BOMB).isOn());
		assertFalse(bonus(FRUIT_SHAKE).isOn());
		swipe("rightArrow", "Fruit Bomb");
		startPanelBonus();
		assertSame(bonus(FRUIT_BOMB), BonusManager.getActiveBonus());
		// Starting Fruit Bomb ends the running Hidden Fruits and clears its free spins.
		assertFalse(bonus(HIDDEN_FRUITS).isActive());
		assertEquals(0, bonus(HIDDEN_FRUITS).freeSpins);
		assertEquals(3, bonus(FRUIT_BOMB).bonusCounter);
		// Fruit Shake's panel is unlocked from now on
		assertEquals(0, BonusManager.checkBonusConditions(bonus(FRUIT_SHAKE)));
	}

	@Test
	public void restoringInactiveBonusesKeepsTheirCountsAndThePlayersBet()
	{
		// Two bonuses are saved as started but not running, so the player's bet is not locked.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 100)
				.putString("bonus_name Hidden Fruits", "Hidden Fruits").putInt("bonus_bonusCounter Hidden Fruits", 2)
				.putString("bonus_name Fruit Bomb", "Fruit Bomb").putInt("bonus_bonusCounter Fruit Bomb", 1).commit();
		start();
		assertNull(BonusManager.getActiveBonus());
		// Two BET taps raise the bet from 1 to 3, and one COIN tap raises the coin from 1 to 2;
		// these must survive resume.
		tap(BET);
		tap(BET);
		tap(COIN);
		phone.pauseAndResume();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 10);
		assertNull(BonusManager.getActiveBonus());
		assertEquals(3, Objects.betLineButton.bet);
		assertEquals(2, Objects.coinButton.coin);
		assertEquals(2, bonus(HIDDEN_FRUITS).bonusCounter);
		assertEquals(1, bonus(FRUIT_BOMB).bonusCounter);
	}

	@Test
	public void theLastCreditSpentOnTheScattersLeavesTheFreeSpinsToPlay()
	{
		// With only 1 credit, the scatter spin spends the last one.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 1).commit();
		start();
		openSelector();
		assertEquals(0, Objects.slotMachine.credits);
		startPanelBonus();
		spinWithoutWin();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 20);
		// The bonus spin is free, so the spins go from 12 to 11 while the credits stay at 0.
		assertEquals(11, bonus(HIDDEN_FRUITS).freeSpins);
		assertEquals(0, Objects.slotMachine.credits);
		assertEquals("none", Play.open());
	}
}
