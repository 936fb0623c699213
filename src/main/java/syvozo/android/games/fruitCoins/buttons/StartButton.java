package syvozo.android.games.fruitCoins.buttons;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class StartButton extends SButton {
	boolean swap;
	
	public final Vector4D waitColor = new Vector4D(  1f, 0.39215687f, 0.003921569f,1f);//orange
	float maxBlinkTime = 2.5f;
	
	public StartButton(GLScreen screen, float x, float y) {
		super(screen, x, y);
		textTR = Assets.getTR("txtStartBtnTR");
	}
	
	@Override
	public void init(){
		
		switch(type){
		case OFF_BTN: 
			on = false;
			touchUpColor.set(offColor);
			textTR = Assets.getTR("txtStartBtnTR");
			textColor.a=0.5f;
			
			break;
			
		case RISIKO_BTN:
			on = true;
			tint.set(risikoOnColor);
			touchUpColor.set(risikoOnColor);
			textTR = Assets.getTR("txtGambleBtnTR");
			// The gamble label is shown at half alpha even though the button is on.
			textColor.a=0.5f;
			
			break;

		case SPIN_BTN:
			on = true;
			tint.set(spinOnColor);
			touchUpColor.set(spinOnColor);
			textTR = Assets.getTR("txtStartBtnTR");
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

			// blink between the spin and wait colors while waiting
			if(Objects.slotMachine.gameState==StateList.WAIT){
					stateTime+=deltaTime;
					float blendFactor;
					// blendFactor = (t/2.5)^3, so at t = 1.25 it is only 0.125; the color holds near the
					// start and moves late, then the direction flips every 2.5 s.
					if(stateTime>maxBlinkTime){
						stateTime=0;
						swap=!swap;
						blendFactor = 0;
					}
					else {
						blendFactor = stateTime/maxBlinkTime;
						blendFactor = blendFactor*blendFactor*blendFactor;
					}
					if(swap) blend(spinOnColor,waitColor,blendFactor);
					else blend(waitColor,spinOnColor,blendFactor);
					// The glow follows the blended color every frame.
					glowColor.set(touchUpColor).scale(0.75f);
					
			}
			
			if (gameState==HIT){
			
			switch(type){
				case SPIN_BTN:
					// The press is passed on as an OFF_BTN message rather than changing this
					// button directly.
					PostMan.sendMessage(0, this, null, OFF_BTN, false);
					gameState = ALIVE;
			break;

			default: break;
			}}
			
			
			// Copied every frame so that the blended color becomes visible.
			tint.set(touchUpColor);
		}
	}
	
	/**
	 * touchUpColor = start + (end - start) * factor; 0 gives the start color, 1 gives the end
	 * color.
	 */
	private void blend(Vector4D startColor,Vector4D endColor, float factor){
		touchUpColor.set(endColor).sub(startColor).scale(factor).add(startColor);
	}
}
