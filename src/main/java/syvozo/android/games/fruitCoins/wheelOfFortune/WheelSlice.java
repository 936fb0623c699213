/*
 * One slice of the wheel: a particle linked to WheelOfFortune at 15 * localID degrees that holds
 * its prize from wheelData, its colours and a stacked label of digit or glyph particles. While
 * ALIVE it sets itself as parentWheel.activeSlice when it points up. After the wheel stops,
 * showWin either dims it or starts the blink sequence, and the wheel waits for that sequence to
 * end in WAIT. wheelTouched and wheelUnTouched swap the border texture drawn at the slice's outer
 * end.
 */
package syvozo.android.games.fruitCoins.wheelOfFortune;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;

import java.util.List;

public class WheelSlice extends Particle2D implements MessageUser{
	/**
	 * The slice's own states, kept in the inherited gameState.
	 */
	public static final int 
		SHOW_WIN 	= 999,
		WAIT 		= 998;
	
	/**
	 * One particle per digit or glyph of the prize label.
	 */
	Particle2D[] zahlList;
	public int zahl;
	GLTextureRegion borderTR;
	float factor, szFactor;
	/**
	 * onColor comes from wheelData; offColor is the dimmed shade used for slices that did not win.
	 */
	final Vector4D onColor = new Vector4D(), offColor = new Vector4D();
	int blinkCounter;
	float maxBlinkTime = 	0.25f;
	int maxBlinks		=	3;
	
	Vector4D bbb = new Vector4D(0,0,0,1);
	final Vector4D 
		zahlOnTint 	= new Vector4D(0, 0, 0, 1),
		zahlOffTint = new Vector4D(0.2f, 0.2f, 0.2f, 1);
	boolean blink = false;
	WheelOfFortune parentWheel;
	float zahlScaling, maxFactor;
	public float sliceEndPosY;
	
	public WheelSlice(WheelOfFortune parentWheel, int localID){
		this.parentWheel 		= parentWheel;
		this.localID 	= localID;
		type 			= 6666;
		texRegion 		= Assets.getTR("wheelSliceTR");		
		
		size.set(texRegion.size);
		
		// Entries 1 to 3 of the slice's four-value record, scaled to 0..1.
		onColor.set(WheelOfFortune.wheelData[localID * 4 + 1] / 255f, 
				WheelOfFortune.wheelData[localID * 4 + 2] / 255f, 
				WheelOfFortune.wheelData[localID * 4 + 3] / 255f, 1);
		// showWin sets alpha back to 1 after applying this colour.
		offColor.set(onColor).saturation(0.5f).scale(0.5f);
		pivot.set(0, -1.1f);
		pos.set(parentWheel.pos);
		// The 24 slices sit 15 degrees apart, so slice 3 sits at 45.
		angle = 360f / parentWheel.maxSlices * localID;
		linkTo(parentWheel);
		updateShape();
		updateOffScreen = true;
		inheritScaling = true;		
		zahlScaling = parentWheel.endScaling.y;
		maxFactor = 3.5f * zahlScaling;
		
		setZahlList();	
		// Distance to the slice's outer end, used for the border and the wheel's stop marker: 1.1
		// * size.y * 1.425.
		sliceEndPosY = -pivot.y * size.y * 1.425f;
		wheelUnTouched();
	}
	
	
	@Override
	public void init() {
		// Rebuilt on every init so the label follows the current coin value.
		setZahlList();
		blink = false;
		tint.set(onColor);
		setZahlTint(zahlOnTint);
		gameState = ALIVE;
		active = true;
		wheelUnTouched();
		
	}

	private void setZahlTint(Vector4D zahlTint){
		for(Particle2D p: zahlList){
			p.tint.set(zahlTint);
		}
	}
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		for(Particle2D p: zahlList){
			if(p != null){
				p.update(deltaTime);
			}
		}		
		
		switch (gameState){
		case ALIVE:
			// the slice pointing up (within half a slice of 0 degrees) is the active one
			if (Math.abs(angle) % 360 > 352.5f || Math.abs(angle) % 360 < 7.5f){
				parentWheel.activeSlice = this;
			}
			break;
		case SHOW_WIN:
			// Each 0.25 s step adds one blink. With maxBlinks 4 from showWin, the colours swap
			// three more times after the first, and the slice reaches WAIT after about 1 s.
			if(stateTime > maxBlinkTime){	
				blinkCounter ++;
				if(blinkCounter >= maxBlinks){
					gameState = WAIT;
				}else{
					blink = blink ? false : true;
					reset();
				}
			}
			break;
		case WAIT:
			break;				
		}		

	}
	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.drawSprite(this);
		for(Particle2D p: zahlList){
			if(p != null){
				spriteBatcher.drawSprite(p);
			}
		}
		// The border sits at (0, sliceEndPosY) rotated by the slice angle and moved to pos.
		dataCH_2D.set(0 , sliceEndPosY).rotate(angle).add(pos);
		if(borderTR == null) Log.d("----------", " border = null");
		spriteBatcher.drawTexture(borderTR, dataCH_2D.x, dataCH_2D.y, borderTR.size.x, borderTR.size.y, angle, false, false);
	}
	public void setZahlList(){
		zahl = WheelOfFortune.wheelData[localID * 4 ];
		List<GLTextureRegion> trList;
		if(zahl > 0){
			// For example, 25 with a coin value of 2 becomes 50, which is shown as the digits 5
			// and 0.
			zahl *= Objects.coinButton.coin;
			Integer[] digits = Tools.getDigits(zahl);
			zahlList = new Particle2D[digits.length];
			for(int i=0;i<zahlList.length; i++){
				zahlList[i] = new Particle2D();
				zahlList[i].texRegion = Assets.risikoZahlenList.get(digits[i]);
			}	
		}else{
			// Text labels switch this slice's tints to white and grey instead of black and dark
			// grey.
			zahlOnTint.set(1, 1, 1, 1);
			zahlOffTint.set(0.5f, 0.5f, 0.5f, 1);
			String text = "";
			switch (zahl){
			case WheelOfFortune.FREE:
				text = "FREE";
				break;
			case WheelOfFortune.LOOSE:
				text = "LOSE";
				break;
			}
			trList = Assets.font.getGlyphTRList(text);
			zahlList = new Particle2D[trList.size()];
			for(int i=0;i<zahlList.length; i++){
				zahlList[i] = new Particle2D();
				zahlList[i].texRegion = trList.get(i);
			}				
		}
		maxFactor = 7f * zahlScaling;
			factor = maxFactor;

		
		// Each particle sits at factor, which drops by half the previous height and half its own,
		// so centres are one previous height apart. szFactor = factor / maxFactor makes each later
		// glyph smaller toward the centre, with the first at full size.
		int index = 0;
		for(Particle2D p: zahlList){
			p.localID = index ++;
			szFactor = factor / maxFactor;
			p.size.set(p.texRegion.size);
			// Text is drawn at 75% size, and digits are made 20% taller.
			p.size.scale((zahl > 0 ? 1 : 0.75f) * (zahlScaling * 1.5f) * szFactor);
			if (zahl > 0)	{
				p.size.y *= 1.2f;
			}
			if(p.localID > 0) factor -=  zahlList[p.localID - 1].size.y* 0.5f;							
			pos.set(0, 0);
			p.pos.set(0, factor);
			factor -= p.size.y * 0.5f;				
			p.angle = angle;
			p.linkTo(this);
			p.updateShape();
			p.inheritScaling = false;
			p.updateOffScreen = true;
			p.active = true;
		}
	}

	public void showWin() {	
		// Slices that did not win dim and go straight to WAIT; the winning slice starts blinking.
		if(parentWheel.activeSlice.localID != localID){
			tint.set(offColor);
			tint.a = 1;
			setZahlTint(zahlOffTint);
			gameState = WAIT;
		}else{
			maxBlinks = 4;
			maxBlinkTime = 0.25f;
			blinkCounter = 0;
			gameState = SHOW_WIN;
			reset();
		}
		stateTime = 0;
	}
	
	private void reset(){
		// Blinking swaps the slice and text colours. Every swap during SHOW_WIN, including the
		// first from showWin, sends PING.
		if(blink){
			tint.set(zahlOnTint);
			setZahlTint(onColor);
		}else{
			tint.set(onColor);
			setZahlTint(zahlOnTint);
		}
		stateTime = 0;
		if(gameState == SHOW_WIN){
			PostMan.sendMessage(0, this, null, MessageList.PING, false);
		}		
	}


	@Override
	public boolean active() {
		// Always reports active, whatever the active field holds.
		return true;
	}
	public void wheelTouched(){
		borderTR = Assets.getTR("wheelSliceBorderTouchTR");
	}
	public void wheelUnTouched(){
		borderTR = Assets.getTR("wheelSliceBorderTR");
	}
}
