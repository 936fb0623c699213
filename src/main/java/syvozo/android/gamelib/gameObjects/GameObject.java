package syvozo.android.gamelib.gameObjects;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;

/* Game object that can blend in and out:
 * 
 * - fade in / fade out		blend the alpha channel
 * - move in / move out		move between start and end position
 * - scale in / scale out	scale between start and end scaling
 * - rotate in / rotate out	rotate between start and end angle
 */

public class GameObject extends Particle2D {
	
	// features
	public float startDelay = 0.25f;				// TODO: still needed?
	public float endDelay = 0.25f;
	public boolean fadeIn = true;
	public boolean fadeOut = true;
	public boolean moveIn = false;
	public boolean moveOut = false;
	public boolean scaleIn = false;
	public boolean scaleOut = false;
	public boolean rotateIn = false;
	public boolean rotateOut = false;
	
	public float blendTimeIn = 0.25f;				// blend time when entering 
	public float blendTimeOut = 0.25f;				// blend time when exiting
	public float blendFactor = 0;
	
	// tints // TODO: create color object ?!
	public final Vector4D touchDownColor  = new Vector4D(1,0,0,1);
	public final Vector4D touchUpColor  = new Vector4D(1,1,1,1);
	public final Vector4D blendColor = new Vector4D(1,1,1,1);	// blend to appearing / disappearing item
	
	// positions
	public final Vector2D startPos = new Vector2D();
	public final Vector2D endPos = new Vector2D();
	public final Vector2D moveDistance = new Vector2D();
	
	// scalings
	public final Vector2D startScaling = new Vector2D(0,0);
	public final Vector2D endScaling = new Vector2D(1,1);
	public final Vector2D scaleDistance = new Vector2D();
	
	// rotation
	public float startAngle = 360;
	public float endAngle = 0;
	
	public GameObject (GLScreen screen, float x, float y, float width, float height) {
		super( x, y, width, height);
		this.screen = screen;
		this.world = screen.world;
	}
	
	public GameObject(GLScreen screen) {
		super(screen);
	}
	
	public GameObject(GLScreen screen, GLTextureRegion texRegion) {
		super(0,0,texRegion.width, texRegion.height, texRegion);
		this.screen = screen;
		this.world = screen.world;
	}
	
	@Override
	public void init () {
		setStart();
	}
	
	/**
	 * Enter effects read moveDistance and scaleDistance, which are computed only when their In
	 * flag is set. Without the flag, the end value is applied at once.
	 */
	public void setStart () {
		
		if (fadeIn){	
			this.tint.set(blendColor);
			this.tint.a = 0;
		} else this.tint.a = 1; 
		 
		if (moveIn){
			this.pos.set(startPos);
			moveDistance.set(endPos).sub(startPos);
		} else this.pos.set(endPos);
		
		if (scaleIn){
			this.scaling.set(startScaling);
			scaleDistance.set(endScaling).sub(startScaling);
		} else this.scaling.set(endScaling);
		
		if (rotateIn){
			this.angle = startAngle;
		} else this.angle = endAngle;
		
		this.updateShape();
		// States used by this class are ENTER, EXIT, ALIVE after entering and DEAD after
		// exiting.
		this.gameState = ENTER;	// entering
		this.stateTime = 0;
		active=true;
	}
	
	@Override
	public void exit() {
		if (this.active) {
			// With no out-effect the object is deactivated immediately; otherwise it enters state
			// EXIT and updateExit deactivates it.
			if (fadeOut || moveOut || scaleOut || rotateOut) {
				// reset tint
				if (fadeOut){	
					this.tint.set(blendColor);
				} else this.tint.a = 1; 
				// reset position
				if (moveOut){
					this.pos.set(endPos);
					moveDistance.set(endPos).sub(startPos);
				} else this.pos.set(endPos);
				// scaling
				if (scaleOut){
					this.scaling.set(endScaling);
					scaleDistance.set(endScaling).sub(startScaling);
				} else this.scaling.set(endScaling);
				// rotation
				if (rotateOut){
					this.angle = startAngle;
				} else this.angle = endAngle;
				this.gameState = EXIT;	// exiting
				this.stateTime = 0;
			} else {
				this.active = false;
			}
		}
	}

	// update item within World
	@Override
	public void update(float dt){
		// The parent update runs first; the blend below then overrides tint, pos, scaling and
		// angle for this frame.
		super.update(dt);
		
		// update blendFactor
		switch (this.gameState){
		case ENTER:
			// first item blending
			updateEnter(dt);		
			break;
		case EXIT:
			updateExit(dt);		
			break;
		default:
			break;
		}
		
	}
	
	public void updateEnter (float dt) {
		
		// Strict >, so the final frame is reached only once stateTime passes blendTimeIn.
		if (this.stateTime > this.blendTimeIn) {
			this.blendFactor = 1;
			this.gameState = ALIVE;
			this.stateTime = 0;
		} else {
			// Ease-out: factor = 1-(1-t)^3. At t=0.5 that is 1-0.125 = 0.875, so most of the
			// motion happens early.
			this.blendFactor = this.stateTime/this.blendTimeIn;
			this.blendFactor = 1-this.blendFactor;
			this.blendFactor =  1-(this.blendFactor*this.blendFactor*this.blendFactor);
		}
		
		if (fadeIn)	
			this.tint.a = this.blendColor.a * this.blendFactor;
		if (moveIn)
			this.pos.set(this.moveDistance).scale(this.blendFactor).add(this.startPos);
		if (scaleIn)
			this.scaling.set(this.scaleDistance).scale(this.blendFactor).add(this.startScaling);
		if (rotateIn)
			this.angle = (this.endAngle - this.startAngle) * this.blendFactor + this.startAngle;
	}
	
	public void updateExit (float dt) {
	
		// update blendFactor
		if (this.stateTime >= this.blendTimeOut) {
			this.blendFactor = 0;
			this.gameState = DEAD;
			this.stateTime = 0;
			this.active=false;
		} else {
			this.blendFactor = this.stateTime/this.blendTimeOut;
			// The factor falls from 1 to 0 as 1-t^3. At t=0.5 it is 0.875, so the change is slow
			// at first and fast at the end.
			this.blendFactor = 1-(this.blendFactor*this.blendFactor*this.blendFactor);
		}
		
		if (fadeOut)	
			this.tint.a = this.blendColor.a * this.blendFactor;
		if (moveOut)
			this.pos.set(this.moveDistance).scale(this.blendFactor).add(this.startPos);
		if (scaleOut)
			this.scaling.set(this.scaleDistance).scale(this.blendFactor).add(this.startScaling);
		if (rotateOut)
			this.angle = (this.endAngle - this.startAngle) * this.blendFactor + this.startAngle;
	}

	public float getBlendFactor() {
		return blendFactor;
	}

}
