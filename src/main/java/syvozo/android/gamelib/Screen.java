/*
 * Holds display, timing, touch and sensor state as public static fields, so any class can reach
 * the canvas, context, screen size and latest input values directly.
 */
package syvozo.android.gamelib;

import android.content.Context;
import android.graphics.Canvas;

public class Screen {

    public static Canvas canvas;
    public static Context CONTEXT;
    public static float width, height;

    //----------------------------------------------------
    // Speed

    public static final int blubSpeed = 24;
    /**
     * Separate from Ctrl.FPS, which is the field Tools.calcFPS updates.
     */
    public static int FPS;

    public static final int maxGameSpeed = 50;

    public static boolean blubTimer = true;


    //----------------------------------------------------
    // Touch

    public static float touchX = 100, touchY = 100;
    public static float touchOrientation, touchPressure;
    /**
     * Tools.changeColor sets this back to false after cycling a sprite's bitmap.
     */
    public static boolean touch = false; // Touch Event
    public static boolean touchSwitch = false; // BackButton
    public static boolean touchButton = false; // PAUSE
    public static boolean touchSTART = false;

    public static float touchDeltaX, touchDeltaY;
    public static float touchStartX, touchStartY;


    //--------------------------------------------------------------------------------------
    // Beschleunigungssensor
    public static float ortX, ortY, ortZ;
    public static float accX, accY;

    public static int accTest = 0;
    public static int accDir = 1;

    //--------------------------------------------------------------------------------------
    public static int blubCatch = 0;
}
