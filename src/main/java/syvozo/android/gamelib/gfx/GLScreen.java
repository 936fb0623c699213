/*
 * Base screen that ties libGDX input, a camera, a sprite batcher and a particle list together. The
 * constructor measures the display, builds the camera and registers the screen as the input
 * processor. Each frame, update clamps the time step, samples the accelerometer, advances
 * stateTime and updates live particles, and a render method then draws them through the sprite
 * batcher. Touch callbacks set gesture flags and convert the raw point through the camera;
 * render(GLSpriteBatcher) clears touchUp afterwards. objectList, spriteBatcher, gl and font must
 * be assigned before the paths that use them run.
 */
package syvozo.android.gamelib.gfx;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gameObjects.Button2D;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.interfaces.I_Input;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;

import java.util.List;

public class GLScreen extends GameScreen implements InputProcessor, MessageUser
{
	//constants for unit types
	public final static int METER = 0;
	public final static int PIXEL = 1;
	
	//constants for screen types
	public final static int MAIN_SCREEN=99;
	public final static int START_SCREEN=100;
	public final static int LOAD_SCREEN=101;

	public final static int MAIN_MENU_SCREEN=102;
	public final static int GAME_SCREEN=103;
	public final static int OPTIONS_SCREEN=104;
	public final static int HELP_SCREEN=105;
	public final static int HIGHSCORE_SCREEN=106;
	public final static int PAUSE_SCREEN=107;
	public final static int GAME_OVER_SCREEN=108;
	public final static int LEVEL_COMPLETED_SCREEN=109;
	public final static int READY_SCREEN=110;
	
	//connected object with screen
	public GLScreen screenList[];
	
	//GLES
	public final static int GLES_10 = 9000, GLES_20 = 9001;
	public int glType = GLES_10; //GLES_10 for OpenGL ES 1.0, GLES_20 for OpenGL ES 2.0
	/**
	 * Screen states; only WAIT is checked here, and it stops update from updating objects.
	 */
	public final static int LOADING=6,ENTER=7,LEVEL_COMPLETED=4,GAME_OVER=5,PAUSED=3,RUNNING=2,READY=1,EXIT=8,OFF=9,MENU=10,WAIT=11;
	public int state = LOADING;
	/**
	 * update adds the clamped delta to this every frame.
	 */
	public float stateTime = 0f;			//current state transition times
	public float transitionTime = 1;		//transition time for all state transitions
	public float delay = 0.5f;
	
	public int type = MAIN_MENU_SCREEN;
	public int nextScreenType = 0;
	//screen settings
	public float width;
	public float height;
	public float screenRatio = 1.5f;
	public final Vector2D zoomFactor = new Vector2D( 1, 1 );
	public float unitScale=32.0f;
	
	//basic variables for data exchange
	public final Vector2D dataCH_2D=new Vector2D();			//2D-dataexchange-channel
	public final Vector3D dataCH_3D=new Vector3D();			//3D-//--//
	public final Vector4D dataCH_4D=new Vector4D(); 		//4D-//--//
	public     float dataCH_f=0.0f;				//f-//--//
	
	public Particle2D[] objectList;
	public int objectCount=0;
	public int IDCounter = 0;
	
	public float deltaTime = 0;
	public int levelNumber=0;
	public float fps=0;
	public int unitType = METER;
	
	public int touchCount;
	public int keyPressed=-1,lastKeyPressed=-1;
	public int dataCH_i;
	
	//Objects for all Screens
	public GLCamera2D camera;
	public GLSpriteBatcher spriteBatcher;
	public final Vector2D touchPoint;
	public final Vector2D touchPointOld;
	public final Vector2D touchPointDown;
	public final Vector2D touchPointDistance;
	public final Vector3D accel;

	public Particle2D background = null, logo = null;
	public GLTexture backgroundTex = null;
	public World2D world = null;
	
	//UsualScreenObjects
	public Button2D colorButton, statsButton;
	public GL10 gl;
	
	//Font
	public GLFont font; 
	public String scoreString;
	public int lastScore;
	
	
	public boolean touchStart;
	public boolean touchDown;
	public boolean touchUp;
	public boolean touchMove;
	public List<I_Input.TouchEvent> touchEvents; 
	public I_Input.TouchEvent event;
	
	public GLScreen( int glType, float w )
	{
		this(glType, 0, w );
	}
	
	/**
	 * setScreenRatio must run first because it fills the width, height and screenRatio values that
	 * size the camera. With type 0, the camera is w wide and screenRatio times w high; w = 10 on a
	 * 960x640 display gives 10 by 15. objectList is not created here.
	 */
	public GLScreen( int glType, int type, float w  )
	{

		this.glType = glType;
		setScreenRatio();
		//Create Camera
		if( type == 0 ) this.camera = new GLCamera2D( this, w, screenRatio * w, false );
		else this.camera = new GLCamera2D( this, width, height, false );
		if( D.log ) Log.d( "GLScreen construct", " camera " + camera.width + "/" + camera.height + " glType " + glType );
		this.spriteBatcher = null;
		touchPoint = new Vector2D();
		touchPointOld = new Vector2D();
		touchPointDown = new Vector2D();
		touchPointDistance = new Vector2D();
		accel = new Vector3D();
		
		//Usual PixelScreen Objekte
		objectCount=10;
		background = null;
		logo = null;
		backgroundTex = null;
		world = null;
		
		//Start Input-Handler
		Gdx.input.setInputProcessor(this);
		if( D.log ) Log.d( "GLScreen " + "GENERATE ", " width " + width + " height " + height + " ScreenRatio " + screenRatio );
		if( D.log ) Log.d( "GLScreen " + "GENERATE ", " camera pos " + camera.pos + " camera size " + camera.width + "/" + camera.height );
	}
	
    public void init(){};

    /**
     * screenRatio is the long side over the short side, so it is at least 1, and a square display
     * takes the portrait branch. zoomFactor compares the display to a 480x320 reference (320x480
     * in portrait); a 960x640 display gives ratio 1.5 and zoom (2, 2).
     */
    public void setScreenRatio()
    {
    	width = Gdx.graphics.getWidth();
    	height = Gdx.graphics.getHeight();
    	if( width > height )
    	{
    		screenRatio = width / height; 
			zoomFactor.set( width / 480.0f, height / 320.0f );
    	}
    	else
    	{
    		screenRatio = height / width; 
			zoomFactor.set( width / 320.0f, height / 480.0f );
    	}
    }
    
	@Override
	public void update(float deltaTime )
	{
        // Caps the step at 0.1 seconds, so a 0.25-second stall moves objects as if only 0.1
        // seconds had passed.
        this.deltaTime = deltaTime > 0.1f ? 0.1f : deltaTime;
        if( !touchDown && !touchMove ) {}
        accel.set(Gdx.input.getAccelerometerX(), Gdx.input.getAccelerometerY(), Gdx.input.getAccelerometerZ() );
        stateTime += this.deltaTime;
        
        if( state != WAIT ) for( Particle2D p : objectList )
        {
        	// Skips null and inactive slots, and skips off-screen objects unless updateOffScreen
        	// is set.
        	if( p != null && p.active && (!p.offScreen || p.updateOffScreen ) ) p.update( this.deltaTime );
        }
	}
		
	//custom render function
	@Override
	public void render(float deltaTime){};
	
	public void render( GLSpriteBatcher spriteBatcher  )
	{
		//render objects
		for( Particle2D p : objectList ) if( p != null && p.active )
		{	
			p.render( spriteBatcher );

		}
		// touchUp stays true from the release until this method next runs, so update logic sees
		// the release for one frame.
		touchUp = false;
	}
	
	//filter for GL-Version
	public void clearScreen( Vector4D bgColor )
	{
		clearScreen( bgColor.r, bgColor.g, bgColor.b, bgColor.a );
	}

	//filter for GL-Version
	public void clearScreen( float r, float g, float b, float a )
	{
		// Any glType other than GLES_20 falls through to the ES 1.0 calls.
		switch( glType )
		{
		case GLES_20:
			GLES20.glClearColor( r, g, b, a );
			GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
			break;
		default:
			GLES10.glClearColor( r, g, b, a );
			GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			break;
		}
	}
	
	//render all objects in batch which get the 'texture'-specified texture
	@Override
	public void render( GLTexture texture )
	{
		// Without a world, this method clears through gl and draws the background and an optional
		// logo in their own batch, which needs both background and backgroundTex.
		if( world == null )
		{
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			if( background != null && backgroundTex != null )
			{
				spriteBatcher.startBatch( backgroundTex );
				background.render( spriteBatcher );
				if( logo != null ) logo.render( spriteBatcher );
				spriteBatcher.endBatch();
			}
		}
		// The batch is started and ended even for a null texture, but objects are drawn only when
		// a texture is given.
		spriteBatcher.startBatch( texture );
		if( texture != null ) for( Particle2D p : objectList ) if( p != null && p.active && p.renderable )
		{	
			p.render( spriteBatcher );
		}
		spriteBatcher.endBatchShadows( camera, 0, 0, 0, 0.5f, 3, -5 );
	}

	public void enterScreen( int nextScreenType ){};
	public void exitScreen( int nextScreenType ){};
	
	public void changeScreen( GLScreen currentScreen, int nextScreenType )
	{
	}
	
	@Override
	public void resume() 
	{
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void dispose() 
	{
		//Stop game
    	Gdx.app.exit();
	}
	
	public float textWidth( String text )
	{
		// Multiplies the font's construction-time glyph width by the character count (16 * 5 =
		// 80), ignoring per-glyph sizes and zoom.
		return( font.glyphWidth * text.length() );
	}
	
	//setup Music before start Screen ( override! )
	public void setMusic()
	{
		
	}

	//Input Processor
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
		boolean ret = false;
		// A keycode of 0 or below is not recorded and returns false.
		if( keycode > 0 )
		{
			lastKeyPressed = -1;
			keyPressed=keycode;
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		touchStart = true;
		touchPoint.set(x, y);
		touchDown = true;
		touchMove = false;
		touchUp = false;
		setTouchPoint();
        return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		touchPoint.set(x, y);
        // A drag with no press in progress counts as the start of a touch. Later drags set
        // touchMove and clear touchDown, so touchDown marks only a gesture's first event.
        if( !touchStart )
		{
        	touchStart = true;
        	touchDown = true;
        	touchMove = false;
		}
        else
		{
        	touchMove = true;
        	touchDown = false;
		}
        touchUp = false;
        setTouchPoint();
        return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		touchStart = false;
        touchPoint.set(x, y);
        touchDown = false;
        touchMove = false;
        touchUp = true;
        setTouchPoint();
        return true;
	}
	
	private void setTouchPoint()
	{
		// A raw point of (0, 0) is replaced by the last stored point. touchPointOld is written
		// before camera conversion, so it keeps screen coordinates.
		if( touchPoint.x == 0 && touchPoint.y == 0 ) touchPoint.set( touchPointOld );
		else touchPointOld.set( touchPoint );
		// In PIXEL units with a world, the raw point is also converted through the world's camera,
		// before camera.getTouchPos receives touchPoint.
		if( world != null && unitType == PIXEL )
		{
			world.touchPoint.set( touchPoint );
			world.camera.getTouchPos( world.touchPoint );
		}
		camera.getTouchPos( touchPoint );
	}

	//Message handler for statemachine
	@Override
	public boolean onMessage( Message msg )
	{
		// Returns false, so no message counts as handled unless a subclass overrides this method.
		return( false );
	}
	
	//return if active
	@Override
	public boolean active()
	{
		return true;
	}
}
