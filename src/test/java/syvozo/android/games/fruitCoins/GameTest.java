package syvozo.android.games.fruitCoins;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import phone.Play;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.fruitCoins.bonus.BonusManager;

/**
 * Starts the game as the start command does (the activity, the phone stand-in) and acts as the player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	/** Screen pixels of the machine's buttons at Robolectric's default display (320x470), as the README lists them. */
	static final int[] START = { 289, 354 }, MAX = { 31, 354 }, BET = { 87, 379 }, COIN = { 233, 379 },
			STOP_LEFT = { 98, 319 }, STOP_CENTER = { 160, 319 }, STOP_RIGHT = { 222, 319 };

	Phone phone;

	/** A fresh process: the game's statics outlive an earlier test's game, and a bonus left running there locks the bet. */
	@Before
	public void freshProcess()
	{
		BonusManager.setActiveBonus(null);
	}

	@After
	public void end()
	{
		if(phone != null) phone.destroy();
	}

	/** Launches the game and lets it run until the machine waits for the player. */
	Phone start()
	{
		Object earlier = Objects.slotMachine; // left in the statics by an earlier launch in this JVM
		phone = new Phone(0, 0);
		runUntil(() -> Objects.slotMachine != earlier && Objects.slotMachine != null && Objects.slotMachine.gameState == 1001, 30);
		return phone;
	}

	void tap(int[] button)
	{
		phone.tap(button[0], button[1]);
	}

	/** Runs frames until the condition holds; fails after the given seconds. */
	void runUntil(BooleanSupplier condition, float seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end) throw new AssertionError("timed out after " + seconds + " s: " + Play.status());
			phone.run(0.05f);
		}
	}

	/** Picks the options-menu item with that title, as the MENU key's menu does. */
	void menu(String title)
	{
		if(!Play.menu(phone, title)) throw new AssertionError("no menu item " + title);
	}

	/**
	 * Taps START, waits until the three stop buttons light, places the symbol types (left, center, right
	 * reel) on the whole reel so that its windows show them, and taps the stop buttons. The game's
	 * evaluation then runs on what the reels show.
	 */
	void spin(int left, int center, int right)
	{
		startReels();
		stopReels(left, center, right);
	}

	void startReels()
	{
		tap(START);
		runUntil(() -> Objects.stopButtonLeft.on && Objects.stopButtonCenter.on && Objects.stopButtonRight.on, 15);
	}

	void stopReels(int left, int center, int right)
	{
		int[] types = { left, center, right };
		for(int i = 0; i < types.length; i++)
			for(Symbol s : Objects.reelList.get(i).symbolList) s.setType(types[i]);
		tap(STOP_LEFT);
		tap(STOP_CENTER);
		tap(STOP_RIGHT);
	}

	/** The game's saved preferences, as an earlier session left them. */
	static SharedPreferences.Editor savedPrefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("fruitCoinsPrefs", Context.MODE_PRIVATE).edit();
	}
}
