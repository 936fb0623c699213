package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.FruitCoinsSlotMachine;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.buttons.SlotButton;

/**
 * Idle between spins. It arms the buttons, waits for START_BUTTON_PRESSED, charges the stake
 * unless a bonus is active, then starts Spin.
 */
public class Wait extends State {

	public static final int WAIT = 100;
	public static final int START_SPIN = 101;
	
	float blendTime;
	float maxBlendTime = 1;
	boolean start = true;


	public Wait() {
		type = StateList.WAIT;
	}
	
	@Override
	public void enter(Particle2D object,float delta) {
		super.enter(object, delta);
    	object.gameState = type;
    	if(D.log)Log.d("state---"+"WAIT"+"--------","ENTER"+type+" gameState "+gameState);
    	if(D.log)Log.d("state","Data.firstTimeCreated "+Data.firstTimeCreated);
    	
    	PostMan.sendMessage(0, null, null, MessageList.WAIT, false);
    	
    	if(Objects.startButton != null)Objects.startButton.init(SlotButton.SPIN_BTN);
    	
    	//check if freeSpins active: a bonus that has run out ends before the buttons are set up
    	BonusManager.checkFreeSpins();

    	// While a bonus is active, the bet line, coin and max buttons are not initialised here.
    	if(BonusManager.getActiveBonus() == null)
    	{
        	if(Objects.betLineButton != null)Objects.betLineButton.init(SlotButton.BET_BTN);
        	if(Objects.coinButton != null)Objects.coinButton.init(SlotButton.ON_BTN);
        	if(Objects.maxButton != null)Objects.maxButton.init(SlotButton.ON_BTN);
    	}
    	
    	for(BetLine bL : Objects.betLineList)
    	{
    		if(bL != null)
    		{
    			bL.init();
    		}
    	}
 		gameState = WAIT;
	}

	@Override
	public void update(Particle2D object,float delta) {

		
		if(start)
		{
			start = false;
		}
		
		
		//check if player has enough Coins -> gameOver
		if(Objects.slotMachine.getCredits() <= 0 && BonusManager.getActiveBonus() == null)
		{
			// Zero credits with no free spins left leads to GameOver, and the switch below still
			// runs in this same update.
			object.stateMachine.changeState(StateList.gameOver,delta);
		}
		
		switch(gameState)
		{


			case START_SPIN:
			{
				
				//check if free spins present
				if(BonusManager.getActiveBonus() == null)
				{
	   				// Only spins without an active bonus are charged. With a bonus, the spin
	   				// starts without deducting credits.
	   				if(D.log)Log.d("state WAIT"," NO FREE SPIN !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					//save old coin value incase of checkCoins fails
					int creditsOld = Objects.slotMachine.getCredits();

					//check if player has enough Coins/credits
					Objects.slotMachine.addCredits(-Objects.betLineButton.bet * Objects.coinButton.coin);
					// The stake is subtracted first and restored if it overdraws. With credits 8,
					// bet 5 and coin 2 the result is -2, so 8 is put back, BANKROT is sent and the
					// state waits again.
					if(Objects.slotMachine.getCredits() < 0)
					{
						//not enough Coins reset Coins values before subtract
						Objects.slotMachine.setCredits(creditsOld);
						PostMan.sendMessage(0, null, null, MessageList.BANKROT, false);
						if(D.log)Log.d("state WAIT"," not enough Coins !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
						gameState = WAIT;
						// The break leaves the switch, so the changeState below is skipped.
						break;
					}
				}
				
				
				//set next State
				object.stateMachine.changeState(StateList.spin,0);
			}
			break;
			default: break;
		}
	}

	@Override
	public void exit(Particle2D object,float delta) {

		//deactivate spin button
		if(Objects.startButton != null)Objects.startButton.exit();
		if(Objects.betLineButton != null)Objects.betLineButton.exit();
		if(Objects.coinButton != null)Objects.coinButton.exit();
		if(Objects.maxButton != null)Objects.maxButton.exit();
	
		((FruitCoinsSlotMachine)object).start = true;
		
		((FruitCoinsSlotMachine)object).start = false;
		
	}
	
	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch(msg.msgType)
		{
			case MessageList.START_BUTTON_PRESSED:
				// Only records the request. The stake check and the state change happen in the
				// next update().
				gameState = START_SPIN;
				if(D.log)Log.d("WAIT", "START --------------------");
				break;
		default: break;
		}
		return true;
	}
}
