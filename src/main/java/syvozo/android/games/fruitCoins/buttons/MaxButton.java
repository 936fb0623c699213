/*
 * Switches the bet between maximum and minimum: a hit in ON_BTN or WHEEL_ON_BTN mode chooses max
 * when fewer lines are lit than exist, and otherwise goes back to one line and one coin. setMax()
 * writes BetLineButton.bet, the lines in Objects.betLineList and CoinButton.coin. After each such
 * hit the button sends RISIKO_BTN through PostMan. init() only picks the on state, colors and
 * label for the type.
 */
package syvozo.android.games.fruitCoins.buttons;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.states.MessageList;

public class MaxButton extends SButton {
	
	boolean max = false;

	public MaxButton(GLScreen screen) {
		// Mirrored from the start button around Objects.maxCenter.x, so Objects.startButton must
		// be built before this button.
		super(screen, Objects.maxCenter.x-(Objects.startButton.pos.x-Objects.maxCenter.x), Objects.startButton.pos.y);
        active = true;
        textTR = Assets.getTR("txtMaxBtnTR");
	}
	
	@Override
	public void init(){
		
		switch(type){
		case OFF_BTN: 
			
			on = false;
			touchUpColor.set(offColor);
			textTR = Assets.getTR("txtMaxBtnTR");
			textColor.a=0.5f;
			
			break;
			
		case RISIKO_BTN:
			on = true;
			tint.set(risikoOnColor);
			touchUpColor.set(risikoOnColor);
			textTR = Assets.getTR("txtGambleBtnTR");
			textColor.a=1f;
			
			break;
			
		case ON_BTN: 
			on = true;
			tint.set(spinOnColor);
			touchUpColor.set(spinOnColor);
			textTR = Assets.getTR("txtMaxBtnTR");
			textColor.a=1f;
			
			break;
		}
		super.init();
	}

	@Override
	public void update(float deltaTime) {
		
		setFadeFactor();
		if(on){
			super.update(deltaTime);

			if (gameState==HIT){

				switch(type){
				
				case ON_BTN:
				case WHEEL_ON_BTN:
					// With 5 lines, bet 3 chooses max; bet 5 is already the maximum, so the press
					// falls back to the minimum bet.
					if (Objects.betLineButton.bet<Objects.betLineList.size()) setMax(true);
					else setMax(false);
					PostMan.sendMessage(0, this, null, RISIKO_BTN, false);
					gameState = ALIVE;
					break;

			default: break;
			}}
		}
	}
	
	public void setMax(boolean mx){
		max = mx;
		
		if(mx){ 
			// switch on all remaining bet lines and use the maximum coins
			for(int i = Objects.betLineButton.bet-1;i<Objects.betLineList.size();i++){
				Objects.betLineList.get(i).setOn();
			}
			PostMan.sendMessage(0, null, null, MessageList.MAX_BET, false);
			// bet is set to the line count so that BetLineButton's next hit wraps back to one
			// line.
			Objects.betLineButton.bet = Objects.betLineList.size();
			Objects.coinButton.coin = Objects.coinButton.maxCoins;
		}
		else {
			// Same result as BetLineButton.reset(): every line off, then only index 0 on and bet
			// 1, with the coin count back to 1.
			for(BetLine bL: Objects.betLineList){
				bL.setOff();
			}
			Objects.betLineButton.bet=1;
			Objects.betLineList.get(0).setOn();
			Objects.coinButton.coin = 1;
		}
		
	}

	
}
