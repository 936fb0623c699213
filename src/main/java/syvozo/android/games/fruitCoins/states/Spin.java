package syvozo.android.games.fruitCoins.states;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.reels.SlotReel;

public class Spin extends State {

	public static final int FINISHED = 100;
	public static final int SPIN = 101;
	float volume; 
	long spinSoundID;
	float blendTime;
	float maxBlendTime = 1;
	
	int reelWatch; //counts stopped reels
	

	public Spin() {
		type = StateList.SPIN;
	}
	
	@Override
	public void enter(Particle2D object,float delta) {
		super.enter(object, delta);
    	object.gameState = type;
    	
    	//update statistics
		Data.lastCredits = Objects.slotMachine.getCredits();
		Data.spinCounter++;
		Data.spinCounterAccum++;
		
		BonusManager.updateFreeSpins();
    	
    	//initialise reels
		for(SlotReel sr : Objects.reelList)
		{
			sr.init();
		}
    	
    	
    	// Must be reset on each spin because the one Spin instance is reused across spins.
    	reelWatch = 0;
    	
    	//set gamestate
 		gameState = SPIN;
 		
        PostMan.sendMessage(0,null,null,MessageList.SPIN_START,false);
  		
	}

	@Override
	public void update(Particle2D object,float delta) {
		switch(gameState)
		{

			case  FINISHED:
			{
				// SPIN_FINISHED goes out before the switch to Bill.
				PostMan.sendMessage(0,null,null,MessageList.SPIN_FINISHED,false);
	
				object.stateMachine.changeState(StateList.bill,delta);
			}
			break;
			default: break;
		}
	}
	
	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch(msg.msgType)
		{
			case MessageList.SPIN_STOP:
			{
				reelWatch++;
				// Finishes once a SPIN_STOP has arrived for each reel in reelList. Because of the
				// ==, later SPIN_STOP messages do not set it again.
				if(reelWatch == Objects.reelList.size())
				{
					gameState = FINISHED;
				}
			}
			break;
				
		default: break;
		}
		return true;
	}
}
