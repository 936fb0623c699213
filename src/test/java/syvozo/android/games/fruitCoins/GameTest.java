package syvozo.android.games.fruitCoins;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import phone.Play;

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

	@After
	public void end()
	{
		if(phone != null) phone.destroy();
	}

	/** Launches the game and lets it run until its machine (not one an earlier test left in the statics) waits for the player. */
	Phone start()
	{
		FruitCoinsSlotMachine before = Objects.slotMachine;
		phone = new Phone(0, 0);
		runUntil(() -> Objects.slotMachine != null && Objects.slotMachine != before && Objects.slotMachine.gameState == 1001, 10);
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

	/** The game's saved preferences, as an earlier session left them. */
	static SharedPreferences.Editor savedPrefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("fruitCoinsPrefs", Context.MODE_PRIVATE).edit();
	}
}
