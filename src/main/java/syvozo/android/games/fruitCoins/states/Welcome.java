/*
 * Runs as three steps on the state's own gameState, one step per update: HELLO, WAIT and START.
 * The start, bet-line, coin and max buttons are switched off first, and Wait arms them again.
 */
package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.buttons.SlotButton;

/**
 * Intro state. It sends WELCOME, holds for maxBlendTime seconds, then sends START_GAME and moves
 * to Wait.
 */
public class Welcome extends State {

	public static final int WAIT = 100;
	public static final int START = 101;
	public static final int HELLO = 102;
	
	float blendTime;
	float stateTime;
	float maxBlendTime = 2f;
	boolean start = true;

	
	
	public Welcome() {
		type = StateList.WELCOME;
	}
	
	@Override
	public void enter(Particle2D object,float delta) {
		super.enter(object, delta);
    	object.gameState = type;
    	if(D.log)Log.d("state---"+"WELCOME"+"--------","ENTER"+type+" gameState "+gameState);
    	
    	
    	if(Objects.startButton != null)Objects.startButton.init(SlotButton.OFF_BTN);
    	if(Objects.betLineButton != null)Objects.betLineButton.init(SlotButton.OFF_BTN);
    	if(Objects.coinButton != null)Objects.coinButton.init(SlotButton.OFF_BTN);
    	if(Objects.maxButton != null)Objects.maxButton.init(SlotButton.OFF_BTN);
    	stateTime = 0f;
		//next gamestate
		gameState = HELLO;
	}

	@Override
	public void update(Particle2D object,float delta) {

		switch(gameState)
		{

		// HELLO lasts one update, so WELCOME goes out once.
		case HELLO:
			PostMan.sendMessage(0,null,null,MessageList.WELCOME,false);
			gameState = WAIT;
			stateTime = 0f;
			break;
			
		case WAIT:
			stateTime +=delta;
			// The test is strictly greater, so the hold ends on the first update past
			// maxBlendTime. With 0.5 s updates, stateTime reads 0.5, 1.0, 1.5, 2.0 and 2.5, and
			// only 2.5 moves to START.
			if(stateTime > maxBlendTime)
			{
				gameState = START;
				stateTime = 0f;
			}
			break;
			
		case START:
        	PostMan.sendMessage(0,null,null,MessageList.START_GAME,false);
			// START_GAME goes out before the change to Wait, which is given a delta of 0.
			object.stateMachine.changeState(StateList.wait,0);
			break;
			default: break;
		}
		

	}

}
