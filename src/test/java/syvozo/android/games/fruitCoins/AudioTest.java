package syvozo.android.games.fruitCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.slotMachineLib.SlotMachineAssets;

public class AudioTest extends GameTest
{
	/**
	 * Asset paths that the phone's sound record is queried with.
	 */
	static final String SPIN_START = "sounds/69717__lukaso__start-1.ogg", REEL_STOP = "sounds/slot_machine_spin_stop_06.ogg",
			RISK_LOOP = "sounds/gamemachine09.ogg";

	@Test
	public void spinAndReelStopsPlayTheirSounds() throws Exception
	{
		start();
		// Clears earlier plays, so only sounds from this spin count.
		phone.sounds().clearPlayed();
		tap(START);
		assertTrue(phone.played(SPIN_START));
		assertFalse(phone.played(REEL_STOP));
		// Waits up to 5 s for the left stop button to reach type 3003 before tapping it.
		runUntil(() -> Objects.stopButtonLeft.type == 3003, 5);
		tap(STOP_LEFT);
		assertTrue(phone.played(REEL_STOP));
	}

	@Test
	public void pauseStopsTheRiskLoopAndResumeStartsItAgainUntilItIsStopped() throws Exception
	{
		start();
		// The risk ladder's start and end messages, as Risiko sends them on the game's thread.
		Gdx.app.postRunnable(() -> PostMan.sendMessage(0, 5000));
		phone.run(0.3f);
		// The start message has looped the risk sound once.
		assertEquals(1, phone.loops(RISK_LOOP));
		phone.pauseAndResume();
		// Pausing stops the loop and resuming starts it again, so the count becomes 2.
		assertEquals(2, phone.loops(RISK_LOOP));

		Gdx.app.postRunnable(() -> PostMan.sendMessage(0, 5002));
		phone.run(0.3f);
		phone.pauseAndResume();
		// After the end message, pause and resume must not start the loop again, so the count
		// stays at 2.
		assertEquals(2, phone.loops(RISK_LOOP));
	}

	@Test
	public void theMusicSettingAppliesWhileNoMusicIsLoaded()
	{
		start();
		assertNull(SlotMachineAssets.music); // the game loads no music
		// updateMusic runs with music still null and must leave musicIsPlaying false.
		SlotMachineAssets.updateMusic();
		assertFalse(SlotMachineAssets.musicIsPlaying);
	}
}
