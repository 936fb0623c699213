/*
 * Saves preferences, calls start(), and checks that the slot machine reaches WAIT holding the
 * saved 777 credits and that Data.gameIsRunning is set.
 */
package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syvozo.android.games.fruitCoins.states.StateList;

public class StartTest extends GameTest
{
	@Test
	public void startReachesTheMachineWithTheSavedCredits()
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 777).commit();
		start();
		assertEquals(StateList.WAIT, Objects.slotMachine.gameState);
		assertEquals(777, Objects.slotMachine.credits);
		assertTrue(Data.gameIsRunning);
	}
}
