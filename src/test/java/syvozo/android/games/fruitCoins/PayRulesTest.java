package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.winObjects.Wild;

/** The rules the win evaluation rests on: the pay table, the bet lines' windows, the wild and the multiplier. */
public class PayRulesTest extends GameTest
{
	@Test
	public void payTablePaysTheBestMatchingCombination()
	{
		start();
		int[][] cases = {
				// every row of the pay table
				{ 5, 2, 3, 2 }, { 5, 5, 2, 5 }, { 5, 5, 6, 7 }, { 5, 5, 5, 16 }, { 4, 4, 6, 8 }, { 4, 4, 4, 10 },
				{ 3, 3, 6, 12 }, { 3, 3, 3, 14 }, { 2, 2, 6, 16 }, { 2, 2, 2, 18 }, { 6, 6, 6, 100 }, { 1, 1, 1, 200 },
				// ANY matches every symbol, also the scatter; the combination must start at the first reel
				{ 5, 8, 8, 2 }, { 5, 5, 8, 5 }, { 3, 5, 5, 0 }, { 2, 5, 5, 0 },
				// near misses
				{ 2, 2, 3, 0 }, { 4, 6, 4, 0 }, { 6, 6, 1, 0 }, { 1, 1, 2, 0 }, { 8, 8, 8, 0 }, { 7, 7, 7, 0 } };
		for(int[] c : cases)
			assertEquals(c[0] + " " + c[1] + " " + c[2], c[3], lineWin(0, new int[][] { { 2, c[0], 2 }, { 3, c[1], 3 }, { 4, c[2], 4 } }));
	}

	@Test
	public void eachBetLineReadsItsOwnWindows()
	{
		start();
		// windows 0..2 of each reel; line 1 the middle row, 2 and 3 the outer rows, 4 and 5 the diagonals
		int[][] reels = { { 1, 2, 5 }, { 1, 2, 5 }, { 1, 2, 1 } };
		int[] pays = { 18, 5, 200, 2, 0 };
		for(int line = 0; line < 5; line++) assertEquals("line " + (line + 1), pays[line], lineWin(line, reels));
	}

	@Test
	public void hiddenFruitsWildStandsInForTheBestSymbol()
	{
		savedPrefs().putInt("gameStartCounter", 4).putString("bonus_name Hidden Fruits", "Hidden Fruits")
				.putInt("bonus_freeSpins Hidden Fruits", 5).commit();
		start();
		assertEquals("Hidden Fruits", BonusManager.getActiveBonus().getName());
		int[][] cases = {
				{ 1, 2, 2, 18 }, { 2, 1, 2, 18 }, { 2, 2, 1, 18 }, { 6, 6, 1, 100 }, { 1, 5, 5, 16 }, { 5, 1, 6, 7 }, { 5, 1, 2, 5 },
				// two wilds take the best line they can make; three wilds pay as three Mr Gambles
				{ 1, 1, 2, 18 }, { 1, 1, 6, 100 }, { 1, 1, 1, 200 },
				// a single wild does not make a lone cherry; a wild beside only scatters and wheels stands in for nothing
				{ 1, 3, 4, 0 }, { 1, 8, 8, 0 }, { 7, 1, 8, 0 }, { 3, 4, 1, 0 } };
		for(int[] c : cases)
			assertEquals(c[0] + " " + c[1] + " " + c[2], c[3], lineWin(0, new int[][] { { 2, c[0], 2 }, { 3, c[1], 3 }, { 4, c[2], 4 } }));
	}

	@Test
	public void fruitBombTriplesOnlyFruitLinesAndSpinsFree()
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 10).putString("bonus_name Fruit Bomb", "Fruit Bomb")
				.putInt("bonus_freeSpins Fruit Bomb", 5).commit();
		start();
		assertEquals(5, Objects.betLineButton.bet);
		assertEquals(3, Objects.coinButton.coin);
		// the 10 credits are fewer than the stake of 15, but a bonus spin is free
		// line 1: 5 5 5 pays 16 x coin 3 x 3; line 2: 6 6 6 pays 100 x coin 3, no fruit; the others lose
		PlayTest.spinAndStop(this, new int[][] { { 2, 5, 6 }, { 3, 5, 6 }, { 4, 5, 6 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		assertEquals(16 * 3 * 3 + 100 * 3, Objects.slotMachine.win);
		assertEquals(10, Objects.slotMachine.credits);
	}

	@Test
	public void ladderTopEndsTheGambleAndPaysItsValue()
	{
		start();
		tap(COIN);
		runUntil(() -> Objects.coinButton.coin == 2, 10);
		// line 1: 1 1 1 pays 200 x coin 2: the left ladder between its top levels 400 and 800
		PlayTest.spinAndStop(this, new int[][] { { 2, 1, 2 }, { 3, 1, 3 }, { 4, 1, 4 } });
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 20);
		assertEquals(400, Objects.slotMachine.win);
		assertTrue(Objects.leftRisikoLeiter.on);
		PlayTest.gambleOn(this, Objects.leftRisikoLeiter, 800);
		assertEquals(800, Objects.slotMachine.win);
		assertTrue(Objects.leftRisikoLeiter.isFinished());
		runUntil(() -> Objects.slotMachine.gameState == StateList.PAYOUT, 10);
		assertEquals(800, Data.lastWin);
	}

	/** Puts the symbols into the windows of the three reels (windows 0..2 each) and evaluates that bet line, on the GL thread. */
	int lineWin(int line, int[][] reels)
	{
		int[] win = new int[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			for(int r = 0; r < 3; r++)
			{
				SlotReel reel = Objects.reelList.get(r);
				for(int w = 0; w < 3; w++)
				{
					reel.windowList[w].setSymbol(reel.symbolList.get(w));
					reel.windowList[w].getSymbol().setType(reels[r][w]);
				}
			}
			BetLine betLine = Objects.betLineList.get(line);
			win[0] = betLine.checkWin();
			done.countDown();
		});
		runUntil(() -> done.getCount() == 0, 10);
		return win[0];
	}

	@Test
	public void wildTriesEverySymbolOnThreeWildPositions()
	{
		Wild wild = new Wild(Symbol.MR_GAMBLE);
		Set<String> tried = new HashSet<>();
		for(int[] line = wild.loopSymbols(new int[3]); line != null; line = wild.loopSymbols(line)) tried.add(Arrays.toString(line));
		for(int a = 1; a <= 8; a++)
			for(int b = 1; b <= 8; b++)
				for(int c = 1; c <= 8; c++) assertTrue(a + " " + b + " " + c, tried.contains(Arrays.toString(new int[] { a, b, c })));
	}
}
