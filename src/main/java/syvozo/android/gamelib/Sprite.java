/*
 * Abstract base for game objects: holds position, speed, friction, size, frame and collision
 * fields that helpers such as Tools and Particles read and update, while each subclass supplies
 * init and draw.
 */
package syvozo.android.gamelib;

import android.graphics.Canvas;

import syvozo.android.gamelib.interfaces.I_GameLibVariablen;

public abstract class Sprite implements I_GameLibVariablen { // TODO : Klasse schlanker machen

    /**
     * bmp is an index into Ctrl.bmp; frameCount and frameRows split that bitmap into a grid of
     * frames and default to 1, so Tools.setDim divides by 1 unless they are set.
     */
    public byte shape, bmp, frameCount = 1, frameRows = 1, variation;

    // Position
    public float[] position = new float[3];
    public float x, y, z;

    // Directions / Direction Values
    public float[] direction = new float[3];
    public float xSpeed, ySpeed, lookAtX, lookAtY, rotation;

    public int xDirection, yDirection;

    // Factors
    public float speed, frictionX, frictionY, friction, acc;

    /**
     * w and h are one frame's size from Tools.setDim; centerX and centerY are position plus pivot
     * from Tools.setCenter.
     */
    public int centerX, centerY, pivotX, pivotY, w, h;
    public float[] alignment = new float[3];

    public int collRadius = 0;
    public int viewRadius = 0;

    // Size
    public float[] size = new float[3];

    // Objekt Alpha	
    public float visibility = 255;

    // Filter
    public int filterColorScreen, filterColorMultiply;
    public boolean filterColor = false;

    public boolean hit = false;
    public boolean coll = false;

    public boolean on = false;
    public boolean offScreen = false;
    public boolean touchable = false;

    public float collX, collY;

    public boolean touch = false;
    public boolean active = true;

    public byte collStatus = 0;
    // 0 = active, aktive Collision
    // 1 = passive, man bleibt stehen und kann faellen
    // 2 = frozen, man steht still

    public float lifespan = 1, age = 0;

    public int objID;
    public String name;
    public short type = -1;
    public byte frame = 0, anim = 0;
    public byte min = 0, max = 0, step = 3;
    public byte event = 0;

    public int[] gridCell = {-1, -1, -1, -1};

    public boolean drawAlways = false;

    /**
     * The ordinals active=0, passive=1 and frozen=2 match the collStatus codes.
     */
    public enum CollStatus {
        active, passive, frozen
    }

    public static final int outOfScreen = -99999999;

    public abstract void init();

    public abstract void draw(Canvas canvas);

    @Override
    public String toString() {

        // Prints only the type code, so an unset sprite shows "-1".
        return "" + type;

    }

}
