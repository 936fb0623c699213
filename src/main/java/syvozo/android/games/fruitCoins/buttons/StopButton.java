/*
 * A reel's stop button, which also serves as the collect button. On construction it takes the
 * reel's x, links itself as the reel's stopButton and adds itself to Objects.stopButtonList. In
 * STOP_BTN mode a hit sends SPIN_BTN and switches the button off; in COLLECT_BTN mode a hit sends
 * COLLECT_WIN to the slot machine. It has its own fade rules and draws its own layers, picking the
 * lit or unlit textures from on in each frame.
 */
package syvozo.android.games.fruitCoins.buttons;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

public class StopButton extends SlotButton {
	

    /**
     * May be null. The button then keeps the given x, and the WHEEL_OF_FORTUNE fade does not touch
     * it.
     */
    SlotReel parentReel;

	public StopButton(GLScreen screen, float x, float y, SlotReel slotReel) {
		super(screen, slotReel!=null? slotReel.pos.x : x, y,Assets.getTR("stopBtnRingOnTR"));
        type = OFF_BTN;
        group = Objects.STOP_BUTTON;

        parentReel = slotReel;
        if(parentReel!=null)parentReel.stopButton = this;
        
		on = false;
		size.set( Assets.getTR("stopBtnLampOnTR").size);
		// Off color is the stop red at 95%, with alpha set back to 1.
		offColor.set(stopOnColor).scale(0.95f);
		offColor.a=1.0f;
		Objects.stopButtonList.add(this);
		textTR = Assets.getTR("txtStopBtnTR");
        refTR = Assets.getTR("stopBtnLampOnRefTR");

	}
	
	@Override
	public void init(){
		switch(type){
		case OFF_BTN: 
			on = false;
			touchUpColor.set(offColor);
			textTR = Assets.getTR("txtStopBtnTR");
			// Only the color's RGB lasts: render() overwrites the alpha each frame, with 0.9 when
			// on and 0.25 when off.
			textColor.set(0.1f, 0.1f, 0.1f, 0.9f);
			break;
		case STOP_BTN: 
			on = true;
			touchUpColor.set(stopOnColor).scale(0.85f);
			textTR = Assets.getTR("txtStopBtnTR");
			textColor.set(1, 1, 1, 1);
			
			break;
		case COLLECT_BTN:
			on = true;
			touchUpColor.set(collectOnColor).scale(0.85f);
			textTR = Assets.getTR("txtCollectBtnTR");
			textColor.set(1, 1, 1, 1);
			break;	
		}
		super.init();
        	if (D.log) Log.d("stopBTN init"," tint "+tint+" type "+type+" on "+on);
	}

	@Override
	public void update(float deltaTime) {
		setFadeFactor();
		// A button whose parent is non-null keeps updating and taking hits even while off.
		if(parent!=null || on){

		super.update(deltaTime);
		if (gameState ==HIT){
			switch(type){
				case STOP_BTN:
					if (D.log) Log.d("stopBtn upd"," HIT ");

						PostMan.sendMessage(0, this, null, SPIN_BTN, false);
						// After sending SPIN_BTN the button returns to OFF_BTN, so a second press
						// does nothing until it is turned on again.
						init(OFF_BTN);
					break;
				case COLLECT_BTN:
					// Collect sends COLLECT_WIN to the slot machine and stays on.
					PostMan.sendMessage(0, this, Objects.slotMachine, MessageList.COLLECT_WIN, false);
					break;
			}
			
			// Reset for every type, so a hit that matches neither case is also dropped.
			gameState = ALIVE;
		}
	}
	}

    @Override
    public void setFadeFactor(){
        if(Objects.slotMachine.fade){
            switch (Objects.slotMachine.gameState){
                case StateList.WAIT:
                    fadeFactor = Objects.blendLogic(Objects.UP,blendTrim);
                    break;

                case StateList.RISIKO:
                    if ((type == COLLECT_BTN)){
                        fadeFactor = Objects.blendLogic(Objects.UP,blendTrim);
                    }
                    else{
                        fadeFactor = Objects.blendLogic(Objects.DOWN, blendTrim);
                    }
                    break;

                case StateList.WHEEL_OF_FORTUNE:
                    if (parentReel!=null){
                        fadeFactor = Objects.blendLogic(Objects.DOWN, 0.25f);
                    }
                    break;

                default:break;
            }
        }

    }


	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.globalIntensity=fadeFactor;
        // ringTR and texRegion are chosen from on every frame, so only refTR keeps the texture set
        // by touchUp() or touchDown().
        if (on) {
            ringTR = Assets.getTR("stopBtnRingOnTR");
            texRegion = Assets.getTR("stopBtnLampOnTR");
            textColor.a = 0.9f;
        }
        else {
            ringTR = Assets.getTR("stopBtnRingOffTR");
            texRegion = Assets.getTR("stopBtnLampOffTR");
            textColor.a = 0.25f;
        }
        // The ring and glow mask are drawn at natural size, while the reflection below uses
        // scaling.
        spriteBatcher.drawTexture( ringTR, pos,
                ringTR.size, 0, false, false);
        spriteBatcher.drawTexture( Assets.getTR("stopBtnGImaskTR"), pos,
                Assets.getTR("stopBtnGImaskTR").size, 0, false, false, glowColor);
		spriteBatcher.drawSprite(this);
		// Collect text is raised by 0.2 of its height and stop text by 0.1.
		spriteBatcher.drawTexture( textTR, pos.x, pos.y+(type==COLLECT_BTN?0.2f:0.1f)*textTR.size.y,
				textTR.size.x, textTR.size.y, 0, false, false, textColor);
        spriteBatcher.drawTexture( refTR, pos.x, pos.y,
                scaling.x*refTR.size.x,scaling.y*refTR.size.y, 0, false, false);
		
		spriteBatcher.globalIntensity=1f;
	}
	
	@Override
	public void touchUp() {
		super.touchUp();
        ringTR = Assets.getTR("stopBtnRingOnTR");
        texRegion = Assets.getTR("stopBtnLampOnTR");
        refTR = Assets.getTR("stopBtnLampOnRefTR");
	}
	@Override
	public void touchDown() {
		super.touchDown();
        ringTR = Assets.getTR("stopBtnRingOffTR");
        texRegion = Assets.getTR("stopBtnLampOffTR");
        refTR = Assets.getTR("stopBtnLampOffRefTR");
	}

    @Override
	public boolean active(){ return active;}
	
}
