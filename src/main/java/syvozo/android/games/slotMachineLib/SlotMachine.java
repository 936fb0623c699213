/*
 * Holds the slot machine's money state (credits, score, high score, highest payout and wins) and
 * copies each change into the static SlotMachineData fields so the values outlive this object. The
 * constructor registers with PostMan and seeds credits and score from SlotMachineData. init() then
 * reloads the credits, fetches both leaderboard values through GamePlatformManager before setting
 * the score, and resets the win. update() advances the inherited state machine and raises newState
 * only for the update in which gameState changes, which hasNewState() reports. Scores and payouts
 * above the cached best are submitted to the matching leaderboard.
 */
package syvozo.android.games.slotMachineLib;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.social.GamePlatformManager;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;

public class SlotMachine extends Particle2D implements MessageUser
{
	/**
	 * Game state seen at the end of the previous update(); comparing it with gameState is how a
	 * state change is detected.
	 */
	public int lastGameState;
	public boolean newState;

	public int		symbolMultiplier = 0;
	public int		wildSymbol = 0;
	public int		scatterSymbol = 0;

	public final Vector2D			windowOrigin;
	public final Vector2D			windowEnding;
	public boolean		test;
	public float		windowWidth = 8.25f;
	public float		windowHeight = 5.2f;

	// default bet controller
	public SlotMachineBetController defaultBetController;

	public final Vector2D			windowPos;

	public boolean		start;
	public int win;
	public int credits;
	public int highScore;
	/**
	 * Cached best payout that setHighestPayout compares against; it stays 0 until
	 * getHighestPayout() reads the leaderboard, which init() does.
	 */
	int highestPayout;
	public int currentWin; // win from last game

	public boolean fade;
	public float blendFactor;			// blend fade in / fade out
	public float maxBlendTime;
	public boolean bingo;

	public SlotMachineBetController betController;

	//---------------------------------------------------------------------
	public SlotMachine(GLScreen screen)
	{
		super(screen);

		windowOrigin = new Vector2D();
		windowEnding = new Vector2D();

		test = false;
		windowPos = new Vector2D();
		start = true;

		blendFactor = 1.0f;
		maxBlendTime = 0.5f;

		updateShape();

		receiveMessage = true;	// set to receive messages

		if( D.log ) Log.d( " machine ", " size " +size + " windowOrigin " +windowOrigin+ " windowEnding " +windowEnding );
		renderable = false;

		// receiveMessage is set before this call, so the object is already marked as a message
		// receiver when PostMan registers it.
		PostMan.register( this );

		// take the credits from the shared slot machine data
		credits = SlotMachineData.credits;
		// Score starts equal to the credits here; init() later replaces it with the stored
		// SlotMachineData.score.
		score = credits;
	}

	//----------------------------------------------------------------------
	@Override
	public void init()
	{
		if( D.log ) Log.d( " machine ", " init " );

		// set start credits to loaded credits
		if( D.log ) Log.d( " machine ", " set start credits to " + SlotMachineData.credits );
		setCredits( SlotMachineData.credits);

		// set high scores first, so the start score is weighed against the stored highest score
		getHighScore();
		getHighestPayout();

		if( D.log ) Log.d( " machine ", " set start score to " + SlotMachineData.score );
		// Because highScore was loaded just above, a stored score beats it only if it is really
		// higher, e.g. stored 1200 against leaderboard 1000 makes 1200 the new high score and
		// submits it.
		setScore( SlotMachineData.score );

		setWin( 0 );		// reset win;

		newState = true;

		blendFactor = -1;

		active = true;
		start = true;
	}

	//---------------------------------------------------------------
	@Override
	public void update(float deltaTime)
	{
		// Advancing the state machine may change gameState, which the comparison below picks up in
		// this same update.
		stateMachine.update(deltaTime);

		// check if we have a new game state
        if( gameState != lastGameState )
        {
        	newState = true;
        	if( D.log ) Log.d( " machine ", " upd - new State " +gameState );
        }
        else newState = false;

        // Remembering the state makes the next update report false unless the state changes again.
        lastGameState = gameState;
	}

	//---------------------------------------------------------------
	public boolean hasNewState()
	{
		return newState;
	}

	//---------------------------------------------------------------
	public void setCredits( int  credits )
	{
		this.credits = credits;
		// Mirrored into the shared data because the constructor and init() read credits back from
		// there.
		SlotMachineData.credits = credits;
	}

	//---------------------------------------------------------------
	public int getCredits()
	{
		return credits;
	}

	//---------------------------------------------------------------
	public void addCredits( int win )
	{
		// A negative amount lowers the credits; the new total is mirrored just like setCredits
		// does.
		credits += win;
		SlotMachineData.credits = credits;
	}

	//---------------------------------------------------------------
	public void resetCredits()
	{
		// Starts a fresh session: credits go to the reset amount, which also becomes the session's
		// start credits, and session win, score and start score go to 0; setScore(0) cannot raise
		// the high score.
		setCredits( SlotMachineData.resetCredits );

		SlotMachineData.startCredits = credits;
		SlotMachineData.sessionWin = 0;
		setScore( 0 );
		SlotMachineData.startScore = 0;

	}

	//---------------------------------------------------------------
	@Override
	public boolean active() {
		return active;
	}

	//---------------------------------------------------------------
	public int getHighScore()
	{
		// read from highscores
		highScore = GamePlatformManager.getScore( SlotMachineData.LEADERBOARD_HIGHEST_SCORE );
		// Overwrites the cached high score with the leaderboard value, which setScore then uses as
		// its threshold.
		return highScore;
	}

	//---------------------------------------------------------------
	public int getScore()
	{
		return score;
	}

	//---------------------------------------------------------------
	public void setScore( int score )
	{
		this.score = score;

		// Only a strictly higher score counts: with highScore 500, setScore(600) submits 600, and
		// a second setScore(600) submits nothing.
		if( score > highScore )
		{
			highScore = score;
			SlotMachineData.highestScore = highScore;
			GamePlatformManager.submitScoreToLeaderboard( SlotMachineData.LEADERBOARD_HIGHEST_SCORE, highScore, false );
		}

		// The plain score is stored in shared data on every call, record or not.
		SlotMachineData.score = score;
	}

	//---------------------------------------------------------------
	public void addScore( int win )
	{
		score += win;
		// Goes through setScore so the high-score check and the shared copy run for added points
		// too.
		setScore( score  );
	}

	//---------------------------------------------------------------
	public int getHighestPayout()
	{
		// read from the leaderboard
		highestPayout = GamePlatformManager.getScore( SlotMachineData.LEADERBOARD_HIGHEST_PAYOUT );
		return highestPayout;
	}

	//---------------------------------------------------------------
	public boolean setHighestPayout( int win )
	{
		boolean res = false;

		// Strictly greater only, so equalling the record returns false; the return value tells the
		// caller whether a new record was set.
		if( win > highestPayout )
		{
			highestPayout = win;
			SlotMachineData.highestPayout = highestPayout;
			GamePlatformManager.submitScoreToLeaderboard( SlotMachineData.LEADERBOARD_HIGHEST_PAYOUT, highestPayout, true );
			res = true;
		}

		return res;
	}

	//---------------------------------------------------------------
	public void addWin( int newWin )
	{
		// adds the new win to current win
		win += newWin;
		// win sums every amount, negatives included, but only non-negative amounts reach
		// sessionWin and currentWin; e.g. win 50 and addWin(20) gives win 70, sessionWin +20 and
		// currentWin 20.
		if( newWin >= 0 )
		{
			// add the new win to the session wins
			SlotMachineData.sessionWin += newWin;
			currentWin = newWin;
		}
	}

	//---------------------------------------------------------------
	public void setWin( int newWin )
	{
		// sets the new win to current win
		win = newWin;
		// Replaces win instead of adding to it, yet still adds newWin to sessionWin; init() calls
		// setWin(0), which leaves sessionWin unchanged and sets currentWin to 0.
		if( newWin >= 0 )
		{
			// add the new win to the session wins
			SlotMachineData.sessionWin += newWin;
			currentWin = newWin;
		}
	}

	//---------------------------------------------------------------
	public int getWin()
	{
		return win;
	}

	//---------------------------------------------------------------
	public int getCurrentWin()
	{
		return currentWin; // win from last game
	}

	//---------------------------------------------------------------
	public void setBetController(SlotMachineBetController betController)
	{
		// The old controller is disabled before the swap, so after this method only the newly set
		// one has been enabled; null is accepted and leaves no controller active.
		if( this.betController != null )
			this.betController.disable();

		this.betController = betController;

		if( this.betController != null )
			this.betController.enable();
	}

	//---------------------------------------------------------------
	public SlotMachineBetController getBetController()
	{
		return betController;
	}
}
