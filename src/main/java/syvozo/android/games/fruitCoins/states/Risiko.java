/*
 * Runs the risk game after a win. enter starts it only when the win reaches
 * WinObjectManager.minRisikoStartAmount and a risk ladder is available. It then arms the centre
 * button as collect and starts the chosen ladder; otherwise it goes straight to Payout. A
 * COLLECT_WIN or RISIKO_LEITER_FINISHED message marks it finished, and the next update moves to
 * Payout. exit shuts down every ladder and both stop buttons.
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
import syvozo.android.games.fruitCoins.buttons.SlotButton;
import syvozo.android.games.fruitCoins.risiko.RisikoLeiter;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

public class Risiko extends State {

	static final int SELECT = 6000;
	static final int PLAY = 6001;
	static final int FINISHED = 6002;
	
	float blendTime;
	float maxBlendTime = 1;
	
	RisikoLeiter risikoLeiter;

	public Risiko() {
		this.type = StateList.RISIKO;
	}
	
	
	@Override
	public void enter(Particle2D object,float delta) {
		super.enter(object, delta);
    	object.gameState = type;
    	if(D.log)Log.d("RISIKO state"," credits R start "+Objects.slotMachine.getCredits());
		PostMan.sendMessage(0, null, null, MessageList.RISIKO_START, false);

		if(Objects.slotMachine.win >= WinObjectManager.minRisikoStartAmount)
		{
			//find the available game with the smallest distance
			risikoLeiter = null;
			int distance = 99999;
			int newDist = 999999;
			// activate() is called on every ladder, not only the chosen one, and returns a
			// distance, with 999999 meaning unavailable. The smallest distance below 99999 is
			// chosen, and ties keep the earlier ladder, so distances 40, 999999 and 40 pick the
			// first.
			for(RisikoLeiter rL : Objects.risikoLeiterList)
			{
				newDist = rL.activate();
				//check if Risko is avaliable
				if(newDist != 999999 && newDist < distance)
				{
					distance = newDist;
					risikoLeiter = rL;
				}
			}
			//check if game available
			if(risikoLeiter == null)
			{
				//close game
				object.stateMachine.changeState(StateList.payout, delta);
				// With no ladder chosen, the state leaves for Payout and returns before anything
				// is started.
				return;
			}
			//start game 
			risikoLeiter.start();
			//activate for risiko
			Objects.stopButtonCenter.init(SlotButton.COLLECT_BTN);
			//start risiko game
			risikoLeiter.play();
			gameState = PLAY;
		}
		else
		{
			//close game
			object.stateMachine.changeState(StateList.payout, delta);
		}
		
 	}

	@Override
	public void update(Particle2D object,float delta) {
		switch(gameState)
		{
			case FINISHED:
			{
				//continue with payout
				object.stateMachine.changeState(StateList.payout,delta);
			}
			break;
			default: break;
		}
	}
	
	@Override
	public void exit(Particle2D object,float delta) {
		super.exit(object, delta);
    	if(D.log)Log.d("RISIKO state"," credits "+Objects.slotMachine.getCredits());
    	if(D.log)Log.d("RISIKO state"," wind "+Objects.slotMachine.win);
		//remove game and deactivate
		for(RisikoLeiter rL : Objects.risikoLeiterList)
		{
			rL.exit();
		}
		
		Objects.stopButtonCenter.exit();
		Objects.stopButtonLeft.exit();
		
		PostMan.sendMessage(0, null, null, MessageList.RISIKO_FINISHED, false);
	}

	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch(msg.msgType)
		{
			case MessageList.COLLECT_WIN:
			{
				gameState = FINISHED;
			}
			break;
			
			case MessageList.RISIKO_LEITER_FINISHED:
			{
				gameState = FINISHED;
			}
			break;
		default: break;
		}
		// Returns true for every message type, ignored ones included.
		return true;
	}
	

}
