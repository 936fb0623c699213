/*
 * Extends the game shell so that pausing also records music play time. Once a slot machine exists,
 * it logs the two leaderboard scores and the session win, which is current credits minus
 * SlotMachineData.startCredits.
 */
package syvozo.android.games.slotMachineLib;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.GDXGame;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.social.GamePlatformManager;

public class SlotMachineGame extends GDXGame
{

	String TAG = "SlotMachineGame";

	public SlotMachineGame()
	{
		if(D.log)Log.d( TAG , " constructor ");
	}

	@Override
	public void pause()
	{
		super.pause();
		if(D.log)Log.d( TAG +  "*********", " pause " );

		SlotMachineAssets.setMusicPlayTime();

		SlotMachineData.getSessionPlayTime();

		// While the game is still loading there is no machine yet, and nothing to log.
		if(SlotMachineObjects.slotMachine == null) return;

		// For example, 310 current credits against a start of 250 logs a session win of 60; this
		// local value does not touch SlotMachineData.sessionWin.
		long sessionWin = SlotMachineObjects.slotMachine.getCredits() - SlotMachineData.startCredits ;

		if(D.log)Log.d( TAG + "*********", " pause sessionWin " + sessionWin );
		if(D.log)Log.d( TAG + "*********", " pause credits " +  SlotMachineObjects.slotMachine.getCredits() );
		if(D.log)Log.d( TAG + "*********", " pause highscore " + GamePlatformManager.getScore(SlotMachineData.LEADERBOARD_HIGHEST_SCORE));
		if(D.log)Log.d( TAG + "*********", " pause highestPayout " + GamePlatformManager.getScore(SlotMachineData.LEADERBOARD_HIGHEST_PAYOUT));

	}

}
