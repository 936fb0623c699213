/*
 * Boots the game and hosts its view. onCreate records startup state in GameData, configures the
 * libGDX backend and makes the window fullscreen. It then builds the GDXGame subclass named by
 * GameData.gamePath through reflection and places the game view inside a RelativeLayout. Ads,
 * purchases, analytics and the on-screen handler are empty hooks here, left for subclasses. GUI
 * overlays are built by reflection from GameData.appPath and a view name, then cached by name.
 * viewType and topView let the back button close the top overlay before the activity itself is
 * left.
 */
package syvozo.android.gamelib.gameCtrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gui.GuiView;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.ipatte.IabHelper;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.viewHandler.OnScreenDisplayHandler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.tapjoy.TapjoyConnect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Random;

/** GdxLib main activity
 *
 */

public abstract class GDXActivity extends AndroidApplication implements OnScreenDisplayHandler {
    
    /**
     * Log tag for most messages here; getVersionCode declares its own local TAG, which shadows
     * this field.
     */
    public String TAG = "activity";

    public View adWarningView;


    //patte


    public IabHelper iabHelper;

    // GUI OnScreenDisplay
    public Handler onScreenDisplayHandler;

    /**
     * Root layout of the activity: the game view is its first child, and removeView takes overlay
     * views out of it.
     */
    public RelativeLayout mainView;

    final Random random = new Random();


	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the window and content are used.
        super.onCreate(savedInstanceState);



        if(D.log)Log.e(TAG," ------------start--------------");

        // Milliseconds since the epoch, stamped once per activity creation.
        GameData.loadTime = System.currentTimeMillis(); // get loading time at startup
        // iConnect reads this flag on every resume.
        GameData.firstTimeCreated = true;
        // check debug mode
        int debuggable = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        D.log = false;
        if (D.log) Log.d("activity", "--------------------- debuggable D.log " + D.log);
        if (D.log) Log.d("activity", " debuggable FLAG "+debuggable);
        if (D.log) Log.d("activity", " debuggable test ");


        // initialize game / render backend
        AndroidApplicationConfiguration  config;
        // The game needs no sensors or wakelock, and useGL20=false keeps the backend off its ES
        // 2.0 path.
        config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock=false;
        config.useGL20=false;
        // Reset on each creation because GameData is static and outlives earlier activity
        // instances.
        GameData.gameIsRunning = false;

        String androidID = Settings.Secure.getString(getBaseContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
        if (D.log) Log.d("activity", "androidID "+ androidID);
        if (D.log) Log.d("activity", "initialize Game");

        // setupOnScreenHandler is the hook that must assign onScreenDisplayHandler. changeViewTo
        // depends on it once GameData.osdHandler exposes this activity below.
        setupOnScreenHandler();
        GameData.osdHandler = this;
        if (D.log)Log.d("activity", "GameData.osdHandler =  " + (GameData.osdHandler == null ? "null" : "this"));

        // getVersionCode's return value is dropped here; its useful effect is writing versionCode
        // and versionName into GameData.
        saveActivity();
        getVersionCode();

        // get device id
        GameData.deviceID = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // get views
        mainView = new RelativeLayout(this);

        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set fullscreen flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // clear force-not-fullscreen flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        // start game
        Class<?> gameClass = null;
        try {
            // gamePath must hold the fully qualified name of a GDXGame subclass with a public
            // no-argument constructor, and it must be set before onCreate. Failures are only
            // printed, leaving gameClass or GameData.game null.
            gameClass = Class.forName(GameData.gamePath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            GameData.game = (GDXGame) gameClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // start game with context
        View gameView = initializeForView( GameData.game, config);
        // By this point the backend owns the game and will drive its create, render, pause and
        // resume callbacks.
        if (D.log) Log.d("activity", "--------------------- start GAME ");



        // add view to RelativeLayout (mainView)
	    mainView.addView(gameView);

	    // set mainView
	    setContentView(mainView);

        // Shown while the game draws its start image and loads assets over its first frames.
        Toast.makeText(this, "Loading...", Toast.LENGTH_LONG).show();

	}

    /**
     * Empty hook; it does nothing unless a subclass overrides it.
     */
    public void saveActivity() {

    }


    public void setupAnalytics() {

    }
	public void setupOnScreenHandler() {

    }

    /**
     * The view id travels as the Message's what field, so the handler's switch must use the same
     * ids. onScreenDisplayHandler must be non-null by now.
     */
    @Override
    public void changeViewTo(int view) {
        // interface to handler
        onScreenDisplayHandler.sendEmptyMessage(view);
    }



    public void setupAdMediationLayers() {

    }

    public void makePurchase() {
    }

    public void setupIPatte() {

    }

    /**
     * Returns the package versionCode, or -1 if the package is not found, in which case GameData
     * keeps its previous version values.
     */
    private int getVersionCode() {
        String TAG = "ACTIVITY APK INFO";
        int versionCode;
        try {
            PackageInfo pInfo = null;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (D.log) Log.i(TAG, "versionName "+pInfo.versionName);
            if (D.log) Log.i(TAG, "versionCode "+pInfo.versionCode);
            // store global data
            GameData.versionCode = pInfo.versionCode;
            GameData.versionName = pInfo.versionName;


            versionCode = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            if (D.log) Log.e("ACTIVITY", "Package name not found", e );
            versionCode = -1;
        }
        return versionCode;
    }


    /**
     * Builds a dialog, so it has to run on the UI thread; showAlertMessage reaches it through
     * alertHandler.
     */
    public void alert(String msg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(msg);
        bld.setNeutralButton("OK", null);
        if (D.log) Log.e(TAG, "Showing alert dialog: " + msg);
        bld.create().show();
    }

    /**
     * Created in a field initializer, so it is bound to the Looper of the thread that constructs
     * the activity. handleMessage expects msg.obj to be a String.
     */
    protected Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            alert( (String) msg.obj );
        }
    };


    /**
     * Posting through alertHandler lets code on the game's render thread raise a dialog without
     * touching views directly.
     */
    @Override
    public void showAlertMessage(String alertMessage) {
        Message msg = Message.obtain();
        msg.obj = alertMessage;
        alertHandler.sendMessage(msg);
    }


    public void patteAlert() {

    }

    /**
     * Refreshes GameData.inet on every resume that is not a quit after advertising.
     */
    public void iConnect() {

            GameData.inet = Tools.isInternetConnected(this);

        if(GameData.firstTimeCreated) {

        }

    }

    // hook for store purchase analytics
    public void onPurchaseCompleted(String shopType, String productName, String productCategory,
                                    String productSKU, String transNo, float price) {

    }


    // set game visibility
    @Override
    public void changeViewVisibility(View view, int visible) {
        // change view
        view.setVisibility(visible);
    }

    /**
     * Teardown runs in order: the Tapjoy shutdown event, the billing helper, PostMan, and
     * super.onDestroy last.
     */
    @Override
	public void onDestroy() {
        if (D.log) Log.d(TAG, " onDestroy ------------- ");

        TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();

        // Clearing the field after dispose means a second onDestroy pass skips the helper.
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;

        }
        PostMan.dispose();
        super.onDestroy();
    }

    /**
     * With GameData.quitGameAfterAdvertising set, the connectivity refresh is skipped.
     */
    @Override
    protected void onResume() {

        if (D.log) Log.d("activity resume", "---------------------------------------------------------------- start");
        super.onResume();

        if(GameData.quitGameAfterAdvertising) {
            if (D.log) Log.d("activity resume", "--------QUIT---- after Advertising---------------");
        }

        else {
            if (D.log) Log.d("activity resume", "--------NO QUIT-------------------");
            iConnect();


            if (D.log) Log.d("activity resume", "---------------------------------------------------------------- end");

        }
    }

    public void checkFreeCoins() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void showInterstitial() {

    }

    public void showAdWarning() {

    }

    public boolean interstitialIsReady() {
        return false;
    }

    public void reloadAd() {

    }

    /**
     * viewType is compared by reference, so a setView caller meaning the main view must pass
     * mainViewType or the same interned literal. A back press first removes topView and returns to
     * the main view; only a second press reaches super.
     */
    @Override
    public void onBackPressed() {


        if ( viewType != mainViewType ) {
            // set main view
            viewType = mainViewType;
            // remove current guiView
            removeView(topView);
        }
        else {
            if (D.log) Log.d(TAG, "onBackPressed ---- super");
            super.onBackPressed();
        }

    }

    /**
     * viewType names the view currently on top, and topView is what a back press removes; setView
     * updates both.
     */
    protected String mainViewType = "mainView";
    protected String viewType = mainViewType;
    protected View topView;

    // get fitting layout params for view

    public ViewGroup.LayoutParams newParams() {
        // Builds a new object on each call, so views never share layout params.
        RelativeLayout.LayoutParams params;
        params =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        return params;
    }



    /**
     * Cache of built overlays keyed by view name; nothing in this class removes entries.
     */
    private final HashMap<String,GuiView> guiViewList = new HashMap<String, GuiView>();


    /**
     * For example, appPath "a.b" and viewName "Shop" load class "a.b.menus.Shop", which needs a
     * public constructor taking a Context. A newly built view is only stored; show() runs on later
     * requests that find it cached.
     */
    public void showGuiView(String viewName) {

        GuiView guiView = null;

        // check if view is in list
        if(guiViewList.containsKey(viewName) == true && guiViewList.get(viewName) != null) {

            guiViewList.get(viewName).show();
        }
        else {

            Class<?>                    guiClass = null;
            Constructor<?>              guiConstructor = null;

            // generate request appPath
            String viewTypeRequestPath = GameData.appPath+".menus."+viewName;

            // get reference
            try {
                guiClass = Class.forName(viewTypeRequestPath);

                guiConstructor = guiClass.getConstructor(Context.class);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }



            // create new object
            if (guiConstructor != null) {
                try {

    			    guiView = (GuiView) guiConstructor.newInstance(this);
                } catch (InstantiationException e) {
    			    e.printStackTrace();

                } catch (IllegalAccessException e) {
    			    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

            // The same "Not enough Memory!" toast appears for any reflection failure, including a
            // missing class or constructor.
            if (guiView != null){
    			guiViewList.put(viewName, guiView); // add to List
                if (D.log) Log.e("activity", " view "+viewName+" neu in Liste..... ");
    		}
    		else {
                // no instance created
                if (D.log) Log.e("activity", " view "+viewName+" classe nich gefunden!!!!!");
                // show error message
                Toast.makeText(this, "Not enough Memory!", Toast.LENGTH_LONG).show();
            }
        }
    }

	public void disablePatte() {
		
	}

	public void enablePatte() {
		
	}

	// Input Interface
    public void setView(String view_tag, View view) {
        // Call this when an overlay is shown so that onBackPressed knows what to remove.
        viewType = view_tag;
        topView = view;
    }

	public void removeView(View view) {

         mainView.removeView(view);
	}


}
