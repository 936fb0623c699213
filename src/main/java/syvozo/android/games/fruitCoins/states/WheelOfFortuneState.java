/*
 * Pauses the game for the wheel of fortune and then resumes whichever state was active before it.
 * enter activates the wheel and sends WHEEL_START. update waits until a WHEEL_FINISHED message has
 * set FINISHED, then changes back to stateMachine.previousState. exit resets the wheel and clears
 * the shown wins.
 */
package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.wheelOfFortune.WheelOfFortune;

public class WheelOfFortuneState extends State implements MessageUser {

	static final int ENTER = 6000;
	static final int SPIN = 6001;
	static final int FINISHED = 6002;
	
	float blendTime;
	float maxBlendTime = 1;
	
	WheelOfFortune wheel;
	
	public WheelOfFortuneState() {
		this.type = StateList.WHEEL_OF_FORTUNE;
	}
	
	
	@Override
	public void enter(Particle2D object,float delta) {

    	//debug
    	if(D.log)Log.d("state","ENTER"+type);
    	
    	object.gameState = type;

    	//activate the wheel
		Objects.wheelOfFortune.init();

		// ENTER is a holding value that update ignores, so the state idles until the wheel's
		// messages arrive.
		gameState = ENTER;
		
		PostMan.sendMessage(0, null, null, MessageList.WHEEL_START, false);
		
 	}

	@Override
	public void update(Particle2D object,float delta) {
		switch(gameState)
		{

			case FINISHED:
			{
				//return to previous state
				object.stateMachine.changeState(object.stateMachine.previousState,delta);
			}
			break;
			default: break;
		}
	}
	
	@Override
	public void exit(Particle2D object,float delta) {
		//reset wheel 
		Objects.wheelOfFortune.exit();
		//hide last win
		Objects.winFields.clearAllWins();
	}

	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch(msg.msgType)
		{
			// SPIN is only recorded here. update() acts only on FINISHED, which WHEEL_FINISHED
			// sets.
			case MessageList.WHEEL_SPIN:
				gameState = SPIN;
				break;
			case MessageList.WHEEL_FINISHED:
				gameState = FINISHED;
				break;
				
		default: break;
		}
		// Returns true for every message type, ignored ones included.
		return true;
	}
	
	

}
