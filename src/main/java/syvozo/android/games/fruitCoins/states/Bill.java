/*
 * A state run after a spin that walks the bet lines and shows each win in turn. NEXT_WIN scans
 * from betLineCounter for the next active line with a win, adds its payout to slotMachine.win,
 * starts that line's display and waits. A DISPLAY_SHOW_WIN_FINISHED message resumes the scan, and
 * after the last line FINISHED hands control to the risiko state. gameState is kept between enter
 * calls, so a re-entry continues the scan rather than restarting it.
 */
package syvozo.android.games.fruitCoins.states;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.winObjects.WinObject;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

public class Bill extends State{

	/**
	 * Internal phases stored in gameState.
	 */
	final int SHOW_WIN = 1000;
	final int WAIT = 1001;
	final int NEXT_WIN = 1002;
	final int PAYOUT = 1003;
	final int FINISHED = 1004;
	final int BONUS = 1005;
	
	float waitTime;
	boolean bonus;
	boolean scatter;
	
	BetLine winLine = null;
	int betLineCounter;
	
	int nextGameState;
	State nextState;
	int[] winIndex;
	
	public Bill() {
		this.type = StateList.BILL;
		winIndex = new int[Objects.betLineList.size()];
		// Starting at FINISHED makes the first enter reset the scan.
		gameState = FINISHED;
	}
	
	@Override
	public void enter(Particle2D p, float deltaTime) {
		super.enter(p, deltaTime);
		if (D.log) Log.d("state-----------", "ENTER"+this.type+" gameState "+this.gameState);
		
		p.gameState 	= this.type;
		if (bonus) bonus= false;
		
		// Reset only after a finished round; otherwise enter resumes where the scan left off.
		if (gameState == FINISHED){
			winLine = null;
			waitTime 	= 0;
			betLineCounter 	= 0;
			if (!bonus && BonusManager.checkWin(WinObject.BONUS_WHEEL) > 0) bonus = true;
			gameState 	= NEXT_WIN;
		}
		// checkScatter may switch to the bonus selector, which later returns here. The scatter
		// flag stays set until FINISHED, so the check is not repeated on that return.
		if (!bonus && !scatter && checkScatter()) scatter = true;
		if (D.log) Log.d("bill", " bill state "+gameState+" betLineCounter "+betLineCounter);
	}
	
	@Override
	public void update(Particle2D p, float deltaTime) {
		
		switch (gameState){
		
		case SHOW_WIN:
			// Once the shown line leaves SHOW_WIN, scan on if lines remain, else WAIT.
			if (winLine == null |
				winLine.gameState != BetLine.SHOW_WIN){

				if (betLineCounter < Objects.betLineList.size()){
					gameState = NEXT_WIN;
				}else {
					waitTime = 0;
					gameState = WAIT;
				}

				if (D.log) 
					Log.d("bill", 
							" getShowWin - bill state "+gameState+
							" winCounter "+betLineCounter+
							" line state "+winLine.gameState);

				if (D.log) Log.d("bill", " getShowWin - bill state "+gameState+
					" display "+Objects.mainDisplay.gameState+"/"+Objects.mainDisplay.stateTime);
			}
			if (D.log) 
				Log.d("bill", 
						" endShowWin - bill state "+gameState+
						" winCounter "+betLineCounter+
						" line state "+winLine.gameState);
			
			break;
			
		case WAIT:
			if (D.log) Log.d("bill", " WAIT ------ ");
			break;
			
		case NEXT_WIN:
			
			// The scan resumes from betLineCounter and stops at the first winning line that is on.
			if (betLineCounter < Objects.betLineList.size()){
				int winAmount = 0;
				
				BetLine bL;
				int start = betLineCounter;
				for(int i= start; i<Objects.betLineList.size(); i++){
					bL = Objects.betLineList.get(i);
					// The counter advances for every line checked, including the winner, so the
					// next scan starts after it.
					betLineCounter++;
					
					if (bL.isOn()){
						
						winAmount = bL.checkWin();
						
						if(D.log) Log.d("bill", 
								" getNextWin START "+"- betLine "+bL.type+
								" WIN "+winAmount);
						
						if (winAmount > 0){
							
							if (D.log) Log.d("bill", 
									" getNextWin STRIKE "+"- betLine "+bL.type+
									" WIN "+winAmount);
							this.winLine = bL;
							
							int multiplier = WinObjectManager.checkWin(WinObject.MULTIPLIER, winLine);
							
							// A multiplier of 0 or less counts as 1. Example: winAmount 5, coin 2
							// and multiplier 3 add 30.
							if (multiplier <= 0) multiplier = 1;
								
							Objects.slotMachine.win += winLine.winAmount *
									Objects.coinButton.coin *
									multiplier;
							winLine.showWin(winAmount);
							// Wait until the display reports the win finished via onMessage.
							gameState = WAIT; 

							if (D.log) Log.d("bill", 
									" getNextWin STRIKE "+"- betLine "+bL.type+
									" WIN * multi "+winLine.winAmount *
																Objects.coinButton.coin *
																multiplier);
							// Leaves only the for loop; the remaining lines are checked on the
							// next NEXT_WIN.
							break;
						}
					}
				}	
			}else{
				// Every line has been scanned.
				gameState = FINISHED;
			}
			if (D.log) Log.d("bill", " getNextWin END "+"- gameState "+gameState+" nextGameState "+nextGameState);
			break;

		case FINISHED:
			nextState = StateList.risiko;
			if (D.log) Log.d("bill", " FINISHED - Objects.slotMachine.win "+Objects.slotMachine.win+"");
			if (D.log) Log.d("bill", " FINISHED - nextState "+nextState);
			// Flags are cleared so the next round's enter checks bonus and scatter again.
			bonus = false;
			scatter = false;
			p.stateMachine.changeState(nextState, deltaTime);
			break;
		}
	}

	@Override
	public void exit(Particle2D p, float deltaTime) {
		super.exit(p, deltaTime);
	}

	@Override
	public boolean onMessage(MessageUser sender, Message msg) {
		switch (msg.msgType) {
		// The display has finished showing a win, so the scan continues.
		case MessageList.DISPLAY_SHOW_WIN_FINISHED:
			gameState = NEXT_WIN;
			break;
			
		default:
			break;
		}
		return true;
	}
	
	@Override
	public boolean active() {
		return active;
	}
	
	/**
	 * A scatter value of WinObjectManager.BONUS switches the slot machine to the bonus selector and
	 * returns true. Any other value returns false.
	 */
	public boolean checkScatter(){
		// Evaluates the current win fields.
		int initValue = Objects.scatterWinObject.checkWin(Objects.winFields.getWinFields());
		if (D.log) Log.e("bill"," bill SCATTERS FOUND: "+initValue );
		if (initValue != 0) {
			
			// test what kind of value it is
			switch (initValue){
				case 	WinObjectManager.BONUS:
					if (D.log) Log.e("bill"," bill CHECK BONUS CONDITION " );
					Objects.slotMachine.stateMachine.changeState(StateList.bonusSelector, 1f);
					return true;
					
				default:
					return false;
			}
		} else return false;
	}

}
