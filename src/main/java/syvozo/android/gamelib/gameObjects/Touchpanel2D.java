package syvozo.android.gamelib.gameObjects;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLFont;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.physics.Detector2D;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;

/**
 * A touch area that raises gameState HIT for one update after a release over it. It can be drawn as
 * a texture region or as a text label.
 */
public class Touchpanel2D extends GameObject {
	
	public boolean on = true;
	public float zoom = 1;
	
	boolean touched = false;
	
	public final Circle touchCircle ;
	
	public String label;	// TODO: global label with font or texture based label with special chars?
	public GLFont font; 
		
	int lastGameState;
	
	// Touch panel with rectangular bounds
	public Touchpanel2D(GLScreen screen) {
		super(screen);
		this.type = TOUCHPANEL;
		// unitScale/unitScale is 1 for any nonzero unitScale, so the radius is 0.5.
		this.touchCircle = new Circle(this.pos, (screen.unitScale/screen.unitScale)*0.5f);

		// create a bounding polygon from the width/height
		this.updateShape();
		// Rectangle bounds 1.25 times the size at construction time.
		this.createBounds( Shape2D.RECTANGLE, 1.25f);
		
		// set item label to null
		this.label = null;
		this.collision = true;
		this.updateOffScreen = true;
	}
	
	public Touchpanel2D(GLScreen screen, float posX, float posY, float width, float height, GLTextureRegion texRegion) {
		this(screen);
		this.pos.set(posX,posY);
		this.size.set(width,height);

		// create a bounding polygon from the width/height
		this.updateShape();
		this.bounds.set(posX, posY, size.x*1.25f, size.y*1.25f);
		
		this.texRegion = texRegion;
	}
	
	// create panel and initialize position and size
	public Touchpanel2D(GLScreen screen, float posX, float posY, float width, float height ) {
		this(screen);
		this.pos.set(posX,posY);
		this.size.set(width,height);

		// create a bounding polygon from the width/height
		this.updateShape();
		// bounds with the same border as the default constructor's
		this.bounds.set(posX, posY, size.x*1.25f, size.y*1.25f);
	}
		
	// create button and initialize position, texture data
	public Touchpanel2D(GLScreen screen, float posX, float posY, GLTextureRegion texRegion) {
		this(screen, posX, posY, texRegion.size.x, texRegion.size.y);

		// set texRegion
		this.texRegion = texRegion;
	}
	
	public Touchpanel2D(GLScreen screen, GLTextureRegion texRegion) {
		this(screen, 0, 0, texRegion.size.x, texRegion.size.y);

		// set texRegion
		this.texRegion = texRegion;	
	}
	
	// create Button with text label
	public Touchpanel2D(GLScreen screen, float posX, float posY, GLFont font, String label) {
		this(screen);

		// set font and label and create size based on font metrics
		this.font = font;
		this.pos.set(posX,posY);
		this.label = label;
		// label and font must be non-null. Example: 5 characters with glyphWidth 0.5 give a width
		// of 2.5, and bounds 3.125 wide after the 1.25 border.
		this.size.set(font.glyphWidth*label.length(), font.glyphHeight);
				
		// create a bounding polygon from the width/height
		this.updateShape();

		// bounds with a border larger than the letters
		this.bounds.set(posX, posY, size.x*1.25f, size.y*1.25f);
		
	}

	// set position and initialize
	@Override
	public void init(float posX, float posY) {
		this.pos.set(posX,posY);
		this.updateShape();
		
		// call init
		init();
		
		if (D.log) Log.d("touchp", " init" + ID);
	}
	
	// Button general initialization
	@Override
	public void init() {
		if (this.bounds.type != Shape2D.CIRCLE && D.log) Log.d(" touchpanel ", " init - bounds " 
				+ " pos " + this.bounds.pos + " size " + this.bounds.size);
		super.init();
	}
	
	// update item within World
	@Override
	public void update(float dt){
		super.update(dt);
		
		// leave the pause state set by the last touch
		if (gameState == HIT)	gameState = lastGameState;
		
		// check for touch
		if (screen.touchDown || screen.touchMove || screen.touchUp) {
			
			// create touch circle which is the same as for other touch items (user does not need to hit button center!)
			this.touchCircle.set(screen.touchPoint);
			this.bounds.set(this.pos); // still needed?
			
			if ( Detector2D.checkDistance(this.bounds,this.touchCircle)) {	// touch entity
				
				if (screen.touchUp) {
					// Remembers the state to restore on the next update.
					this.lastGameState = this.gameState;
					this.gameState = HIT;
					this.stateTime = 0;
					this.touchUp();
				} else
					this.touchDown();
				
			} else {	// touch not over entity
				this.touchUp();
			}
		}
	}

	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		// A label takes precedence over texRegion; the text starts half its width left of pos.
		if (this.label!=null) {
			this.font.drawText(spriteBatcher, this.label, pos.x-size.x*0.5f, pos.y, 1,1,tint);
		}
		else if (this.texRegion!=null) {
			spriteBatcher.drawSprite(this);
		}
	}
	
	/**
	 * True while a touch is down or moving over the panel; cleared on release or when the touch
	 * leaves the bounds.
	 */
	public boolean isTouched(){
		return this.touched;
	}
	
	public void touchDown(){
		this.touched=true;
		this.tint.set(touchDownColor);
	}
	public void touchUp(){
		this.touched=false;
		this.tint.set(touchUpColor);
	}
	
	public void createBounds(int type){
		createBounds(type, 1);
	}
	
	public void createBounds(int type, float scaling){
		// Type 2 gives a circle of radius scaling and type 4 a scaled rectangle. Any other type
		// leaves bounds unchanged.
		switch (type) {
		
		case Shape2D.CIRCLE:	// circle
			this.bounds = new Circle(this.pos, scaling);
			break;
			
		case Shape2D.RECTANGLE:	// rectangle
			this.bounds = new Rectangle();
			this.bounds.set(this.pos.x, this.pos.y, this.size.x*scaling, this.size.y*scaling);
			break;
			
		default:
			break;
	 }
 
	}
	
}
