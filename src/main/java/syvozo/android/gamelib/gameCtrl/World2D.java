package syvozo.android.gamelib.gameCtrl;

import syvozo.android.gamelib.gameObjects.FXRegistry;
import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.physics.CollisionGrid2D;
import syvozo.android.gamelib.physics.Contact2D;

import com.badlogic.gdx.graphics.GL10;

import java.util.Random;

/**
 * The World class is the "world" that hosts the game logic. 
 * It contains the player, world objects and collision data.
 * 
 * It supports the screen with updates and rendering.
 * 
 */
public class World2D extends Particle2D {
	public static final int RUNNING = 0;
	public static final int NEXT_LEVEL = 1;
	public static final int GAME_OVER = 2;
	public static final int PAUSE = 3;
	public static final int LEVEL_COMPLETED = 4;
	public static final int LOADING =5;
	public static final int ENTER =7;
	public static final int EXIT =8;
	
	// Game
	public final Vector2D gravity;		// gravity
	public int state = LOADING;					// state of the world
	public float stateTime=0;					// time elapsed in current state
	public float transitionTime=1;
	public GLCamera2D camera;	// the game camera to display the world
	public GLSpriteBatcher spriteBatcher;		// SpriteBatcher // TODO: create and destroy
	public int objectCount=0;					// the number of objects of the world
	public int IDcounter=0;						// the IDcounter of the last object entering the world
	public int particlesActive=0;
	public int particlesRendered=0;
	
	// Entities
	public Particle2D[] objectList;			// entity container
	public Particle2D player;					// currently controlled entity
	public Particle2D background;				// background
		
	public GLTexture texture;					// texture atlas
	
	public int score=0;
	public float heightSoFar;
	public FXRegistry fx;
		
	// collision
	public CollisionGrid2D collisionGrid;			// collision grid
	public Contact2D[] contacts;					// contacts array
		
	// damping
	public float damping;
	public float damping05;
	public float damping025;
	public float damping01;
	public float dampingCorrection;
	
	// input
	public final Vector2D touchPoint;
	public final Vector2D touchPointDown;
	public final Vector2D touchPointDistance;
	public final Vector3D accel;
	
	// local data Container
	public int dataCH_i;
	public float dataCH_f;
	public final Vector2D dataCH_2D = new Vector2D();
	public final Vector3D dataCH_3D = new Vector3D();
	public final Vector4D dataCH_4D = new Vector4D();
	
	// working stuff
	public float localStepTime = 0;				// the current time to process
	public final Random random=new Random();		// the random number generator
	public Vector4D globalTint = new Vector4D(1,1,1,1);	// do we need this global tint? 

	public int levelNumber = 0;
	
	int counter=0;
	// reference to game
	public GLScreen screen;
	
	// reference to GL
	public GL10 gl;
	
	/**
	 * Builds a world 10 by 15 units centred on its own pos, with room for objectCount entities. It
	 * ends in PAUSE, not LOADING.
	 */
	public World2D( GL10 gl, GLScreen screen, int objectCount, float viewWidth, float viewHeight )
	{
		this.gl = gl;
		this.screen = screen;
		
		// create world size
		this.objectCount = objectCount;
		// The world box is 10x15, so the centre below comes out at (5, 7.5).
		size.set(10f,15f);
		pos.set( (size.x*0.5f), size.y*0.5f);
		
		// create gravity vector
		gravity = new Vector2D(0f,-10f);
		
		// create camera
		this.camera = new GLCamera2D(screen, viewWidth, viewHeight, false);
		
		this.spriteBatcher = null;	// TODO: create sprite batcher here
		
		// create entity container
		objectList = new Particle2D[objectCount];
		
		// The array was just allocated, so both of these are null until real entities are stored
		// in slots 0 and 1.
		player = objectList[0];
		background = objectList[1];
				
		// create some general Vectors to store touch or accelerometer values
		touchPoint = new Vector2D();
		touchPointDown = new Vector2D();
		touchPointDistance = new Vector2D();
		accel = new Vector3D();
			
		// set game state to pause
		this.state = PAUSE;
	}

	public void init( int levelNumber ){
		//set levelnumber
		this.levelNumber = levelNumber;			
		
	}
	
	// calculates some damping values for the current time step
	public void setDamping(float _timestep ){
		// pow(base, dt) keeps damping independent of frame rate: factors from steps that add up to
		// one second multiply to the base. For example, dt=0.5 gives 0.8^0.5 ≈ 0.894, and two such
		// steps give 0.8.
		dampingCorrection = (float)Math.pow(0.999f,_timestep);
		
		this.damping = (float)Math.pow(0.8f, _timestep);
		this.damping05 = (float)Math.pow(0.5f, _timestep);
		this.damping025 = (float)Math.pow(0.25f, _timestep);
		this.damping01 = (float)Math.pow(0.1f, _timestep);
	}

	//////////////////////////////
	// TICK LOOP  ////////////////
	//////////////////////////////
	@Override
	public void update(float dt) {
		// stateTime runs on across every update; nothing here resets it when state changes.
		this.stateTime+=dt;
		this.setDamping(dt);
		
		// TODO: update objects with some kind of fixed step cycle maxing out at X object updates per frame
		particlesActive=0;
		counter=0;
		// Null and inactive slots are skipped. particlesActive counts only the slots that were
		// updated this tick.
		for (Particle2D p : objectList) {
			if (p!=null && p.active){
				p.update(dt);
				this.particlesActive++;
			}
			counter++;
			if (counter>objectCount){
				break;
			}
		}
	}

	//////////////////////////////
	// UPDATE DIFFERENT INPUTS  //
	//////////////////////////////
	
	public void update(float dt, Vector3D accel, Vector2D touch) {
		this.accel.set(accel);
		this.touchPoint.set(touch);
		update(dt);
	}
	
	public void update(float dt, Vector3D accel) {
		this.accel.set(accel);
		update(dt);
	}
	
	public void update(float dt, Vector2D touch) {
		this.touchPoint.set(touch);
		// convert the touch point to camera coordinates
		camera.getTouchPos(this.touchPoint);
		update(dt);
	}
	
	/**
	 * spriteBatcher and texture must be set before this is called; the constructor leaves
	 * spriteBatcher null.
	 */
	public void render() {
		
		camera.setViewMatrix();
		
		// get Batcher to define the texture atlas of background and level and items AND make sure its attached to the gls-screen!
		spriteBatcher.startBatch(texture);
				
		int t;
		// Walks the list from the back, so slot 0 is submitted last in the batch.
		for (t = this.objectCount-1; t >= 0 ; --t) {
			if (objectList[t] == null) continue;
			if (!objectList[t].active || !objectList[t].renderable) continue;
			objectList[t].render( spriteBatcher );
		}
		
		spriteBatcher.endBatch();

	}

	@Override
	public String toString(){
		return "size: " + this.size + " state: " + this.state;
	}

}
