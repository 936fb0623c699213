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
import syvozo.android.games.fruitCoins.reels.SlotReel;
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
	 * One spin as the player plays it (START, then the three STOP buttons), with every symbol of each reel set
	 * to the given type first, so the windows show left/center/right whatever the stops; returns once the reels stopped.
	 */
	void spin(int left, int center, int right)
	{
		int[] types = { left, center, right };
		SlotReel[] reels = { Objects.leftReel, Objects.centerReel, Objects.rightReel };
		for(int i = 0; i < 3; i++)
			for(Symbol s : reels[i].symbolList) s.setType(types[i]);
		tap(START);
		runUntil(() -> Objects.stopButtonList.stream().allMatch(b -> b.type == 3003), 15);
		tap(STOP_LEFT);
		tap(STOP_CENTER);
		tap(STOP_RIGHT);
		runUntil(() -> Objects.slotMachine.gameState != 1002, 20);
	}

	/** The game's saved preferences, as an earlier session left them. */
	static SharedPreferences.Editor savedPrefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("fruitCoinsPrefs", Context.MODE_PRIVATE).edit();
	}
}
