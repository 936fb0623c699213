/*
 * Drives the running game through its options menu and checks what each entry opens. The pay table
 * pauses the machine and closes on the back key. The about and more-apps dialogs start ACTION_VIEW
 * store intents. The high-score dialog lists a table that a payout updated. Each test starts the
 * game and picks an entry with menu, then reads Play.open for the screen's name and
 * Phone.openDialog for its views.
 */
package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import phone.Phone;
import phone.Play;

/** The options menu: pay table, about, more apps and high score. */
public class MenuTest extends GameTest
{
	@Test
	public void payTableSlidesInPausesTheMachineAndTheBackKeyClosesIt()
	{
		start();
		menu("pay table");
		assertEquals("pay_table", Play.open());
		tap(START); // the machine is paused under the table: no spin, no stake
		assertEquals(1001, Objects.slotMachine.gameState);
		assertEquals(250, Objects.slotMachine.credits);
		phone.back();
		// The table leaves with an animation, so this waits until it is inactive, then runs half a
		// second more so that any dialog the back key opened would be showing.
		runUntil(() -> !Objects.payTable.active, 5);
		phone.run(0.5f);
		assertNull("the back key only closed the table", Phone.openDialog());
		// Credits are still 250 after the table closes, so the START tapped under it left no spin
		// behind.
		assertEquals(250, Objects.slotMachine.credits);
	}

	@Test
	public void aboutShowsTextVersionAndRatesTheGameInTheStore()
	{
		start();
		menu("about");
		assertEquals("about", Play.open());
		String text = text(Phone.openDialog().getWindow().getDecorView());
		assertTrue(text, text.contains("please take a moment to rate it"));
		assertTrue(text, text.contains("(v1.0)"));
		// Asserted true so that a missing button fails here and not later at the intent lookup;
		// shadowOf then hands back the intent the click started.
		assertTrue(phone.press("rate Fruit Coins"));
		Intent store = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=syvozo.android.games.fruitCoins", store.getDataString());
	}

	@Test
	public void moreAppsOpensTheStoreAndCloses()
	{
		start();
		menu("more apps");
		assertEquals("more_apps", Play.open());
		assertTrue(phone.press("show more apps"));
		Intent store = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/search?q=syvozo.android.games&c=apps", store.getDataString());
		// The press must also dismiss the more-apps dialog.
		assertNull(Phone.openDialog());
	}

	@Test
	public void aPayoutEntersTheHighScoreTableShownByTheMenu()
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 500)
				.putInt("highscore0", 900).putInt("highscore1", 400).commit();
		start();
		spin(5, 2, 2); // cherry, any, any: a win of 2, paid without the ladder
		runUntil(() -> Objects.slotMachine.gameState == 1001, 20);
		// 500 credits, minus the stake of 1, plus the win of 2, gives 501.
		assertEquals(501, Objects.slotMachine.credits);
		// the balance with the win, 501, takes the second place
		assertArrayEquals(new int[] { 900, 501, 400, 0, 0, 0, 0, 0, 0, 0 }, Data.highscore);
		// newHighscore holds the zero-based place of the new entry, so 1 is the second row; the
		// dialog numbers its rows from 1.
		assertEquals(1, Data.newHighscore);
		menu("high score");
		assertEquals("high_score", Play.open());
		String text = text(Phone.openDialog().getWindow().getDecorView());
		assertTrue(text, text.contains("1.  -  900 - ") && text.contains("2.  -  501 - ") && text.contains("3.  -  400 - "));
	}

	/** Every text of the dialog's views, one after another. */
	static String text(View view)
	{
		// A TextView ends the recursion, and its text gets a newline so that neighbouring texts
		// cannot run together in a contains check.
		if(view instanceof TextView) return ((TextView) view).getText() + "\n";
		StringBuilder all = new StringBuilder();
		// Views that are neither text nor groups add nothing; groups are walked depth first,
		// children in index order.
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}
}
