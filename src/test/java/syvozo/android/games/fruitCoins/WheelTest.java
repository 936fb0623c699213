package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;

import phone.Play;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.wheelOfFortune.WheelOfFortune;

public class WheelTest extends BonusGameTest
{
	final int[] wheelData = WheelOfFortune.wheelData.clone();

	@After
	public void restoreSlices()
	{
		System.arraycopy(wheelData, 0, WheelOfFortune.wheelData, 0, wheelData.length);
	}

	/** Every slice takes this value (FREE -1, LOSE 0) when the wheel next sets up its slices, so it stops on one. */
	static void slices(int value)
	{
		for(int i = 0; i < WheelOfFortune.wheelData.length; i += 4) WheelOfFortune.wheelData[i] = value;
	}

	/** With Fruit Shake running, a spin showing the wheel symbol brings the wheel in; waits for "touch to spin". */
	void wheel()
	{
		savedBonus("Fruit Shake", 23, 1);
		start();
		spin(Symbol.WHEEL, Symbol.WHEEL, Symbol.WHEEL);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WHEEL_OF_FORTUNE
				&& Objects.wheelOfFortune.gameState == WheelOfFortune.WAIT, 20);
	}

	/**
	 * A finger on the wheel 4 units from its hub, dragged fast round it in steps of 5 degrees and lifted.
	 * (The wheel lets go of a finger that holds still for a frame and grabs it again, so a single move
	 * could land on a new grab and turn nothing.)
	 */
	void dragWheel()
	{
		WheelOfFortune wheel = Objects.wheelOfFortune;
		float[] hub = pixel(wheel.endPos.x, wheel.endPos.y);
		float r = hub[1] - pixel(wheel.endPos.x, wheel.endPos.y + 4)[1];
		for(int degrees = 60; degrees <= 85; degrees += 5)
		{
			double a = Math.toRadians(degrees);
			float x = hub[0] + r * (float) Math.cos(a), y = hub[1] - r * (float) Math.sin(a);
			phone.touch(degrees == 60 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
			phone.run(degrees == 60 ? 0.15f : 0.05f);
			if(degrees == 85) phone.touch(MotionEvent.ACTION_UP, x, y);
		}
		runUntil(() -> wheel.gameState == WheelOfFortune.STOP, 5);
	}

	@Test
	public void aDragSpinsTheWheelWhoseSliceTimesCoinIsAddedToTheWinAndPaidOut()
	{
		slices(25);
		wheel();
		assertEquals("wheel", Play.open());
		dragWheel();
		runUntil(() -> Objects.slotMachine.gameState == StateList.RISIKO, 60);
		assertEquals(25 * 3, Objects.slotMachine.win);

		tap(STOP_CENTER);
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 30);
		assertEquals(100 + 25 * 3, Objects.slotMachine.credits);
		assertEquals("none", Play.open());
	}

	@Test
	public void aFreeSliceLetsTheWheelSpinAgainAndALoseSliceAddsNothing()
	{
		slices(WheelOfFortune.FREE);
		wheel();
		slices(WheelOfFortune.LOOSE);
		dragWheel();
		runUntil(() -> Objects.wheelOfFortune.gameState == WheelOfFortune.WAIT, 60);
		assertEquals(WheelOfFortune.FREE, Objects.wheelOfFortune.winAmount);
		assertEquals(StateList.WHEEL_OF_FORTUNE, Objects.slotMachine.gameState);
		assertEquals(0, Objects.slotMachine.win);

		dragWheel();
		runUntil(() -> Objects.slotMachine.gameState == StateList.WAIT, 60);
		assertEquals(WheelOfFortune.LOOSE, Objects.wheelOfFortune.winAmount);
		assertEquals(0, Objects.slotMachine.win);
		assertEquals(100, Objects.slotMachine.credits);
	}
}
