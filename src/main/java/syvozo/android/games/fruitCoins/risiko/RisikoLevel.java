/*
 * A lamp on the risk ladder owned by a RisikoLeiter, or a bonus lamp, drawn as a sprite with its
 * number rendered from digit textures. The constructor places it: a LEVEL lamp with ID above 1
 * stacks on lamp ID-1 in the parent's levelList, and a BONUS lamp sits at the given point. Each
 * lamp is OFF, ON or ACTIVE. When an ACTIVE lamp's time runs out, update calls setActive on its
 * sister, passing itself. That turns this lamp ON and the sister ACTIVE, so the highlight bounces
 * between the pair. The parent's fadeFactor, on flag and activeLevel are shared with every lamp.
 */
package syvozo.android.games.fruitCoins.risiko;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.buttons.SlotButton;
import syvozo.android.games.fruitCoins.fx.FX_Glow;

import java.util.ArrayList;
import java.util.List;

public class RisikoLevel extends Particle2D{
	
	/**
	 * Values for gameState (OFF, ON, ACTIVE); LEVEL and BONUS are the two type values handled by
	 * the constructor.
	 */
	public static final int ACTIVE 	= 4002;
	public static final int ON 		= 4001;
	public static final int OFF 	= 4000;
	public static final int WAIT 	= 4003;
	public static final int BONUS  	= 5001;
	public static final int LEVEL  	= 5000;

	/**
	 * offColor and onColor are recomputed from the lamp's tint in the constructor, so only
	 * activeColor keeps its literal yellow.
	 */
	final Vector4D offColor  	= new Vector4D(0.5f, 0.5f, 0.5f, 1f);
	final Vector4D onColor   	= new Vector4D(1f, 1f, 1f, 1f);
	final Vector4D activeColor 	= new Vector4D(1f, 1f, 0, 1f);
	
	RisikoLeiter parentRisiko;
	RisikoLevel sisterLevel;

	List <GLTextureRegion> levelTR = new ArrayList<GLTextureRegion>();
	public final Vector2D zahlScaling = new Vector2D();
	public final SlotButton button;
	float zahlWidth;
	
	public int level;
	float yOffset = 0.15f;
	public float maxActiveTime = 0.25f;
	public float activeTime = 1f;
	private final GLTextureRegion bonusSheibeTR;
	private final GLTextureRegion risikoLevelOutlineTR;
	private final GLTextureRegion bonusRingTR;
	
	public RisikoLevel(
			RisikoLeiter parentRisiko, 
			int type, 
			int ID, 
			int level,
			float x,
			float y,
			float angle,
			float scal,
			SlotButton button){
		super(parentRisiko.screen);
		this.parentRisiko 	= parentRisiko;
		this.type 			= type;
		this.localID 		= ID;
		this.level 			= level;
		this.angle 			= angle;
		this.scaling.set(scal);
		this.button 		= button;
		this.bonusSheibeTR 	= Assets.getTR("bonusSheibeTR");
		this.risikoLevelOutlineTR = Assets.getTR("risikoLevelOutlineTR");
		this.bonusRingTR 	= Assets.getTR("bonusRingTR");
		// Higher lamps flash faster: ID 5 gives 0.25 - 0.10 = 0.15 s.
		maxActiveTime = 0.25f - (0.02f*ID);
	
		switch (type){
			case LEVEL:
				this.group 		= Objects.RISIKO_LEVEL;
				texRegion 		= Assets.getTR("risikoLevelInlayTR");
				size.set(0.8f + (0.1f*ID), 0.7f + (0.05f*ID));
				
				// Center y is lamp ID-1's center, plus half its height, plus half this lamp's
				// height (both times this lamp's scaling.y), plus the 0.15 gap. Lamp ID-1 must
				// already be in parentRisiko.levelList.
				if(ID > 1){
					float previousY = parentRisiko.levelList.get(ID-1).pos.y;
					
					pos.set(x, previousY +
							((parentRisiko.levelList.get(ID-1).size.y*0.5f)*scaling.y)+
							((size.y*0.5f)*scaling.y)+
							(yOffset));
					
				}
				else if (ID != 1){
					// Moves y halfway down toward the top edge of the start button. Example: y 6,
					// button at 4 with height 1 gives a top of 4.5 and a result of 6 - (1.5 * 0.5)
					// = 5.25.
					pos.set(x, y -((y-Objects.startButton.pos.y -
							((Objects.startButton.size.y*0.5f	))) *0.5f));

				}else{
					pos.set(x, y);
				}
				// Scaling becomes wanted size divided by texture size, and size becomes the
				// texture size, so size times scaling still draws the wanted size.
				scaling.set(size.x/texRegion.size.x, size.y/texRegion.size.y);
				size.set(texRegion.size);
				break;
				
			case BONUS:
				this.group 		= Objects.RISIKO_BONUS;
				texRegion 		= Assets.getTR("bonusLampTR");
				size.set(texRegion.size);
				
				this.pos.set(x, y);
				scaling.set(1f);
				break;
		}
		
		// Only the LEVEL type takes its digits from risikoZahlenList; every other type uses
		// bonusZahlenList.
		setZahlTRList(level, type == LEVEL ? Assets.risikoZahlenList : Assets.bonusZahlenList);
		// Digit scale rises with ID: ID 0 gives 0.8, ID 7 gives 1.0.
		zahlScaling.set(1-(0.2f * (1- ID/7f)));
		
		// ID 0 is grey; other IDs are green with blue = ID/7. The off and on colours are 25% and
		// 90% of that, with alpha forced back to 1.
		if(ID == 0) tint.set(0.25f, 0.25f, 0.25f, 1f);
		else tint.set(0f, 1f, ID/7f, 1.0f);
		offColor.set(tint).scale(0.25f);
		offColor.a = 1;
		onColor.set(tint).scale(0.9f);
		onColor.a = 1;
		updateShape();
		// reset the state
		
		gameState = OFF;
		// The lamp stays disabled until init is called.
		active = false; //false initially 
		
		dataCH_particle_A = FX_Glow.init(this, 0, 1);
	}
	
	@Override
	public void init() {
		setOff();
		active = true;

	}
	
	@Override
	public void update(float deltaTime) {
		switch (gameState){
			case ACTIVE:
				// After activeTime seconds, the highlight passes to the sister; with no sister,
				// setActive(null) restarts this lamp's own timer.
				stateTime += deltaTime;
				if (stateTime > activeTime){
					if (sisterLevel != null){
						sisterLevel.setActive(this);
					}else {
						setActive(null);
						if (D.log) Log.d("risikoLevel", localID+" isACtive and parentlevel = NULL");
					}
				}
				break;
			case ON:
				
				break;
		}
	}

	final Vector4D bonusTint = new Vector4D(1,1,1,1);
	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		// The parent's fade dims everything drawn here and is reset to 1 at the end, so later
		// sprites are unaffected.
		spriteBatcher.globalIntensity = parentRisiko.fadeFactor;
		
		// While the ladder is off, the bonus disc is drawn at 75% alpha and OFF lamps use double
		// the off colour; tint is rewritten on every frame.
		if (!parentRisiko.on) {
			bonusTint.a = 0.75f;
			if (gameState == OFF) tint.set(offColor).scale(2f);
		}
		else {
			bonusTint.a = 1;
		}
		// the bonus disc is drawn before the level sprite
		if (type == BONUS){	
			spriteBatcher.drawTexture(
					bonusSheibeTR, 
					pos.x, 
					pos.y, 
					bonusSheibeTR.size.x*scaling.x, 
					bonusSheibeTR.size.y*scaling.y, 
					0, false, false, bonusTint);
		}
		spriteBatcher.drawSprite(this);
		// Digits are centered on pos.x: start at the left edge of the scaled total width, then
		// advance half a digit's width before drawing and half after.
		float posX = pos.x - (zahlWidth *0.5f * zahlScaling.x);
		float posY = pos.y;
		for(GLTextureRegion zahlTR :levelTR){
			if(zahlTR != null){
				posX += ((zahlTR.size.x *0.5f) * zahlScaling.x);
				spriteBatcher.drawTexture(
							zahlTR, 
							posX, posY, 
							zahlTR.size.x*zahlScaling.x, zahlTR.size.y * zahlScaling.y, 
							0, false, false, zahlTint);
			}else {
				if (D.log) Log.d("risikoLevel render", " zahl NULL "+this.level);
			}
			posX += ((zahlTR.size.x *0.5f) * zahlScaling.x);
			
		}
		// The outline or ring is drawn last, on top of the digits.
		if (type == LEVEL) spriteBatcher.drawTexture(
				risikoLevelOutlineTR, 
				pos.x, pos.y, 
				risikoLevelOutlineTR.size.x*scaling.x, risikoLevelOutlineTR.size.y*scaling.y, 
				0, false, false);
		else spriteBatcher.drawTexture(
				bonusRingTR, 
				pos.x, pos.y, 
				bonusRingTR.size.x*scaling.x, bonusRingTR.size.y*scaling.y, 
				0, false, false);
		
		spriteBatcher.globalIntensity = 1f;
	}
	
	/**
	 * Splits the number into digit textures and sums up their width.
	 * @param zahl
	 * @param zahlenList
	 */
	public void setZahlTRList(int zahl, List<GLTextureRegion> zahlenList){

		// Example: 200 passes the hundreds step, which adds 2 and, because the remainder is 0, one
		// padding 0; the final step adds the last 0, giving 2,0,0. The list must hold digit
		// textures at indexes 0-9, and zahl must be non-negative.
		zahlWidth = 0;
		
		if(zahl >= 1000){
			levelTR.add(zahlenList.get((zahl-(zahl%1000))/1000));
			zahl %= 1000;
			if(zahl == 0){
				levelTR.add(zahlenList.get(zahl));
				levelTR.add(zahlenList.get(zahl));
			}
		}
		if(zahl >= 100){
			levelTR.add(zahlenList.get((zahl-(zahl%100))/100));
			zahl %= 100;
			if(zahl == 0){
				levelTR.add(zahlenList.get(zahl));
			}
		}
		if(zahl >= 10){
			levelTR.add(zahlenList.get((zahl-(zahl%10))/10));
			zahl %= 10;
		}
			
		levelTR.add(zahlenList.get(zahl));
		
		for(GLTextureRegion TR :levelTR){
			zahlWidth += TR.size.x; 
		}
	}
	
	/**
	 * Clearing sisterLevel stops the bounce; the OFF look is flipped vertically and has no glow.
	 */
	public void setOff(){
		tint.set(offColor);
		gameState = OFF;
		stateTime = 0;
		sisterLevel = null;
		setZahlTint();
		flipY = true;
		FX_Glow.glowOn(this, 	false);
	}
	
	public void setOn(){
		tint.set(onColor);
		gameState = ON;
		stateTime = 0;
		setZahlTint();
		flipY = false;
		FX_Glow.glowOn(this, 	true);
	}
	
	/**
	 * activeTime is the maxActiveTime of the higher-ID lamp of the pair. Example: this is ID 2
	 * (0.21) and the sister is ID 4 (0.17), giving 0.17. The caller becomes the parent's
	 * activeLevel.
	 */
	public void setActive(RisikoLevel sisterLevel){
		this.sisterLevel = sisterLevel;
		activeTime = maxActiveTime;
		if (sisterLevel != null){
			sisterLevel.setOn();
			if (sisterLevel.localID > this.localID){
				activeTime = sisterLevel.maxActiveTime;
			}
		}
		parentRisiko.activeLevel = this;
		tint.set(activeColor);
		gameState = ACTIVE;
		stateTime = 0;
		setZahlTint();
		flipY = false;
		FX_Glow.glowOn(this, 	true);
	}
	
	final Vector4D zahlTint = new Vector4D(1,1,1,1);
	/**
	 * Digits are dimmed when OFF (bonus grey at 0.95 alpha, level grey at 0.25 alpha) and white
	 * when ON or ACTIVE.
	 */
	private void setZahlTint(){
		switch (gameState){
			
			case OFF:
				if (type == BONUS) zahlTint.set(0.5f, 0.5f, 0.5f, 0.95f);
				else zahlTint.set(0.65f, 0.65f, 0.65f, 0.25f);
				break;
			case ON:
				zahlTint.set(1f, 1f, 1f, 1f);
				break;
			case ACTIVE:
				zahlTint.set(1f, 1f, 1f, 1f);
				break;
		}
	}
}
