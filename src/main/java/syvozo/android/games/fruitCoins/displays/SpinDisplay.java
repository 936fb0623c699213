package syvozo.android.games.fruitCoins.displays;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

/**
 * Text shown during slot machine state SPIN. It slides down from 4 units above the parent display.
 */
public class SpinDisplay extends GameObject{
	
	float width = 0.0f;
	MainDisplay parentDisplay;
	
	String text = "lets rock!";
	
	public SpinDisplay(MainDisplay parentDisplay) {
		super(parentDisplay.screen);
		this.parentDisplay = parentDisplay;
		active = true;
	}
	
	@Override
	public void init(){
		startPos.set(parentDisplay.pos.x,parentDisplay.pos.y+4f);
		endPos.set(startPos.x,parentDisplay.pos.y);
		endScaling.set(0.85f,1f);
		startScaling.set(0f,0f);

		fadeIn=false;
		fadeOut=true;
		moveOut=true;
		moveIn=true; 
		scaleOut=false;
		scaleIn=false;

		
		super.init();
		if(D.log)Log.d("cred disp", " init pos "+pos+" spos "+startPos+" epos "+endPos+" gs "+gameState);
	}
	
	public void update(float deltaTime){
		// Reacts only on the frame a state change is flagged. State SPIN restarts the entry
		// animation and any other state exits.
		if(Objects.slotMachine.newState){
			switch(Objects.slotMachine.gameState){
			case StateList.SPIN:
				init();
				break;
			default:
				exit();
				break;
			}
		}
		super.update(deltaTime);
	}
	
	public void render (GLSpriteBatcher spriteBatcher){
		Assets.font.drawText(spriteBatcher,text,
			pos.x - setTextWidth()*0.5f, pos.y,
			scaling.x, scaling.y,
			tint);
	}
	
	private float setTextWidth(){
		// The width scales with scaling.x, so the text stays centred while it grows. Render
		// subtracts half of it.
		width = text.length()*Assets.font.size.x*scaling.x;
		return width;
	}

}
