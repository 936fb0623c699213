/*
 * Runs a 24-slice prize wheel as a touch-driven state machine that turns the WheelSlice children
 * built from wheelData and decides the prize. ALIVE announces the wheel and WAIT waits for a touch
 * inside the wheel's radius. SPIN turns the wheel with the finger and converts the release speed
 * into a spin, STOP lets friction slow it, and CHECK_WIN reads the slice pointing up, then credits
 * the slot machine or handles FREE and LOOSE. Slices set themselves as activeSlice while they
 * point up, and the wheel reports to the rest of the game through PostMan messages.
 */
package syvozo.android.games.fruitCoins.wheelOfFortune;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

import com.badlogic.gdx.Gdx;

public class WheelOfFortune extends GameObject implements MessageUser{
	/**
	 * Special prize values in wheelData: FREE gives another spin and LOOSE ends the wheel with
	 * nothing; getValue also returns -1, the same as FREE, when no slice is active.
	 */
	public static final int FREE = -1;
	public static final int LOOSE = 0;
	
	/**
	 * Wheel states kept in the inherited gameState, next to the inherited ALIVE.
	 */
	public static final int 
		WAIT 		= 3000, 
		START 		= 3001,
		SPIN 		= 3002, 
		STOP 		= 3003, 
		CHECK_WIN 	= 3004, 
		FINISHED 	= 3005,
		SHOW_WIN 	= 3006,
		IDLE 		= 3007;
	
	// per slice: value, red, green, blue
	public static final int[] wheelData = {
		  5,255,  0,  0,
		 10,150,  0,150,
		 15,255,255,  0,
		 75,200,  0,150,
		  5,  0,255,  0,
		 25,255,150,  0,
		  0,  0,  0,  0,
		500,  0,  0,255,
		  0,  0,  0,  0,
		 15,255,255,  0,
		 50,200,  0,175,
		 25,200,  0,200,
		 20,255,150,  0,
		 10,200,  0,200,
		 -1,150,  0,200,
		 75,200,  0,150,
		 15,  0,200,  0,
		 50,255,155,  0,
		100,150,  0,200,
		  1,255,  0,  0,
		 25,255,255,  0,
		 10,200,  0,200,
		  5,255,150,  0,
		 50,  0,255,  0,
	};
	
	/**
	 * Must match wheelData.length / 4 (96 / 4 = 24), since each slice reads its four entries at
	 * localID * 4.
	 */
	public int maxSlices		= 24;
	
	WheelSlice[] sliceList 		= new WheelSlice[maxSlices];
	
	/**
	 * Four mirrored quarters of one texture that form the hub, which does not rotate.
	 */
	final Particle2D[] 
		wheelCenter 		= new Particle2D[4];
	
	/**
	 * Speeds are in degrees per second and are rerolled on each grab; stopFriction is the share of
	 * speed kept per second in STOP.
	 */
	float maxAngleVel 		= 250, minAngleVel = 50, stopFriction = 0.7f;
	final Vector4D centerTint = new Vector4D(251/255f, 215/255f, 71/255f, 1);
	WheelSlice activeSlice;

	/**
	 * angleOffset maps the finger's angle to the wheel's angle; wheelRadius is the radius that
	 * accepts touches.
	 */
	float angleOffset, wheelRadius;
	public float angleVelTemp, lastAngle;	
	private final GLTextureRegion wheelStopTR = Assets.getTR("wheelStopTR");
	/**
	 * lastSliceID detects slice changes for the tick sound; nextState holds the state SHOW_WIN
	 * moves to.
	 */
	int lastSliceID, nextState;
	public int winAmount;
	
	public WheelOfFortune(GLScreen screen){
		super(screen);
		
		texRegion = Assets.getTR("stopBtnLampOffTR");
		size.set(texRegion.size);
		
		endPos.set(Objects.maxCenter.x, 0.75f);
		// Starts half a screen height below its resting spot endPos, so the inherited move-in
		// brings it up.
		startPos.set(endPos.x, endPos.y - screen.camera.halfHeight);
		pos.set(startPos);

		startAngle	= Tools.randomMinMax(0, 360);
		endAngle	= startAngle + 360;
		
		// Rounds endAngle up to the next multiple of 15, the angle between slices: 100.4 + 360 =
		// 460.4, 460.4 % 15 = 10.4, and adding 4.6 gives 465. An exact multiple such as 450 still
		// moves up to 465.
		endAngle += 15 - (endAngle % 15);
		
		blendTimeIn = 5;
		fadeOut 	= false;
		fadeIn 		= false;
		moveOut 	= true;
		moveIn 		= true;
		rotateIn 	= true;
		endScaling.set(1);
			
		for (int i = 0; i < maxSlices; i++) sliceList[i] = new WheelSlice(this, i);

		for (int i = 0; i < wheelCenter.length; i++){
			wheelCenter[i] = new Particle2D();
			wheelCenter[i].localID = i;			
			wheelCenter[i].texRegion = Assets.getTR("wheelCenterTR");
			wheelCenter[i].size.set(wheelCenter[i].texRegion.size).scale(2.15f);
			wheelCenter[i].pos.set(pos);
			
			float piv = 0.5f;
			// The pivots push each quarter into its own quadrant, and the flips mirror the one
			// texture so the four quarters join into one disc.
			switch(i){
			case 0: 
				wheelCenter[i].pivot.set(piv, -piv);
				wheelCenter[i].flipX = true;
				wheelCenter[i].flipY = false;
				break;
			case 1: 
				wheelCenter[i].pivot.set(-piv, -piv);
				wheelCenter[i].flipX = false;
				wheelCenter[i].flipY = false;
				break;
			case 2: 
				wheelCenter[i].pivot.set(-piv, piv);
				wheelCenter[i].flipX = false;
				wheelCenter[i].flipY = true;
				break;
			case 3: 
				wheelCenter[i].pivot.set(piv, piv);
				wheelCenter[i].flipX = true;
				wheelCenter[i].flipY = true;
				break;				
			}
			wheelCenter[i].linkTo(this);
			wheelCenter[i].updateShape();
			wheelCenter[i].updateOffScreen = true;
			wheelCenter[i].inheritRotation = false;
			wheelCenter[i].inheritScaling = true;
		}
		scaling.set(endScaling);
		// Touches count within the hub plus one slice length.
		wheelRadius	= wheelCenter[0].size.y + sliceList[0].size.y ;
		
		updateOffScreen = true;
		active = false;
		// Uses the same formula as WheelSlice.sliceEndPosY; the slice pivot.y is negative, so the
		// radius is positive.
		bounds = new Circle(pos, - sliceList[0].pivot.y * sliceList[0].size.y * 1.425f);		
				
		PostMan.register(this);
	}
	@Override
	public void init(){
		// init is skipped entirely, leaving the old state, unless the menu button is set or the
		// slot machine is in WHEEL_OF_FORTUNE.
		if(!Data.menuButton && Objects.slotMachine.gameState != StateList.WHEEL_OF_FORTUNE)return;
		// Same snapping as the constructor, but the start lies in -360..0; lastAngle starts at the
		// rest angle.
		startAngle	= Tools.randomMinMax(-360, 0);
		endAngle	= startAngle + 360; 
		endAngle += 15 - (endAngle % 15);
		lastAngle = endAngle;
		endPos.set(Objects.maxCenter.x, 0.75f);
		super.init();		
		
		for (WheelSlice wS:sliceList){
			wS.init();
		}
		for (Particle2D wC: wheelCenter){
			wC.init();
		}
		// nextState stays the current state until CHECK_WIN picks one.
		nextState = gameState;
	}
	@Override
	public void exit(){
		// The exit rotation ends at the current angle and starts one full turn earlier.
		startAngle = angle - 360;
		endAngle = angle;
		super.exit();
	}
	@Override
	public void update(float deltaTime) {
		switch (gameState){
		case ALIVE:
			// ALIVE lasts one frame: it announces the wheel and falls through to WAIT.
			PostMan.sendMessage(0, this, null, MessageList.WHEEL_READY, false);
			if (D.log)Log.d(TAG, " WHEEL ALIVE --------------------------------------------");
			gameState = WAIT;
			break;
		case WAIT:			
			if (Gdx.input.isTouched()) {
				// Distance is measured from endPos, the resting centre, and squared lengths avoid
				// a square root. A touch outside only resets the border; a touch inside grabs the
				// wheel.
				dataCH_2D.set(screen.touchPoint).sub(endPos);
				if(dataCH_2D.lengthSqr() > wheelRadius * wheelRadius){
					wheelUnTouched();
				}else{
					setTouchPoint();
					gameState 	= SPIN;
					angleVel 	= 0;
					stateTime 	= 0;
					wheelTouched();
				}
			}
			break;
			
		case START:
			// Accelerates at 500 degrees per second per second, so it reaches the initial maximum
			// of 250 in half a second.
			angleVel += 500 * deltaTime;
			if (angleVel >= maxAngleVel){
				angleVel = maxAngleVel;
				gameState = SPIN;
				stateTime = 0;
			}
			break;			
			
		case SPIN:
			if (screen.touchMove){
				dataCH_2D.set(screen.touchPoint).sub(endPos);
				if(dataCH_2D.lengthSqr() > wheelRadius * wheelRadius){
					wheelUnTouched();
					gameState = WAIT;
				}else{
					// The wheel angle follows the finger's angle around the centre, shifted by the
					// offset from setTouchPoint.
					angle = dataCH_2D.angle() + angleOffset;
					if (angle != lastAngle){
						// The speed is the angle change per frame times 100 and is not divided by
						// deltaTime, so a 3 degree move gives 300.
						angleVelTemp =  (angle - lastAngle) * 100;
						lastAngle = angle;
					}					
				}			
			}else{
				 if (screen.touchUp){					 
					 if (D.log)Log.d("wof upd", " TOUCH UP ... touch-vel  angleVel "+angleVel+" angle "+angle+" lastAngle "+lastAngle);				 
					 // On release the speed is halved (300 becomes 150). Anything within plus or
					 // minus 25% of maxAngleVel (62.5 for 250) counts as letting go, not as a
					 // flick.
					 angleVel = angleVelTemp * 0.5f;					 
					 if (angleVel < maxAngleVel * 0.25f && angleVel > - maxAngleVel * 0.25f){
						 angleVel = 0;
						 wheelUnTouched();
						 gameState = WAIT;
						 
					 }else{
						 // Caps the size of the speed at maxAngleVel and raises small speeds to
						 // minAngleVel, keeping the sign.
						 if (angleVel >= maxAngleVel) angleVel = maxAngleVel;
						 else if (angleVel <= -maxAngleVel) angleVel = -maxAngleVel;						
						 else if (angleVel > 0 && angleVel <= minAngleVel) angleVel = minAngleVel;
						 else if (angleVel >= -minAngleVel && angleVel < 0) angleVel = -minAngleVel;
						 if (D.log)Log.d("wof upd", " TOUCH UP ... STOP-vel  angleVel "+angleVel+" angle "+angle+" lastAngle "+lastAngle);
						 // A random friction makes the stopping point vary from spin to spin.
						 stopFriction 	= Tools.randomMinMax(0.6f, 0.8f);						 
						 gameState 		= STOP;
						 stateTime 		= 0; 			
						 PostMan.sendMessage(0, this, null, MessageList.WHEEL_SPIN, false);
						 wheelUnTouched();
					 }
				}else{
					// A frame with neither a drag nor a release drops the grab back to WAIT.
					wheelUnTouched();
					gameState = WAIT;
				}
			}
			break;
			
		case STOP:
			// Exponential decay per second: with friction 0.7, a speed of 250 falls below 1 after
			// about ln 250 / ln(1/0.7) ≈ 15.5 s, whatever the frame rate.
			angleVel *= (float) Math.pow(stopFriction, deltaTime);
			if (angleVel <= 1 && angleVel >= -1){
				angleVel = 0;
				if (D.log)Log.d("wof stop", " STOP ");				
				gameState = CHECK_WIN;
				stateTime = 0;
			}
			break;
		case CHECK_WIN:
			// The value is already multiplied by the coin value in WheelSlice.setZahlList.
			winAmount = getValue();
			if(winAmount > 0){
				Objects.slotMachine.win += winAmount;
				nextState = FINISHED;
			}else{
				switch (winAmount){
				case FREE:
					// A FREE result goes back to ALIVE, which announces the wheel again and
					// waits for a new spin.
					nextState = ALIVE;
					break;
				case LOOSE:							
					PostMan.sendMessage(0, this, null, MessageList.LOOSE, false);
					nextState = FINISHED;
					break;
				}	
			}	
			
			// Every slice gets showWin: the active slice blinks and the others dim.
			for(WheelSlice wS:sliceList){
				wS.showWin();
			}
			gameState 	= SHOW_WIN;
			stateTime 	= 0;
			break;
		case SHOW_WIN:
			// Waits until the active slice has finished blinking.
			if(activeSlice.gameState == WheelSlice.WAIT) {
				if(nextState == ALIVE){
					// Reinitialising restores the slices' colours and their ALIVE state so a new
					// active slice can be picked.
					for (WheelSlice wS:sliceList){
						wS.init();
					}
				}
				gameState = nextState;
				stateTime = 0;				
			}						
			break;
			
		case FINISHED:
			// After this one frame, IDLE returns before super.update and the child updates, so the
			// wheel stays frozen until init.
			PostMan.sendMessage(0, this, null, MessageList.WHEEL_FINISHED, false);
			gameState = IDLE;
			break;
			
		case IDLE:
			return;
		}
		super.update(deltaTime);		

		for (WheelSlice wS:sliceList){
			// While the wheel is inactive its children are exited every frame.
			if(active)wS.update(deltaTime);
			else wS.exit();
		}
		for (Particle2D p:wheelCenter){
			if(active)p.update(deltaTime);
			else p.exit();
		}
		// Sends a tick sound each frame the slice under the pointer changes.
		if (activeSlice != null){
			if(activeSlice.localID != lastSliceID){
				PostMan.sendMessage(0, this, Objects.audioManager, MessageList.WHEEL_TACK, false);
			}
			lastSliceID = activeSlice.localID;
		}
	}
	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		for (Particle2D p:wheelCenter)spriteBatcher.drawSprite(p);
		for (WheelSlice wS:sliceList) wS.render(spriteBatcher);
		// The stop marker is drawn unrotated above the centre, at the outer end of the slice that
		// points up.
		spriteBatcher.drawTexture(wheelStopTR, pos.x, pos.y + sliceList[0].sliceEndPosY, wheelStopTR.size.x, wheelStopTR.size.y, 0, false, false);
	}
	public int getValue(){
		return activeSlice != null ? activeSlice.zahl : -1;  
	}
	@Override
	public boolean onMessage(Message msg) {
		if (D.log)Log.d("wheelMSG", "MESSAGE "+msg.msgType);		
		switch (msg.msgType){
		case MessageList.START_BUTTON_PRESSED:
			gameState = START;
			stateTime = 0;
			break;
		case MessageList.KEY_PRESSED_BACK:
			gameState = FINISHED;
			// The back key ends the wheel through FINISHED on the next update and confirms the
			// action to the screen.
			PostMan.sendMessage(-1, null, screen, MessageList.BACK_KEY_ACTION_DONE, false);
			if (D.log)Log.d(TAG+" -onMessage", " back key pressed - finish wheel");
			break;
		}
		
		return true;
	}
	@Override
	public boolean active() {
		return active;
	}
	private void setTouchPoint(){
		// The offset makes the wheel angle equal endAngle at the grab point: with endAngle 465 and
		// a touch at 30 the offset is 435, so moving the finger to 40 gives 475.
		angleOffset	= endAngle -  dataCH_2D.set(screen.touchPoint).sub(endPos).angle(); 
		lastAngle = endAngle;
		maxAngleVel = Tools.randomMinMax(200f, 300f);
		minAngleVel = Tools.randomMinMax(20f, 30f);
		angleVelTemp = minAngleVel;
	}
	private void wheelTouched(){
		for (WheelSlice wS:sliceList){
			wS.wheelTouched();
		}
	}
	private void wheelUnTouched(){
		// Stores the current angle so the next grab continues from where the wheel rests.
		endAngle = angle;
		for (WheelSlice wS:sliceList){
			wS.wheelUnTouched();
		}
	}
	


}
