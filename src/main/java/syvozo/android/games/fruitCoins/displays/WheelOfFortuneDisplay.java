/*
 * Shows the current wheel-of-fortune value just below the parent display's centre. Every update
 * reads the value and turns a positive number into a list of big digit textures, or zero and -1
 * into a caption, then recomputes the left edge so the digits are centred. render draws the digits
 * when the list is non-empty and the caption otherwise. init sets a one-second fade-in with
 * movement and scaling turned off, and showWin starts a star effect on the parent display.
 */
package syvozo.android.games.fruitCoins.displays;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Stars;

import java.util.ArrayList;
import java.util.List;

public class WheelOfFortuneDisplay extends GameObject{
	
	float scaleFactor = 0.8f;
	/**
	 * Digit textures in reading order, rebuilt from scratch on every update.
	 */
	List<GLTextureRegion> zahlenList = new ArrayList<GLTextureRegion>();
	float startX;
	float startY;
	
	float width = 0.0f;
	int lastWin;
	MainDisplay parentDisplay;
	String subText = "";
	
	public WheelOfFortuneDisplay(MainDisplay parentDisplay) {
		super(parentDisplay.screen);
		this.parentDisplay = parentDisplay;
	}
	
	@Override
	public void init(){
		blendTimeIn = 1f;
		endPos.set(parentDisplay.pos.x,parentDisplay.pos.y-0.4f);
		// startPos is 2 units below endPos, but moveIn and moveOut are false, so the display fades
		// in place.
		startPos.set(endPos.x,endPos.y-2f);
		endScaling.set(1f,1f);
		startScaling.set(0.5f,0.5f);
		
		fadeIn=true;
		fadeOut=true;
		
		moveIn=false;
		moveOut=false; 

		scaleIn = false;
		scaleOut = false;		
		
		super.init();
		if(D.log)Log.d("wof disp", " init pos "+pos+" spos "+startPos+" epos "+endPos+" gs "+gameState);
	}
	
	public void update(float deltaTime){
		// In gameState ALIVE the base animation is skipped, but the value and layout are still
		// refreshed every frame.
		if(active && gameState!=ALIVE){
			super.update(deltaTime);
		}
		// setWinText must run first, because setZahlStartPos measures the digit list that it
		// builds.
		setWinText();
		setZahlStartPos();
	}
	
	private void setWinText(){
		int zahl = Objects.wheelOfFortune.getValue();
		// Clearing first leaves the list empty for values of zero or below, which makes render
		// draw the caption instead.
		zahlenList.clear();
		// Values below -1 match no case and keep the previous caption.
		if(zahl<=0){
			switch (zahl) {
			case -1:
				subText = "extra spin";
				break;

			case 0:
				subText = "loose";
				break;
			}
		}else{
			String zahlText = ""+(zahl>0? zahl:"");
			for(int i=0; i<zahlText.length(); i++){
				// Subtracting 48, the code of '0', turns each character into a digit index 0–9; a
				// value of 25 picks entries 2 and 5.
				zahlenList.add(Assets.risikoZahlenBigList.get(
						zahlText.codePointAt(i)-48));
			}
		}
		
		
		
	}
	
	/**
	 * Sets startX to pos.x minus half the scaled digit width; two digits 1 unit wide at
	 * scaleFactor 0.8 and scaling 1 give a width of 1.6 and startX = pos.x − 0.8.
	 */
	private void setZahlStartPos(){
		float sizeX=0f;
		for(GLTextureRegion tr:zahlenList){
			sizeX+= tr.size.x*scaleFactor*scaling.x;
		}
		startX = pos.x - sizeX*0.5f;
	}
	
	public void showWin(){
		FX_Stars.init(parentDisplay, 1f);
	}
	
	public void render (GLSpriteBatcher spriteBatcher){
		if(zahlenList.size()>0){
			float posX = startX;
			for(GLTextureRegion tr:zahlenList){
				// Each digit advances by half its width before and after drawing, so every texture
				// is drawn centred on its own slot.
				posX += tr.size.x*0.5f*scaleFactor;
				spriteBatcher.drawTexture(tr,posX,pos.y,
					tr.size.x*scaleFactor*scaling.x, tr.size.y*scaleFactor*scaling.y,
					0f, false, false,
					tint);
				posX += tr.size.x*0.5f*scaleFactor;
			}
		}else{
			Assets.font.drawText(spriteBatcher,subText,
				pos.x - setTextWidth(subText)*1f*scaling.x, pos.y, 
				1f*scaling.x, scaling.y,
				tint);
		}
	}
	
	private float setTextWidth(String text){
		// Half the unscaled text width; render multiplies it by scaling.x, which centres the
		// caption drawn at that scale.
		width = text.length()*Assets.font.size.x*0.5f;
		return width;
	}

}
