/*
 * Checks that saved progress survives pause and resume, destroy and relaunch, and a pause during
 * loading. Tests seed the fruitCoinsPrefs SharedPreferences, start the game, change its state and
 * cycle the lifecycle. They then compare the machine, the static Data fields and the bonuses in
 * BonusManager's private static bonusList, read by reflection. The last test writes library
 * statics itself and clears them afterwards.
 */
package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;
import syvozo.android.gamelib.social.GamePlatformManager;
import syvozo.android.games.fruitCoins.bonus.Bonus;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.slotMachineLib.SlotMachineData;
import syvozo.android.games.slotMachineLib.SlotMachineObjects;

/** Saved progress across pause, resume and a new launch. */
public class SaveTest extends GameTest
{
	@Test
	public void progressComesBackOnResumeAndOnANewLaunch()
	{
		// Seeds 500 credits, a best score of 900, 10 spins, and Fruit Bomb with no free spins and
		// a bonus count of 2.
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 500).putInt("highscore0", 900)
				.putInt("spinCounterAccum", 10).putString("bonus_name Fruit Bomb", "Fruit Bomb")
				.putInt("bonus_freeSpins Fruit Bomb", 0).putInt("bonus_bonusCounter Fruit Bomb", 2).commit();
		start();
		tap(BET);
		tap(BET);
		spin(4, 3, 2); // no win on 3 lines: 3 credits staked
		runUntil(() -> Objects.slotMachine.gameState == 1001, 20);
		// 500 minus the 3 credits staked on 3 lines gives 497.
		assertEquals(497, Objects.slotMachine.credits);
		phone.pauseAndResume();
		assertEquals(3, Objects.betLineButton.bet);
		// The one spin takes spinCounterAccum from 10 to 11; with no free spins, no bonus becomes
		// active.
		assertProgress(497, 11, 2);
		phone.destroy();
		start();
		assertProgress(497, 11, 2);
		// Each of the two launches counts one start: 4 becomes 6.
		assertEquals(6, Data.gameStartCounter);
	}

	void assertProgress(int credits, int spins, int fruitBombs)
	{
		assertEquals(credits, Objects.slotMachine.credits);
		assertEquals(credits, Data.credits);
		assertEquals(spins, Data.spinCounterAccum);
		assertEquals(900, Data.highscore[0]);
		assertEquals(fruitBombs, bonus("Fruit Bomb").getBonusCount());
		assertNull(BonusManager.getActiveBonus());
	}

	@Test
	public void aRunningBonusAndThePlayTimeAreNotCountedAgainOnResumeOrRelaunch()
	{
		savedPrefs().putInt("gameStartCounter", 4).putLong("playTime", 1000).putString("bonus_name Fruit Bomb", "Fruit Bomb")
				.putInt("bonus_freeSpins Fruit Bomb", 6).putInt("bonus_bonusCounter Fruit Bomb", 2).commit();
		start();
		assertRunning(bonus("Fruit Bomb"));
		// Moves the session start back 100 000 ms, which is 100 s of play.
		Data.playStartTime -= 100_000; // 100 s of this session
		phone.pauseAndResume();
		long saved = prefs().getLong("playTime", 0);
		// 1000 + 100 = 1100 s is saved, with up to 30 s of slack for the test's own running time.
		assertTrue(saved + " s", saved >= 1100 && saved < 1130);
		assertRunning(bonus("Fruit Bomb"));
		assertEquals(5, Objects.betLineButton.bet);
		assertEquals(3, Objects.coinButton.coin);
		phone.pauseAndResume();
		// The second pause adds only the time since the resume, not the 100 s again.
		assertTrue("the session before the first pause is counted once", prefs().getLong("playTime", 0) < saved + 30);
		phone.destroy();
		start();
		assertRunning(bonus("Fruit Bomb"));
	}

	void assertRunning(Bonus fruitBomb)
	{
		assertSame(fruitBomb, BonusManager.getActiveBonus());
		assertEquals(6, fruitBomb.getFreeSpins());
		assertEquals(2, fruitBomb.getBonusCount());
	}

	@Test
	public void pausingWhileLoadingSavesAndTheGameStillLoads()
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 777).commit();
		// a fresh process: no machine from an earlier launch in this JVM
		SlotMachineObjects.slotMachine = null;
		Objects.slotMachine = null;
		phone = new Phone(0, 0);
		// Pauses right after launch, while loading is still going on.
		phone.controller.pause();
		// The counter goes from 4 to 5 and is saved even though the pause came during loading.
		runUntil(() -> prefs().getInt("gameStartCounter", 0) == 5, 10); // saved while loading
		assertNull("paused before the machine was built", Objects.slotMachine);
		phone.controller.resume();
		// Resuming lets loading finish, and the machine is built with the saved 777 credits.
		runUntil(() -> Objects.slotMachine != null && Objects.slotMachine.gameState == 1001, 30);
		assertEquals(777, Objects.slotMachine.credits);
		assertTrue(Data.gameIsRunning);
	}

	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("fruitCoinsPrefs", Context.MODE_PRIVATE);
	}

	static Bonus bonus(String name)
	{
		// bonusList is private and static, so it is read by reflection; an unknown name throws
		// AssertionError.
		List<Bonus> bonuses = ReflectionHelpers.getStaticField(BonusManager.class, "bonusList");
		for(Bonus b : bonuses)
			if(b.getName().equals(name)) return b;
		throw new AssertionError("no bonus " + name);
	}

	@Test
	public void aSavedScoreLeavesTheHigherStoredHighestScore()
	{
		// as the library's loadPrefs leaves them: a score of 300 and a stored best of 900
		SlotMachineData.score = 300;
		SlotMachineData.highestScore = 900;
		GamePlatformManager.leaderboardScoreList.put(SlotMachineData.LEADERBOARD_HIGHEST_SCORE, 900);
		start();
		// Starting with a score of 300 must leave the stored best of 900 in place, both in the
		// library data and on the machine.
		assertEquals(900, SlotMachineData.highestScore);
		assertEquals(900, Objects.slotMachine.highScore);
		// Resets the shared statics, which outlive this test in the JVM.
		SlotMachineData.score = SlotMachineData.highestScore = 0;
		GamePlatformManager.leaderboardScoreList.clear();
	}
}
