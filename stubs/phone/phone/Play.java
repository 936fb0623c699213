/*
 * The start command: launches fruitCoinsActivity under Robolectric through the phone stand-in and plays the
 * player's actions read from standard input, one a line (tap X Y, menu ITEM, back, press TEXT, wait S, pause,
 * relaunch, quit).
 * After each line it prints what the player would see, read from the game's own fields.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.states.StateList;

@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play() throws Exception
	{
		String[] size = System.getProperty("play.size", "").split("x");
		Phone phone = size.length == 2 ? new Phone(Integer.parseInt(size[0]), Integer.parseInt(size[1])) : new Phone(0, 0);
		System.out.println("started " + phone.graphics.getWidth() + "x" + phone.graphics.getHeight() + ": " + status());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !phone.activity.isFinishing())
		{
			String[] word = line.trim().split("\\s+", 2);
			String arg = word.length > 1 ? word[1] : "";
			switch(word[0])
			{
				case "tap":
					String[] xy = arg.split("\\s+");
					phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "drag": // a finger down at X0 Y0, moved in steps to X1 Y1, and up there
					String[] p = arg.split("\\s+");
					float x0 = Float.parseFloat(p[0]), y0 = Float.parseFloat(p[1]), x1 = Float.parseFloat(p[2]), y1 = Float.parseFloat(p[3]);
					phone.touch(MotionEvent.ACTION_DOWN, x0, y0);
					phone.run(0.15f);
					for(int i = 1; i <= 5; i++)
					{
						phone.touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
						phone.run(0.05f);
					}
					phone.touch(MotionEvent.ACTION_UP, x1, y1);
					phone.run(0.15f);
					break;
				case "menu":
					if(!menu(phone, arg)) System.out.println("no menu item " + arg);
					break;
				case "back":
					phone.back();
					break;
				case "press":
					if(!phone.press(arg)) System.out.println("no button " + arg);
					break;
				case "wait":
					phone.run(Float.parseFloat(arg));
					break;
				case "pause":
					phone.pauseAndResume();
					break;
				case "relaunch": // a new launch of the game, the saved preferences kept; waits for the new machine
					Object earlier = Objects.slotMachine;
					phone.destroy();
					phone = new Phone(0, 0);
					for(int i = 0; i < 300 && Objects.slotMachine == earlier; i++) phone.run(0.1f);
					break;
				case "quit":
					phone.destroy();
					break;
				case "":
					continue;
				default:
					System.out.println("unknown: " + line);
					continue;
			}
			if(phone.destroyed) break;
			Intent opened = shadowOf(phone.activity).getNextStartedActivity();
			System.out.println("> " + line + ": " + status() + sounds(phone) + (opened == null ? "" : " opened=" + opened.getAction() + " " + opened.getData()));
		}
		if(phone.activity.isFinishing() && !phone.destroyed) System.out.println("the game ended: activity finishing");
		phone.destroy();
		System.out.println("activity destroyed");
	}

	/** Picks the options-menu item with that title, as the MENU key's menu does. */
	public static boolean menu(Phone phone, String title)
	{
		// Each call builds a new menu and calls only onCreateOptionsMenu. Android also calls
		// onPrepareOptionsMenu before it shows the options menu, so anything an override of that
		// method would change in the items is not seen here.
		Menu menu = new RoboMenu(phone.activity);
		phone.activity.onCreateOptionsMenu(menu);
		for(int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			if(item.getTitle().toString().equalsIgnoreCase(title))
			{
				phone.activity.onOptionsItemSelected(item);
				phone.run(0.5f);
				return true;
			}
		}
		return false;
	}

	/** The sounds under the assets' sounds/ that played since the last line. */
	static String sounds(Phone phone) throws java.io.IOException
	{
		StringBuilder played = new StringBuilder();
		for(String sound : phone.activity.getAssets().list("sounds"))
			if(phone.played("sounds/" + sound)) played.append(played.length() == 0 ? " sounds=" : ",").append(sound);
		phone.sounds().clearPlayed();
		return played.toString();
	}

	/** One line of what the player sees. */
	public static String status()
	{
		if(Objects.slotMachine == null) return "loading";
		return "state=" + stateName(Objects.slotMachine.gameState)
				+ " credits=" + Objects.slotMachine.credits
				+ " lines=" + Objects.betLineButton.bet
				+ " coin=" + Objects.coinButton.coin
				+ " bet=" + Objects.betLineButton.bet * Objects.coinButton.coin
				+ " win=" + Objects.slotMachine.win
				+ (BonusManager.getActiveBonus() == null ? "" : " bonus=" + BonusManager.getActiveBonus().getName().replace(' ', '_') + " freeSpins=" + BonusManager.getActiveBonus().freeSpins)
				+ " open=" + open()
				+ " banner=" + (Data.patteView != null && Data.patteView.getVisibility() == View.VISIBLE ? "placeholder" : "none");
	}

	public static String stateName(int state)
	{
		for(Field field : StateList.class.getFields())
			try
			{
				if(field.getType() == int.class && field.getInt(null) == state) return field.getName();
			}
			catch(IllegalAccessException e) { }
		return "" + state;
	}

	/** The dialog or overlay that is open, or none. */
	public static String open()
	{
		Dialog dialog = Phone.openDialog();
		if(dialog != null)
		{
			String[] names = { "quit", "restart", "about", "more apps", "high score" };
			String[] views = { "quitView", "restartView", "aboutView", "moreAppsView", "highscoreView" };
			for(int i = 0; i < views.length; i++)
				if(dialogOf(views[i]) == dialog) return names[i].replace(' ', '_');
			return "dialog";
		}
		if(Objects.payTable != null && Objects.payTable.active()) return "pay_table";
		if(Objects.wheelOfFortune != null && Objects.wheelOfFortune.active) return "wheel";
		if(Objects.bonusSelector != null && Objects.bonusSelector.active) return "bonus_selector";
		if(Objects.slotMachine.gameState == StateList.RISIKO) return "risk_ladder";
		return "none";
	}

	static Object dialogOf(String view)
	{
		try
		{
			Field field = Data.class.getDeclaredField(view);
			field.setAccessible(true);
			Object holder = field.get(null);
			if(holder == null) return null;
			Field dialog = holder.getClass().getDeclaredField("dialog");
			dialog.setAccessible(true);
			return dialog.get(holder);
		}
		catch(ReflectiveOperationException e)
		{
			return null;
		}
	}
}
