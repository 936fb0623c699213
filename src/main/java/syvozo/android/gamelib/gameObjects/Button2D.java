package syvozo.android.gamelib.gameObjects;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.physics.Detector2D;
import syvozo.android.gamelib.shapes.Circle;

public class Button2D extends GameObject{

 	public boolean on = true;
	public final Vector4D touchDownColor  = new Vector4D(1,0,0,1);	// TODO create an color object!
	public final Vector4D touchUpColor  = new Vector4D(1,1,1,1);	// TODO create an color object!
	
	final Circle touchCircle;
	
	public final GLScreen screen;

	public GLTextureRegion onTR;
	public GLTextureRegion offTR;
	
/**
 * Stores pos as endPos, so GameObject.setStart puts the button back at this position when moveIn
 * is off.
 */
public Button2D( GLScreen screen, float posX, float posY, float width, float height, GLTextureRegion onTR, GLTextureRegion offTR) {
	super( screen, posX, posY, width, height );
	this.screen = screen;
	this.onTR = onTR;
	this.offTR = offTR;
	this.type = BUTTON;
	this.endPos.set(pos);
	
	this.updateShape();
	// The touch radius is 2.5 divided by the screen unitScale.
	this.touchCircle = new Circle(this.pos, 2.5f/screen.unitScale);
		
	// set item properties
	this.collision = true;
	this.passive = true;
	this.frozen = false;
	this.renderable = true;
	this.on = true;
	this.active = true;
	this.updateOffScreen = true;
		
	if (D.log) Log.d("Button create ", ID
			+ " pos " + pos + " size " + size);
}

@Override
public void update( float dt ){
	super.update(dt);
	
	// check for touch
	if (screen.touchDown || screen.touchMove || screen.touchUp) {
		
		// create touch circle which is the same as for other touch items (user does not need to hit button center!)
		this.touchCircle.set(screen.touchPoint);
		// Re-centres the bounds on pos before the hit test, in case pos was moved by the blend.
		this.bounds.set(this.pos); // still needed?
		
		/* TODO: What does pause do here? */
		if (gameState == HIT)	gameState = ALIVE;
		
		if ( Detector2D.checkDistance(this.bounds,this.touchCircle)) {
			// touch entity
			if (screen.touchUp) {
				// Every release inside the bounds flips on, so each tap toggles between onTR and
				// offTR.
				this.on = (this.on) ? false : true;
				this.touchUp();
			} else {
				this.touchDown();
			}
		} else {
			// touch not over entity
			this.touchUp();
		}
	}
}

@Override
public void render(GLSpriteBatcher spriteBatcher) {
	// The region is chosen on every render, so changes to on show on the next frame.
	if (on) {
		this.texRegion = onTR;
	} else {
		this.texRegion = offTR;
	}
	super.render(spriteBatcher);
}

public void touchDown(){
	this.tint.set(touchDownColor);
}
public void touchUp(){
	this.tint.set(touchUpColor);
}
}
