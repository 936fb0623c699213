/*
 * Tracks how many bet lines are lit, as bet, counting from 1 up to the size of
 * Objects.betLineList, and keeps a separate gamble wheel bet. init() sets the on state, colors and
 * text for the current type, then hands off to the shared init that derives tint and glow.
 * update() raises bet by one on each hit and lights the matching line, wrapping back to one line.
 * MaxButton reads and overwrites bet directly, so the lit lines and bet must be kept in step.
 */
package syvozo.android.games.fruitCoins.buttons;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.betLines.BetLine;

public class BetLineButton extends SButton {

	public int bet = 1;
	public int wheelBet = 0; // gamble Wheel bet
    final GLTextureRegion txtBetBtnTR;
   
	public BetLineButton(GLScreen screen) {
		// The x is mirrored from the coin button around Objects.maxCenter.x, x = 2*center - coinX;
		// with center 5 and coin x 7.34 it is 2.66. Objects.coinButton must already exist when
		// this runs.
		super(screen,Objects.maxCenter.x-(Objects.coinButton.pos.x -Objects.maxCenter.x),Objects.coinButton.pos.y);
        size.set( Assets.getTR("startBtnLampOnTR").size);
        scaling.set(0.9f);
        bet=1;  
        txtBetBtnTR = Assets.getTR("txtBetBtnTR");
	}

	@Override
	public void init(){
		if (D.log) Log.d(TAG, "0 init type "+type+" on "+on);
		switch(type){

		case OFF_BTN: 
			on = false;
			touchUpColor.set(offColor);
			textTR = txtBetBtnTR;
			textColor.a=0.5f;

			break;
			
			
		case BET_BTN: 
			on = true;
			// At machine start, or when bet is 0, reset() lights only line one and sets bet to 1,
			// so the lamps match bet again.
			if((Objects.slotMachine.start)||(bet==0)) reset();
			tint.set(spinOnColor);
			touchUpColor.set(spinOnColor);
			 textTR = txtBetBtnTR;
			textColor.a=1f;
			
			break;
			
		case WHEEL_BET_BTN: 
			on = true;
			tint.set(spinOnColor);
			touchUpColor.set(spinOnColor);
			textTR = txtBetBtnTR;
			textColor.a=1f;
			
			// The wheel bet is raised to at least 1 when the button turns on, and a nonzero wheel
			// bet is kept.
			if(wheelBet==0)wheelBet=1;
			
			break;
			
		}
		if (D.log) Log.d(TAG, "1 init type "+type+" on "+on);
		super.init();
		if (D.log) Log.d(TAG, "2 init type "+type+" on "+on);

	}

	@Override
	public void update(float deltaTime) {
		
		setFadeFactor();
		if(on && !bonus) {
			super.update(deltaTime);

			if (gameState==HIT){

			switch(type){
				
				case BET_BTN:
					// switch on the next bet line, wrapping back to the first one
					bet++;
					// With 5 lines, bet 5 becomes 6 and 6 > 5, so reset() sets bet 1 and lights
					// index 0; the next line then lights index bet-1 = 0 again.
					if (bet>Objects.betLineList.size())	reset();
					Objects.betLineList.get(bet-1).setOn();
					// Back to ALIVE so a single hit adds only one line.
					gameState = ALIVE;
					break;

			default: break;
			}}
		} 
	}

	/**
	 * All lines go off and only the first comes on. Objects.betLineList must not be empty, or
	 * get(0) throws IndexOutOfBoundsException.
	 */
	private void reset(){
		for(BetLine bL: Objects.betLineList){
			bL.setOff();
		}
		Objects.betLineList.get(0).setOn();
		bet = 1;
	}
	
}
