package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;
import phone.Play;

/** The back key, the quit dialog and the interstitial asked for before the game ends. */
public class QuitTest extends GameTest
{
	@Test
	public void backClosesTheWheelAndTheBonusSelectorElseAsksToQuit()
	{
		// a saved Fruit Shake bonus has its last free spin: its wheel symbol in a window brings the wheel of fortune
		savedPrefs().putInt("gameStartCounter", 4).putString("bonus_name Fruit Shake", "Fruit Shake")
				.putInt("bonus_freeSpins Fruit Shake", 1).putInt("bonus_bonusCounter Fruit Shake", 1).commit();
		start();
		spin(7, 3, 2);
		runUntil(() -> Objects.wheelOfFortune.active, 10);
		phone.back();
		runUntil(() -> Objects.slotMachine.gameState == 1001, 20);
		assertNull(Phone.openDialog());
		spin(8, 8, 8); // three scatters bring the bonus selector
		runUntil(() -> Objects.bonusSelector.active, 10);
		phone.back();
		runUntil(() -> !Objects.bonusSelector.active, 10);
		assertNull(Phone.openDialog());
		runUntil(() -> Objects.slotMachine.gameState == 1001, 20);
		phone.back();
		assertEquals("quit", Play.open());
	}

	@Test
	public void quitNoGoesOnAndYesEndsTheGameAfterAskingForAnAd()
	{
		start();
		phone.back();
		assertEquals("quit", Play.open());
		assertTrue(phone.press("no"));
		assertNull(Phone.openDialog());
		phone.run(0.5f);
		assertFalse(phone.activity.isFinishing());
		phone.back();
		assertTrue(phone.press("yes"));
		phone.idle();
		assertTrue(Data.quitGameAfterAdvertising);
		assertEquals("the first start asks Chartboost", 1, Data.interstitial);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void offlineQuitEndsAtOnce()
	{
		start();
		ConnectivityManager network = (ConnectivityManager) phone.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		phone.back();
		assertTrue(phone.press("yes"));
		phone.idle();
		assertFalse(Data.quitGameAfterAdvertising);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void everyInterstitialChoiceEndsTheGameWhenNoAdShows()
	{
		start();
		// { starts, chosen network, chosen after the choice on quitting }; the stand-ins show no ad
		int[][] cases = { { 1, Data.APPFLOOD, Data.CHARTBOOST }, { 5, Data.NULL, Data.NULL },
				{ 5, Data.APPFLOOD, Data.APPFLOOD }, { 5, Data.CHARTBOOST, Data.CHARTBOOST },
				{ 5, Data.NON_GAME_INTERSTITIAL, Data.NON_GAME_INTERSTITIAL } };
		for(int[] c : cases)
		{
			Data.gameStartCounter = c[0];
			Data.interstitial = c[1];
			quitAndExpectTheEnd(c[2], "starts " + c[0] + ", network " + c[1]);
		}
		// no Chartboost session: AppBrain, then AppFlood are asked
		phone.activity.chartBoost = null;
		Data.interstitial = Data.CHARTBOOST;
		quitAndExpectTheEnd(Data.CHARTBOOST, "AppBrain and AppFlood");
	}

	void quitAndExpectTheEnd(int chosen, String which)
	{
		ReflectionHelpers.setField(phone.activity, "mFinished", false);
		phone.back();
		assertTrue(which, phone.press("yes"));
		phone.idle();
		assertEquals(which, chosen, Data.interstitial);
		assertTrue(which, phone.activity.isFinishing());
	}
}
