/*
 * Counts a spin's win into the credits one coin at a time. enter records the win and updates the
 * win and lose statistics, the high score and the jackpot check, then picks the delay between
 * coins. A zero win sends PAYOUT_FINISHED and goes straight back to Wait. After that, update moves
 * one credit from win to credits each time the delay passes, until win reaches zero. Meanwhile it
 * repeats the pay sound every paySound seconds.
 */
package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Coins;

public class Payout extends State {
	
	public static final int START = 100;
	public static final int STOP = 101;
	
	float blendFactor;
	float waitTime;
	float paySound = 2; //pay sound interval
	float paySoundPlayTime;
	float paySoundMaxPlayTime = 3;
	float maxWaitTime = 0.1f;
	float stopTime = 0.5f;

	public Payout() {
		type = StateList.PAYOUT;
	}
	
	@Override
	public void enter(Particle2D object,float delta) {
		super.enter(object, delta);
    	object.gameState = type;
    	if(D.log)Log.d("state---PAYOUT--------","ENTER"+type+" gameState "+gameState);
    	if(D.log)Log.d("state","Data.firstTimeCreated "+Data.firstTimeCreated);
    	
    	PostMan.sendMessage(0, null, null, MessageList.PAYOUT_START, false);
    	
    	Data.lastWin = Objects.slotMachine.win;
    	
    	if(Objects.slotMachine.win>0)
    	{
        	PostMan.sendMessage(0,null,null,MessageList.WIN,false);
        	
        	//start pay sound
    		PostMan.sendMessage(0,null,Objects.audioManager,MessageList.PAYOUT_SOUND,false);

    		//make a longer countOut the bigger the Win amount
    		float winMaxCountTime = Objects.slotMachine.win / 250f;
    		if(winMaxCountTime > 1)winMaxCountTime = 1;
    		//cube this value
    		winMaxCountTime = winMaxCountTime * winMaxCountTime * winMaxCountTime;
    		// The total count-out time is (win/250, capped at 1) cubed, times paySoundMaxPlayTime,
    		// and it is spread over win coins. A win of 125 gives 0.5, cubed 0.125, so 0.375 s in
    		// all and 0.003 s per coin. Any win of 250 or more takes 3 s.
    		winMaxCountTime = paySoundMaxPlayTime * winMaxCountTime;
    		
    		//time between two coins
    		maxWaitTime = winMaxCountTime / Objects.slotMachine.win;
    		

    		//reset paySound counter
    		paySoundPlayTime = 0;
           	if(D.log)Log.d("state---PAYOUT--------"," win "+Objects.slotMachine.win+" maxCountTime "+winMaxCountTime+" maxWaitTime "+maxWaitTime);
    		
    		
    		//check for a new highscore 
        	Data.newHighscore = Data.checkHighsore(Objects.slotMachine.getCredits() + Objects.slotMachine.win);
        	Data.winAmountAccum += Objects.slotMachine.win;
        	Data.winCounter++;
        	Data.lastWinSpin = Data.spinCounterAccum;
        	
        	// The jackpot check runs only when the win is below the stake of bet times coin, and
        	// it is passed the shortfall: a stake of 10 and a win of 4 pass 6.
        	if(Objects.slotMachine.win < Objects.betLineButton.bet * Objects.coinButton.coin)
        	{
        		Data.checkJackpot(Objects.betLineButton.bet * Objects.coinButton.coin - Objects.slotMachine.win);
        	}
    	}
    	else
    	{
        	Data.loseCounter ++;
        	Data.lastLoseSpin = Data.spinCounterAccum;
        	PostMan.sendMessage(0, null, null, MessageList.PAYOUT_FINISHED, false);
    		object.stateMachine.changeState(StateList.wait,delta);
    	}
    	
    	gameState = START;
    	
 	}

	@Override
	public void update(Particle2D object,float delta) {
		//increment counter
		waitTime += delta;
		
		switch(gameState)
		{
			case START:
			{
				// At most one coin moves per update. So when maxWaitTime is shorter than a frame,
				// the count-out runs at one coin per frame and takes longer than the planned time.
				if(waitTime >= maxWaitTime)
				{
					Objects.slotMachine.addCredits(1);
					Objects.slotMachine.win--;
					FX_Coins.init();
					waitTime = 0;
					if(Objects.slotMachine.win <= 0)
					{
			    		PostMan.sendMessage(0, null, null, MessageList.PAYOUT_FINISHED, false);
						object.stateMachine.changeState(StateList.wait,delta);
					}
				}
			}
			break;
			default: break;
		}
		
		
		//handle pay sound
		paySoundPlayTime += delta;
		// The pay sound repeats every paySound seconds, counted from the timer reset in enter,
		// whatever the value of gameState.
		if(paySoundPlayTime >= paySound )
		{
			//next pay sound
			PostMan.sendMessage(0,null,Objects.audioManager,MessageList.PAYOUT_SOUND,false);
			//reset paySound counter
			paySoundPlayTime = 0;
		}
	}

}
