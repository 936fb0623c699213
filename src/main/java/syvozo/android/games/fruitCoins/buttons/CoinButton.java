/*
 * Holds the coin count and steps it through 1 to maxCoins each time it is hit while on and outside
 * a bonus, starting the coin effect on each hit. init() picks the look for the current type;
 * MaxButton sets coin directly to 1 or to maxCoins.
 */
package syvozo.android.games.fruitCoins.buttons;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Coins;

public class CoinButton extends SButton {
	
	/**
	 * The constructor sets this to 1, so the count starts at 1, not 0.
	 */
	public int coin = 0; //coinCount
	public int maxCoins = 3;
	final GLTextureRegion txtCoinBtnTR;


	public CoinButton(GLScreen screen) {
		// Fixed position; BetLineButton mirrors this position to place itself.
		super(screen, 7.34f, 3.888f);
        coin=1;
        active = true;
        size.set( Assets.getTR("startBtnLampOnTR").size);
        scaling.set(0.9f);
        txtCoinBtnTR = Assets.getTR("txtCoinBtnTR");
        
	}
	
	@Override
	public void init(){
		
		switch(type){
		case OFF_BTN: 
			on = false;
			touchUpColor.set(offColor);
			textTR = txtCoinBtnTR;
			textColor.a=0.5f;
			
			break;
		case ON_BTN: 
			on = true;
			// A new machine start drops the count back to 1.
			if(Objects.slotMachine.start) coin=1;
			tint.set(spinOnColor);
			touchUpColor.set(spinOnColor);
			textTR = txtCoinBtnTR;
			textColor.a=1f;
			
			break;
		}
		super.init();
	}

	@Override
	public void update(float deltaTime) {
		
		setFadeFactor();
		if(on && !bonus) {
			super.update(deltaTime);

			if (gameState==HIT){
				if (D.log) Log.d(TAG, "Coin button HIT");
				
				FX_Coins.init();

				// cycle the coin count from 1 to maxCoins
				coin++;
				// With maxCoins 3, a hit at 3 gives 4, which is past the limit, so coin wraps to
				// 1.
				if (coin>maxCoins){
					coin=1;
				}
				gameState=ALIVE;
			}
		}
	}

}
