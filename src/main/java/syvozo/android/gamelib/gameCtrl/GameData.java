/*
 * Holds process-wide static state shared by the activity and the game: the class paths used for
 * reflection, lifecycle flags, GL type, screen, preferences and player scores. Nothing is
 * instantiated. Values persist as long as the process, so each new activity sees what earlier runs
 * left unless it resets them. GDXActivity.onCreate resets loadTime, firstTimeCreated and
 * gameIsRunning, and init resets addClickCounter.
 */
package syvozo.android.gamelib.gameCtrl;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.viewHandler.OnScreenDisplayHandler;

import com.badlogic.gdx.Preferences;

public class GameData {

    // ids
    public static String appName = "";
    public static  String gaTrackerID;
    public static String deviceID;
    /**
     * Fully qualified GDXGame subclass name that GDXActivity loads by reflection.
     */
    public static String gamePath = "";
    /**
     * Package prefix for overlays; showGuiView appends ".menus." and the view name.
     */
    public static String appPath = "";
    public static GDXGame game;
    public static GDXActivity activity;
    public static String rateLink = "";
    public static String googlePlayStore = "";
    public static String androidPit = "";
    public static String amazon = "";
    public static String opera = "";
    public static String getJar = "";
    public static String slideMe = "";
    public static String t_store = "";
    public static String nothing = "";


    // control
    public static boolean gameIsRunning = false;
    public static boolean clearPrefs = true;
    public static boolean inet;
    public static boolean testMode = false;
    public static boolean firstTimeCreated = false;
    public static boolean osdDisplay;

    public static long loadTime;
    public static int lastVerisonCode;

    public static String TITLE = "";
    public static String PNAME = "";
    public static boolean rateButton;
    public static boolean quitGameAfterAdvertising = false;

    /**
     * 9000 and 9001 select the GL branches in GDXGame. Any other value skips its GL state setup
     * and screen clearing.
     */
    public static int glType;
    /**
     * Set to the activity in GDXActivity.onCreate.
     */
    public static OnScreenDisplayHandler osdHandler;

    final static String TAG = "GameData";

    public static int sleepTime;
    /** frames per second, written by the game each frame */
    public static int fps;

    // 2D screen scene
    public static GLScreen screen;
    public static World2D world;

    /** Fullscreen Advertiser */
    public static int addClickCounter;

    /**
     * Written through setHD from GDXGame.create.
     */
    public static boolean hd = false;

    public static int adBannerPosition;


    public static Particle2D startImage;

    //patte
    public static boolean patte;
    public static boolean patteOnOffOption;


    // activity reference for gui access
    public static Class guiActivityClass; // Activity Class

    public static String versionName;
    public static int versionCode;

    // common
    public static int guiLayout;


    public static Preferences prefs;

    // coins
    public static int score = 0;
    /**
     * Starting balance when nothing else sets it.
     */
    public static int credits = 250;
    public static boolean purchase;




    public static void init() {

        if(D.log) Log.d("game data ++++++", " init ");

        addClickCounter = 0;

    }

    public static void setHD(boolean value) {
        hd = value;
    }


    public static void dispose() {
    }
}
