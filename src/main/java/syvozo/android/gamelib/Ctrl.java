/*
 * Holds global game state in public static fields shared across the library: the bitmap table that
 * sprites index, the player sprite, loop flags, scroll speeds, joystick values and collision
 * stats. Tools.calcFPS writes the timing fields each frame, and Particles scales movement by
 * speedFactor, so many classes read and write these values directly.
 */
package syvozo.android.gamelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

//Klasse die Bereit gestellt werden muss
public class Ctrl {

    /**
     * Tools.setDim indexes this with each sprite's bmp byte, so it must be filled before any
     * sprite's size is computed.
     */
    public static Bitmap[] bmp;

    // -------------------------------------------------------------------

    public static int objCount;

    public static Sprite player;

    //-----------------------------------------------------------------------

    public static Ctrl ctrl;

    //-----------------------------------------------------

    public static boolean mainLoop = false;

    public static boolean[] test;


    public static int troll; // TODO blub test
    public static Random random = new Random();


    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------
    public static Paint paint = new Paint();
    public static int gameSpeed = 33; //millisekunden pro frame
    public static boolean gameSleep = false;


    //----------------------------------------------------------------------------------------------

    public static float layer01speedX = 0;
    public static float layer01speedY = 2;

    // -------------------------------------------------------------------

    public static int frames = 0;
    public static int FPS = 0;
    /**
     * Because this and currentTime start at 0, the first calcFPS call sees a gap of at least 1000
     * ms, sets FPS to 1 and restarts the window.
     */
    public static long startTime = 0;
    public static long currentTime = 0;
    public static long lastTime = 0;
    public static long deltaTime = 0;
    /**
     * Particles.rocketTrail multiplies speed by this; at 1 a sprite moves its full speed per step.
     */
    public static float speedFactor = 1;

    //-----------------------------------------------------------------------

    public static int joystickPosition = 128;
    public static float joystickX = 0.0f;
    public static float joystickYY = 0.0f;
    public static float joystickY = 0.0f;

    //-----------------------------------------------------------------------

    public static boolean showCollStats = false;

    public static int playerLastCollObj = -1;
    public static int playerLastCollType = -1;

    //-----------------------------------------------------------------------

    public static void testBlub(Canvas canvas) { // test

        troll = random.nextInt(5);

        troll = Tools.randomMinMax(1, 9);

        // Clears the whole canvas before drawing, so earlier frames do not show through the text.
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.WHITE);
        canvas.drawText("Ctrl - holloa " + troll, 100, 150, paint);

    }
}
