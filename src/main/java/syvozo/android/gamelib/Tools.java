/*
 * Static helpers for the game library: an OpenGL ES capability check, random numbers, sprite
 * geometry from the shared Ctrl.bmp table, frame timing into Ctrl's fields, digit splitting,
 * power-of-two padding, text rendering and network and app-label queries. drawToBitmap renders
 * text into a bitmap, optionally padded to power-of-two sides, and bitmapToPixmap converts such a
 * bitmap into a libGDX Pixmap.
 */
package syvozo.android.gamelib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;

import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Tools {

    public static Bitmap[] bmp;

    public static boolean preloaderReady = false;
    public static boolean startPreloader = false;
    static Random random = new Random();
    static int[] DirSwitch = {-1, 1};

    //------------------------- System / Hardware Sachen -------------------------------------

    public static boolean getOpenGLVersion(Context context) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();

        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0 or higher.
        final boolean version2Supported = info.reqGlEsVersion >= 0x20000;

        if (version2Supported) {
            if (D.log)
                Log.d("activity", "OGL 2.0");
        } else {
            if (D.log)
                Log.d("activity", "OGL 1.0");
        }
        return version2Supported;
    }


    //------------------------- Zahlen ,Generator Sachen -------------------------------------


    public static int getRnd(int grenze) {

        // The unsigned shift clears the sign bit, so the remainder is never negative and falls in
        // 0..grenze, e.g. grenze 5 yields 0 to 5; grenze -1 makes the modulus zero and throws
        // ArithmeticException.
        return (random.nextInt() >>> 1) % (grenze + 1);

    }

    //----------------------------------------------------------------------------------------------


    public static int randomMinMax(int min, int max) {

        // The range includes both ends: min 3 and max 7 give range 5, nextInt 0..4 and a result of
        // 3..7; max below min makes nextInt throw IllegalArgumentException.
        int range = max - min + 1;
        return random.nextInt(range) + min;
    }

    public static float randomMinMax(float min, float max) {

        // nextFloat lies in [0,1), so the result can reach min but stays below max.
        return random.nextFloat() * (max - min) + min;
    }

    //----------------------------------------------------------------------------------------------
    public static void changeColor(Sprite s) {

        s.bmp++;

        // Cycles the bitmap index through 0..3; after 3 it wraps to 0.
        if (s.bmp > 3)
            s.bmp = 0;

        Screen.touch = false; // Schonzeit

    }

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------


    public static void setCenter(Sprite s) {
        s.centerX = (int) (s.x + s.pivotX);
        s.centerY = (int) (s.y + s.pivotY);
    }

    public static void setDim(Sprite o) {

        // Integer division gives one frame's size, e.g. a 256 px wide sheet with frameCount 4
        // gives w 64; Ctrl.bmp[o.bmp] must be loaded first.
        o.w = Ctrl.bmp[o.bmp].getWidth() / o.frameCount;
        o.h = Ctrl.bmp[o.bmp].getHeight() / o.frameRows;
    }


    //----------------------------------------------------------------------------------------------
    /////// switch direction

    public static byte dirSwitch() {

        return (byte) DirSwitch[random.nextInt(2)];
    }

    //----------------------------------------------------------------------------------------------

    public static void calcFPS() {

        // This is computed before currentTime is refreshed, so it is the gap since the previous
        // call.
        Ctrl.deltaTime = System.currentTimeMillis() - Ctrl.currentTime;
        Ctrl.currentTime = System.currentTimeMillis();

        Ctrl.frames++;

        // Once a window of at least 1000 ms has passed, FPS takes that window's frame count (30
        // calls give 30) and counting restarts.
        if ((Ctrl.currentTime - Ctrl.startTime) >= 1000) {
            Ctrl.startTime = System.currentTimeMillis();
            Ctrl.FPS = Ctrl.frames;
            Ctrl.frames = 0;
        }

    }

    //----------------------------------------------------------------------------------------------
    //----------------------- Nummern / numbers / zahlen ---------------------------------------


    public static Integer[] getDigits(int zahl) {

        List<Integer> digits = new ArrayList<Integer>();

        // Digits come out most significant first: 1523 recurses down to 1, then adds 1, 5, 2, 3; 0
        // gives [0].
        collectDigits(zahl, digits);
        return digits.toArray(new Integer[]{});
    }

    @SuppressWarnings("boxing")
    private static void collectDigits(int zahl, List<Integer> digits) {
        if ((zahl / 10) > 0) { // 1523
            collectDigits(zahl / 10, digits);
        }
        digits.add(zahl % 10);
    }

    //----------------------------------------------------------------------------------------------

    public static boolean testPowerOfTwo(int zahl) {

        // -zahl & zahl keeps only the lowest set bit, which equals zahl only when one bit is set:
        // 8 passes, 12 gives 4 and fails, and 0 also passes.
        return (-zahl & zahl) == zahl;
    }


    /**
     * Returns the amount to add to reach the next power of two, not the power itself: 100 gives
     * 28, 5 gives 3, and exact powers and 0 give 0.
     */
    public static int getNextPowOfTwo(int zahl) {

        int add;
        int nextPow = 0;

        int pow = 0;
        int calc = 0;

        if (!testPowerOfTwo(zahl)) {

            while (zahl > calc) {
                pow++;
                nextPow = (int) Math.pow(2, pow);
                calc = nextPow;
            }
            add = nextPow - zahl;
        } else
            add = 0;

        return add;
    }

    //------------------------------------------------------------------------------

    public static Bitmap drawToBitmap(String text, float size, int color, boolean powerOfTwo) {

        Paint paint = new Paint();
        paint.setTextSize(size);
        int w_ = (int) paint.measureText(text);
        // The height is the text size divided by 0.7, e.g. size 35 gives 50 px.
        int h_ = (int) (size / 0.7f);

        if (powerOfTwo) {

            // Pads each side up to the next power of two, e.g. a width of 100 becomes 128.
            w_ += getNextPowOfTwo(w_);
            h_ += getNextPowOfTwo(h_);
        }

        Bitmap bmp = Bitmap.createBitmap(w_, h_, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);

        if (D.log) {
            Log.d("assets draw", " text width " + paint.measureText(text) + " bmp w" + bmp.getWidth() + " bmp h " + bmp.getHeight());
        }


        // Zentrieren


        Rect bounds = new Rect(); // String bounds
        paint.getTextBounds(text, 0, text.length(), bounds);

        if (D.log) {
            Log.d("assets draw", " text bounds " + bounds.width() + "/" + bounds.height());
        }

        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // bounds.height() minus bounds.bottom is the distance from the top of the glyphs to the
        // baseline, so the baseline sits half of that below the middle: top -20 puts it 10 px
        // lower, centring the part above the baseline.
        canvas.drawText(text, w_ * 0.5f, h_ * 0.5f + (bounds.height() - bounds.bottom) * 0.5f, paint);

        return bmp;
    }

    //----------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------
    public static Pixmap bitmapToPixmap(Bitmap bmp) {

        int w = bmp.getWidth();
        int h = bmp.getHeight();

        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < pixels.length; i++) {

            // Moves alpha from the top byte to the bottom: 0xFF112233 becomes 0x112233FF, the RGBA
            // order the Pixmap is created with.
            int c = pixels[i];

            // ARGB -> RGBA
            pixels[i] = (c << 8) | (c >> 24 & 0xff);
        }

        Pixmap newMap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        newMap.getPixels().asIntBuffer().put(pixels);

        return newMap;
    }

    //----------------------------------------------------------------------------------------------



    public static boolean isInternetConnected(Activity activity) {

        boolean connected = false;
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as not
        // connected.
        if (netInfo != null && netInfo.isConnected()) {
            connected = true;
        }
        return connected;
    }

    public static String getApplicationName(Context context) {
        // labelRes is 0 when the label is set as a literal string rather than a resource, and then
        // getString cannot resolve it.
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

}
