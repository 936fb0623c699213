/*
 * Shows a one-line message while the slot machine is in state WAIT. update calls init on the frame
 * a change to WAIT is flagged, which restarts the grow-and-fade entry, and calls exit on any other
 * flagged state; the base GameObject update then runs the animation. setText chooses the message
 * from a MessageList code, and render draws it centred on pos.x, recomputing the width from the
 * current scaling each frame.
 */
package syvozo.android.games.fruitCoins.displays;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

/**
 * Message shown during slot machine state WAIT. It grows and fades in place, 10% of the parent's
 * height above its centre.
 */
public class WaitDisplay extends GameObject{
	
	float width = 0.0f;
	MainDisplay parentDisplay;
	
	String text = "lets rock!";
	
	public WaitDisplay(MainDisplay parentDisplay) {
		super(parentDisplay.screen);
		this.parentDisplay = parentDisplay;
		tint.set(0.8f, 0.7f, 0.1f, 1f);
		// The alpha set on the line above is lowered to 0.75, so the message is drawn partly
		// transparent.
		tint.a = 0.75f;
		active = true;
		// Starts as a single space, so nothing visible is drawn until setText runs.
		text = " ";
	}
	
	@Override
	public void init(){
		
		if(D.log)Log.d("WAIT-display", "init  Data.spinCounter "+Data.spinCounter);
		startPos.set(parentDisplay.pos.x,parentDisplay.pos.y+parentDisplay.size.y*0.1f);
		// End and start positions are equal, so the message appears in place; only scaling and
		// fade animate.
		endPos.set(startPos.x,startPos.y);
		endScaling.set(0.75f,1f);
		startScaling.set(0f,0f);

		fadeOut=true;
		fadeIn=true;		
		moveOut=false;
		moveIn=false;
		scaleOut=true;
		scaleIn=true;


		
		super.init();
		if(D.log)Log.d("cred disp", " init pos "+pos+" spos "+startPos+" epos "+endPos+" gs "+gameState);
	}
	
	public void update(float deltaTime){
		if(Objects.slotMachine.newState){
			switch(Objects.slotMachine.gameState){
			case StateList.WAIT:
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
		// Width is character count × glyph width × scaling.x; for "GREAT!" at scaling.x 0.75 that
		// is 4.5 glyph widths, and render shifts left by half of it to centre the text.
		width = text.length()*Assets.font.size.x*scaling.x;
		return width;
	}
	
	public void setText(int msgType){
		// A code that matches no case leaves the current text unchanged.
		switch(msgType){
		case MessageList.START_GAME:
			text = "Welcome!";
			break;
		case MessageList.BANKROT:
			text = "Not enough coins";
			break;
		case MessageList.WAIT:
			text = "Let's try again!";
			break;
		case MessageList.WIN:
			text = "GREAT!";
			break;
		}
	}

}
