package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import phone.Phone;
import syvozo.android.games.fruitCoins.states.StateList;

/** The ad banner: a failed request shows the placeholder, and the timer asks again while it fails. */
public class BannerTest extends GameTest
{
	@Test
	public void aFailedBannerShowsThePlaceholderAndIsAskedForAgain()
	{
		start();
		assertEquals(View.VISIBLE, Data.patteView.getVisibility());
		assertEquals(View.INVISIBLE, phone.activity.adView.getVisibility());
		assertTrue(Data.adError);
		assertFalse("the Advertising strip stays hidden", Objects.adWarning.renderable);
		Data.maxAdWaitTime = 1; // the 90-second timer, shortened
		try
		{
			// the next request fails as well and brings the placeholder back
			Data.patteView.setVisibility(View.GONE);
			runUntil(() -> Data.patteView.getVisibility() == View.VISIBLE, 10);
			// after a banner that loaded, the timer asks for none
			Data.adError = false;
			Data.patteView.setVisibility(View.GONE);
			phone.run(2.5f);
			assertEquals(View.GONE, Data.patteView.getVisibility());
		}
		finally
		{
			Data.maxAdWaitTime = 90;
		}
	}

	@Test
	public void aScreen740PixelsWideGetsTheLeaderboard()
	{
		Object earlier = Objects.slotMachine;
		phone = new Phone(740, 470);
		runUntil(() -> Objects.slotMachine != earlier && Objects.slotMachine != null && Objects.slotMachine.gameState == StateList.WAIT, 30);
		assertTrue(Data.ADSIZE_IAB_LEADERBOARD);
		assertEquals(728, Data.bannerSize.x, 0);
		assertEquals(90, Data.bannerSize.y, 0);
	}
}
