/*
 * Runs the game loop as a libGDX ApplicationListener. create reads the surface size, sets the HD
 * flag, enters START and applies GL state through resume. render is a state machine. START draws
 * the load image for one frame, LOADING calls the loadAssets and setGameScreen hooks, and RUNNING
 * updates and renders that screen and steps an optional Box2D world. setLoadScreen must build
 * camera and spriteBatcher, and loadTex and loadTR must be set, before the first render, because
 * START uses them unchecked.
 */
package syvozo.android.gamelib.gameCtrl;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

public  class GDXGame implements  ApplicationListener {
    /**
     * Values for state; render moves START to LOADING to RUNNING, and WAIT renders nothing.
     */
    public static final int RUNNING = 10;
    public static final int LOADING = 11;
    public static final int START = 12;
    public static final int WAIT = 13;
    public int state;

    /**
     * Clamped frame time in seconds, passed to the screen.
     */
    public float deltaTime;

    /**
     * Surface size in pixels, read once in create.
     */
    public float w,h;
    public boolean hd;

    float stateTime = 0.0f;
    float waitTime = 5.0f;
    boolean gameLoaded = false;
    boolean loading = false;


    public GLCamera2D camera;
    public GLSpriteBatcher spriteBatcher;
    public GLScreen screen;

    public final Vector2D loadTR_pos = new Vector2D();

    /**
     * Passed to the GLSpriteBatcher constructor in setLoadScreen, so change it before that call.
     */
    public int objectCount = 2;

    public GLTexture loadTex;
    public GLTextureRegion loadTR;

    // box2d
    public World box2Dworld;
    /**
     * When true and a world exists, RUNNING draws the Box2D debug view; setDebugRenderer must have
     * run first.
     */
    boolean box2DDebugRenderer = false;
    Box2DDebugRenderer debugRenderer;
    OrthographicCamera gdxCamera;
    SpriteBatch batch;


    /**
     * Must stay public and argument-free, because GDXActivity creates the game with
     * Class.newInstance.
     */
    public GDXGame() {

        if(D.log) Log.d(TAG," constructor ");
    }
    String TAG = "GDXgame";

    @Override
    public void create() {
        if(D.log) Log.d(TAG," ONCREATE");

        // get view width,height
	    w =  (float) Gdx.graphics.getWidth();
        h =  (float) Gdx.graphics.getHeight();

        // check if view is HD
        if((w*h) > 153600f) hd = true; else hd = false;
        // The test is strict: an 800x480 surface gives 384000 > 153600, so HD, while exactly
        // 153600 pixels is not HD.
        GameData.setHD(hd);


        if(D.log) Log.d("game", " w "+w+" h "+h+ " HD " +hd);

        state = START;

        if(D.log) Log.d("game", " START");
        // Called directly so the blend and depth state is in place before the first frame.
        resume();
    }

    public void setLoadScreen(float w, float h) {

	    // GLCamera2D and GLSpriteBatcher both receive GameData.glType, so glType must be set
	    // before this runs.
	    camera = new GLCamera2D(GameData.glType, w, h, false);
	    spriteBatcher = new GLSpriteBatcher(GameData.glType, camera, objectCount, true, true);
        if(D.log) Log.d("game", " create new camera  pos "+camera.pos+" origin "+camera.origin+" ending "+camera.end);
    }

    public void setDebugRenderer() {
        debugRenderer = new Box2DDebugRenderer();
        gdxCamera = new OrthographicCamera();
	    // Reads camera.width and camera.height, so setLoadScreen must run first.
	    gdxCamera.setToOrtho(false, camera.width , camera.height);
        batch = new SpriteBatch();
    }

    public void loadAssets() {


    }



    // return first existing scene
    public GLScreen setGameScreen() {
            // to be returned by subclass
            return null;
    }



    @Override
    public void dispose() {
        if(D.log) Log.d("game*********", " dispose ");
        // The debug objects and world are optional, so each is released only if it was created.
        if (batch != null) batch.dispose();
        if (debugRenderer != null) debugRenderer.dispose();
        if (box2Dworld != null) box2Dworld.dispose();
    }

    // main game loop
    @Override
    public void render() {

	    deltaTime = Gdx.graphics.getDeltaTime();
        // stateTime accumulates before the clamp, so it tracks real elapsed time.
        stateTime += deltaTime;

	    // Caps a long frame, such as 0.2 s after a stall, to 0.05 s, so the screen never advances
	    // more than that per frame.
	    if (deltaTime > 0.05f) deltaTime = 0.05f;

        try {
            // Yields the render thread for about 2 ms each frame; any interruption is ignored.
            Thread.sleep(2);
        } catch (Exception e) {}

        switch (state) {
            // START draws one frame and then switches state. LOADING, which can block, therefore
            // runs on the next frame with the load image already on screen.
            case START:

	            camera.setViewMatrix();
	            spriteBatcher.startBatch(loadTex);
	            renderStartScreen();
                spriteBatcher.endBatch();

                state = LOADING;

                break;

            case LOADING:

                loadAssets();

                // setGameScreen must return a screen; RUNNING calls update and render on it
                // unchecked.
                screen = setGameScreen();

                state = RUNNING;

                break;

            case RUNNING:

	            screen.update(deltaTime);
	            screen.render(deltaTime);

                if (box2Dworld != null) {

                    // Fixed 1/60 s step with 6 velocity and 2 position iterations, independent of
                    // deltaTime.
                    box2Dworld.step(1f/60f, 6, 2);
	                if(box2DDebugRenderer) {
                        // Clearing here wipes the frame the screen just drew, so the debug view
                        // replaces the game image rather than overlaying it.
                        GLES10.glClearColor(0.4745098f, 0.4745098f, 0.4745098f, 1.0f);
                        GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
                        batch.begin();
                        debugRenderer.render(box2Dworld, gdxCamera.combined);
                        batch.end();
                    }
                }


                break;

            case WAIT:
		         break;

        }
    }

    /**
     * Any glType other than 9000 or 9001 clears nothing.
     */
    public void clearScreen() {
        switch (GameData.glType) {
            case 9000: // OpenGL ES 1.0
                GLES10.glClearColor(0.0f,0.0f,0.0f,1f);
                GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
                break;
            case 9001: // OpenGL ES 2.0
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                break;
        }
    }
    public void renderStartScreen() {
        
        // The load region is centred on the camera through its half width and height, at its own
        // size.
        spriteBatcher.drawTexture(loadTR, camera.halfWidth, camera.halfHeight, loadTR.size.x, loadTR.size.y, 0 , false, false);
    }

    protected final Vector4D tint = new Vector4D();
    /**
     * Draws loadTR at loadTR_pos with tint. A missing region or batcher is only logged, and
     * nothing is drawn.
     */
    public void renderLoadImage() {


        if (loadTR == null) {
            if (D.log) Log.e(TAG + "renderLoadImage", " loadImage is null ");
        }
        else if (spriteBatcher == null) {
            if (D.log) Log.e(TAG + "renderLoadImage", " spriteBatcher is null ");
        }
        else {
            clearScreen();
            camera.setViewMatrix();
            spriteBatcher.startBatch(loadTR.texture, camera);
            spriteBatcher.drawTexture(loadTR, loadTR_pos, loadTR.size, 0 , false, false, tint);
            spriteBatcher.endBatch();
        }

    }

    @Override
    public void resize(int arg0, int arg1) {


    }

    /**
     * Resets the blend and depth state, and on 9000 the texture state, which ES 2.0 does not have.
     * Only the 9000 path sets clockwise front faces with back-face culling; any other glType sets
     * nothing.
     */
    @Override
    public void resume() {
        // The backend calls this after pause, when GL state may need to be set again.
        if(D.log) Log.d(TAG+"*********", " resume ");

        switch (GameData.glType) {
            case 9000: // OpenGL ES 1.0

                if (D.log) Log.d(TAG+"*********", " resume OGL 10");

                GLES10.glDisable(GLES10.GL_DEPTH_TEST);
                GLES10.glDepthMask(false);
                GLES10.glFrontFace(GLES10.GL_CW);
                GLES10.glEnable(GLES10.GL_CULL_FACE);
                GLES10.glCullFace(GLES10.GL_BACK);
                GLES10.glEnable(GLES10.GL_BLEND);
                GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
                GLES10.glEnable(GLES10.GL_TEXTURE_2D);
                GLES10.glDisable(GLES10.GL_DITHER);

                break;
            case 9001: // OpenGL ES 2.0

                if (D.log) Log.d(TAG+"*********", " resume OGL 20");

                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                GLES20.glDepthMask(false);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glDisable(GLES20.GL_DITHER);
                break;

        }
    }

    @Override
    public void pause() {
        if(D.log) Log.d("gdxgame*********", " pause ");

    }
}
