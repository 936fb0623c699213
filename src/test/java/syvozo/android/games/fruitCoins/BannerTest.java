package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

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
}
