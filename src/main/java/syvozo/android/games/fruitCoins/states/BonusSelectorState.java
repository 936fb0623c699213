/*
 * Waits half a second after broadcasting BONUS_SELECTOR_START, then initializes the bonus selector
 * and idles in WAIT. A BONUS_SELECTOR_FINISHED or back-key message sets FINISHED, and the next
 * update returns to the state that was active before. Leaving closes the selector and clears all
 * wins.
 */
package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;

public class BonusSelectorState extends State implements MessageUser{
	
	final static int ENTER = 6000;
	final static int WAIT = 6001;
	final static int FINISHED = 6002;
	
	public BonusSelectorState() {
		type = StateList.BONUS_SELECTOR; 
	}
	
	float blendTime;
	float maxBlendTime = 1.0f;
	/**
	 * Delay in seconds before the selector is initialized.
	 */
	float waitTime = 0.5f;

	@Override
	public void enter(Particle2D p, float deltaTime) {
		if (D.log) Log.d(TAG, "ENTER BONUS SELECTOR"+this.type);
		p.gameState = type;
		gameState = ENTER;
		stateTime = 0;	
		
		PostMan.sendMessage(0, null, null, MessageList.BONUS_SELECTOR_START, false);
		
	}

	@Override
	public void update(Particle2D p, float deltaTime) {
		switch (gameState){
		case ENTER:
			stateTime += deltaTime;
			// Init runs once, then the state idles until a message arrives.
			if (stateTime >= waitTime){
				Objects.bonusSelector.init();
				gameState = WAIT;
				stateTime  = 0;
			}
			break;
			
		case WAIT:
			break;
		
		case FINISHED:
			// Returns to the state the machine came from, such as Bill after a scatter.
			p.stateMachine.changeState(p.stateMachine.previousState, deltaTime);
			break;
			
		}
	}
	
	@Override
	public void exit(Particle2D p, float deltaTime) {
		// Runs on every exit, so wins are cleared whichever message ended the selector.
		Objects.bonusSelector.exit();
		Objects.winFields.clearAllWins();
	}
	
	/**
	 * When the selector is finished or BACK is pressed we finish and change to the state we were before
	 */
	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch(msg.msgType){
		
		case MessageList.BONUS_SELECTOR_FINISHED:
			gameState = FINISHED;
			break;
			
		case MessageList.KEY_PRESSED_BACK:
			gameState = FINISHED;
			// Acknowledges the back key to the screen so it is not acted on again.
			PostMan.sendMessage(-1, null, Data.screen, MessageList.BACK_KEY_ACTION_DONE, false);
			if (D.log) Log.d(TAG+" -onMessage", " back key pressed - finish bonus selector");
			break;
		}
			
		return true;
	}
}
