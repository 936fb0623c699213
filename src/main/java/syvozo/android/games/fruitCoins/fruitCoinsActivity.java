/*
 * Runs the game's Android activity: it puts the libGDX game view at the bottom of a RelativeLayout
 * and stacks on top of it a placeholder banner, several hidden overlay views and an AdMob banner,
 * then sets up the interstitial ad networks. Game code reaches back through Data.osdHandler, which
 * is this activity. changeViewTo posts a code to onScreenDisplayHandler, which shows an overlay or
 * an interstitial on the main thread, and updateAdView posts to handler, which reloads the banner.
 * All cross-class state lives in static fields of Data and Objects. onCreate must build the banner
 * before startAdMob loads it, because startAdMob needs both adView and adRequest. Several quit
 * paths end in Data.screen.dispose(): after an interstitial closes or fails, or when no network
 * can show one.
 */
package syvozo.android.games.fruitCoins;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.viewHandler.AdMobHandler;
import syvozo.android.games.fruitCoins.fx.FX;
import syvozo.android.games.fruitCoins.menus.AboutView;
import syvozo.android.games.fruitCoins.menus.HighScoreView;
import syvozo.android.games.fruitCoins.menus.MoreAppsView;
import syvozo.android.games.fruitCoins.menus.PatteView;
import syvozo.android.games.fruitCoins.menus.QuitView;
import syvozo.android.games.fruitCoins.menus.RestartView;
import syvozo.android.games.fruitCoins.states.StateList;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appflood.AppFlood;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.json.JSONObject;

/**
 * Implementing AdMobHandler and OnScreenDisplayHandler lets game code call updateAdView and
 * changeViewTo without knowing this class. The AppFlood.AFEventDelegate callbacks onClick, onClose
 * and onFinish have empty bodies.
 */
public class fruitCoinsActivity extends AndroidApplication implements AdMobHandler,OnScreenDisplayHandler,
		 AppFlood.AFEventDelegate
{
	/**
	 * Stays null until addAdMob runs, which is why onPause, onResume and onDestroy check it before
	 * use.
	 */
	public  AdView adView ;
	/**
	 * Built once in addAdMob and reused both by the first load in startAdMob and by every
	 * RESTART_ADVIEW reload.
	 */
	private AdRequest adRequest;
	/**
	 * Null unless adMobInterstitial has run, so SHOW_INTERSTITIAL checks for null before calling
	 * isLoaded.
	 */
	InterstitialAd admobInterstitial;
	private final static String LOG_TAG = "activity - BannerAdListener";
	/**
	 * Options-menu item ids, offset from Menu.FIRST. They must stay distinct because
	 * onOptionsItemSelected dispatches on all of them in one switch.
	 */
	static final int OPTIONS = Menu.FIRST+19;
	static final int PAYTABLE = Menu.FIRST+20;
	static final int HIGHSCORE = Menu.FIRST+21;
	static final int ABOUT = Menu.FIRST+22;
	static final int WHEEL = Menu.FIRST + 23;
	static final int MORE_APPS = Menu.FIRST+24;
	static final int TODAYS_SPECIAL = Menu.FIRST+25;
	static final int RESET_CREDITS = Menu.FIRST+97;
	static final int TEST_MODE = Menu.FIRST+98;
	static final int BONUS = Menu.FIRST+26;
	private final static String LOG_TAG2 = "activity - AdMob Interstitial ";
   public  RelativeLayout layout;
   boolean firstTimeCreated = true;
	public  Chartboost chartBoost;
	/**
	 * Shared source for the random draws in startAdMob and addGameAds.
	 */
	final Random random = new Random();
	/**
	 * Incremented by addAdMob whenever a banner wider than the 320 px size is chosen.
	 */
	int sizeCount = 0;


 	@Override
	public void onCreate(Bundle savedInstanceState)  
	{
 		
		super.onCreate(savedInstanceState);
		
		// Wall-clock time in milliseconds at which the activity was created.
		Data.loadTime = System.currentTimeMillis();
		
		Data.firstTimeCreated = true;
		 final int DEBUGGABLE = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
		    // Forcing D.log to false turns off every guarded log and toast in this class. It also
		    // means the banner-failure handler always shows the placeholder view.
		    D.log=false;
		  if (D.log ) Log.d("activity", "--------------------- debuggable D.log " + D.log);
		 if (D.log ) Log.d("activity", " debuggable FLAG "  + DEBUGGABLE);
		   if (D.log ) Log.d("activity", " debuggable test " );
	
		// Accelerometer, compass and wakelock are off. useGL20 = false goes with Data.glType =
		// GLES_10, and the two settings must agree.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		cfg.useWakelock = false;

		cfg.useGL20 = false;
		Data.glType=GLScreen.GLES_10;
		Data.gameIsRunning = false;

		if (D.log ) Log.d("activity onCreate", "start------------------------------------------------------------------------");
		if (D.log ) Log.d("activity onCreate", "start------------------------------------------------------------------------");
		if (D.log ) Log.d("activity onCreate", "start------------------------------------------------------------------------");
		Data.firstTimeCreated = true;
		   if (D.log ) Log.d("activity", "initialize Game");
		// Both references are set before any view is built, so game code and overlays created from
		// here on can reach this activity through Data.
		Data.osdHandler = this;
		Data.activity = this;


		// Fills Data.versionCode and Data.versionName from the package info.
		getVersionCode();


		//setup layout
		layout = new RelativeLayout(this);

		//fullscreen without title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		// requestWindowFeature above has to run before setContentView further down, because
		// Android refuses window features once content has been set.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );

		//setup gdx view
		 View gdxView = initializeForView(new Game(), cfg);
		// RelativeLayout draws its children in the order they are added, so the game view added
		// first sits underneath every overlay and banner added after it.
		layout.addView(gdxView); 

		Data.init(null,false);
		   
	
		
		// The placeholder banner sits bottom-centred, in the same spot as the AdMob banner, and
		// stays GONE until the banner listener reports a failed load.
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
	      layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
       layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layout.addView(Data.patteView = new PatteView(this), layoutParams5); 
       Data.patteView.setVisibility(View.GONE);
       
       
        // Must run before startAdMob because it creates adView and adRequest. It is added after
        // the placeholder view, so the banner draws above it.
        addAdMob();
        
        //------------------------overlays------------------
       //quitDialog
   		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		 
      // Each overlay is centred and top-aligned and starts GONE. onScreenDisplayHandler makes the
      // matching one visible when game code asks for it.
      layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
  	 layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layout.addView(Data.quitView = new QuitView(this), layoutParams3); 
      Data.quitView.setVisibility(View.GONE);
      
      RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		 
      layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
  	 layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
      layout.addView(Data.aboutView = new AboutView(this), layoutParams4); 
      Data.aboutView.setVisibility(View.GONE);

      RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
      layoutParams8.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layout.addView(Data.highscoreView = new HighScoreView(this), layoutParams8);
      Data.highscoreView.setVisibility(View.GONE);
      
      RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		 
      layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
  	  layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
      layout.addView(Data.restartView = new RestartView(this), layoutParams6); 
      Data.restartView.setVisibility(View.GONE);
      
      RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		 
      layoutParams7.addRule(RelativeLayout.CENTER_IN_PARENT);
  	  layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
      layout.addView(Data.moreAppsView = new MoreAppsView(this), layoutParams7); 
      Data.moreAppsView.setVisibility(View.GONE);
      
      if (D.log ) Log.d("activity", "setContentView -------------------------------------------");
      // Runs after all children are in the layout and after the window flags are set.
      setContentView(layout);
      
      //------------------------
       addGameAds();
		// Loads the banner and may start loading an AdMob interstitial. addGameAds just before it
		// sets up the other networks only outside test mode.
		startAdMob();
		
		
		if (D.log) Log.d("activity", "DONE");
	}


	@Override
	public void updateAdView(boolean isActive) 
	{
		// Only RESTART_ADVIEW works in the handler: it reloads the banner. 0 falls into the default
		// case, so passing false does nothing. Going through the handler makes loadAd run on the
		// main thread, because the handler is a field created when the activity is constructed.
		handler.sendEmptyMessage(isActive ? Data.RESTART_ADVIEW : 0);
	}



	@Override
	public void onDestroy()
	{
		// The flag is cleared first, and then the static game resources are released before
		// super.onDestroy.
		Data.gameIsRunning = false;
		FX.dispose();
		Assets.dispose();
		Objects.dispose();
		Data.dispose();
		if (adView != null) 
		{
			// Removing the listener before destroy stops the load callbacks from touching
			// patteView or Data once they have been disposed.
			adView.setAdListener(null);
			adView.destroy();
		}
		
		// customPatte is optional, so it is destroyed only when one was set.
		if(Data.customPatte != null) Data.customPatte.onDestroy();
		
		AppFlood.destroy();
		
		super.onDestroy();
    	
	}
	
	
	@Override
	public void onPause() 
	{
		// The banner is paused before the superclass pauses the game.
		if (adView != null) adView.pause();  
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		if (D.log ) Log.d("activity resume", "------------------------------");
		super.onResume();
		
	  // When quitGameAfterAdvertising is set, coming back to the activity disposes Data.screen
	  // instead of resuming the banner, the same end step the interstitial callbacks take.
	  if(Data.quitGameAfterAdvertising == true)
	  {
		  if (D.log ) Log.d("activity resume", "--------QUIT----------------------");
		  Data.screen.dispose();
	  }
	  else
	  {
		if (adView != null) adView.resume();  
	  }
		
	}
	
	@Override
	public void changeViewTo(int view) {
		// The caller may be the game's render thread. Posting to the handler moves the view work
		// onto the main thread, because the handler is a field built while the activity is
		// constructed.
		onScreenDisplayHandler.sendEmptyMessage(view);
		
	}
	
	@Override
	public void onClick(JSONObject data) {
		
	}

	@Override
	public void onClose(JSONObject data) {
		
	}
    //---------------------------activity Menu-------------------

    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// More apps is left out when rateLink equals Data.t_store or Data.amazon, and the five
		// debug items appear only in test mode.
		menu.add(0, PAYTABLE, 0, "pay table");
		menu.add(0, HIGHSCORE, 0, "high score");
		menu.add(0, ABOUT, 0, "about");
		if(Data.rateLink != Data.t_store && Data.rateLink != Data.amazon ) menu.add(0, MORE_APPS, 0, "more apps");
		
       if(Data.testMode == true)
       {
    	   
    	   menu.add(0, TEST_MODE, 0, "test mode");
    	   menu.add(0, WHEEL, 0, "wheel");
		   menu.add(0, TODAYS_SPECIAL, 0, "today's Special Feature");
		   menu.add(0, RESET_CREDITS, 0, "reset credits");
		   menu.add(0, BONUS, 0, "bonus");
       }

  		return true;
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	boolean result = true;

	// Returning false before the game runs means no item can touch Objects, which the game has not
	// built yet.
	if(!Data.gameIsRunning) return false;

	// Data.menuButton is true only while one item is being handled, and it is set back to false
	// below.
	Data.menuButton = true;
	switch (item.getItemId())
	{
		case PAYTABLE:
			// The pay table opens only when the game has built it; otherwise the item does nothing
			// apart from the log.
			if(Objects.payTable != null)
			{
				Objects.payTable.init();
				 
				 if (D.log) Log.d("MENU", "PAYTABLE");
			}
			else
			{
				 
				if (D.log) Log.e("MENU", "PAYTABLE---------------null");
			}
			
			
		 break;
		 
		 case HIGHSCORE:
			 Data.osdHandler.changeViewTo(Data.SHOW_HIGHSCORE);// high score
		 break;

		 case ABOUT:
			 Data.osdHandler.changeViewTo(Data.SHOW_ABOUT);// about
			if (D.log) Log.d("MENU", "ABOUT");
		 break;
		 
		case WHEEL:
			Data.osdHandler.changeViewTo(Data.SHOW_WHEEL);// wheel
			if (D.log) Log.d("MENU", "WHEEL");
		 break;
		 

		case MORE_APPS:
			Data.osdHandler.changeViewTo(Data.SHOW_MORE_APPS);// more apps
			if (D.log) Log.d("MENU", "MORE_APPS");
		 break;
		 
		case TEST_MODE:
			// Flips the test mode flag each time it is chosen; only the log reads it here.
			Data.testMode  = Data.testMode == true ? false : true;
			if (D.log) Log.d("MENU", " testMode = " + Data.testMode);
		 break;
		
		case RESET_CREDITS:
   		Objects.slotMachine.resetCredits();
		if (D.log) Log.e("MENU", " reset credits ");
		break;
		
		case BONUS:
		// Jumps the slot machine's state machine straight to the bonus selector state.
		Objects.slotMachine.stateMachine.changeState(StateList.bonusSelector,1);
		if (D.log) Log.e("MENU", " bonus " );
		break;


		// An unknown id returns false so the system can handle the item. It also closes the pay
		// table.
		default:
			Data.menuButton = false;
			result = false;
			Objects.payTable.exit();
     }
	// The item is done: a later init of every object (new game) must not open the pay table again.
	Data.menuButton = false;

    return result;

  }   


	/**
	 * Only starts the load. The ad is shown later, by SHOW_INTERSTITIAL, and only if isLoaded is
	 * true at that moment.
	 */
	public void adMobInterstitial()
	{
		  if (D.log) Log.d("activity", "start adMob interstitial-------------------------------------------");
  	   	   
		
		//full screen
       // Each call makes a new interstitial and replaces the field, and the quit handler checks
       // isLoaded on it.
       admobInterstitial = new InterstitialAd(this);
	   admobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
	   
			// The listener is attached before loadAd, so the onAdLoaded or onAdFailedToLoad
			// callback cannot be missed.
			SetAdMobInterstiatialListener();
			// Initiate a generic request to load it with an ad.
	          AdRequest request = new AdRequest.Builder().build();
	          admobInterstitial.loadAd(request);
	
	}
	

    /**
     * Both flags are drawn once, when the activity instance is constructed; each is true when the
     * draw is above 0.5.
     */
    boolean adSwap = Tools.randomMinMax(0, 1) > 0.5f ? true : false;
    boolean adChartBoostSwap = Tools.randomMinMax(0, 1) > 0.5f ? true : false;
    /**
	 * picks the banner size from the screen width, builds the ad request and adds the banner to the layout
	 */
    public void addAdMob()
    {
    	if (D.log) Log.d("activity", "add adMob -------------------------------------------");
    	DisplayMetrics metrics = new DisplayMetrics();
        // widthPixels is the raw pixel width in the current orientation, with no density scaling.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int wwidth = metrics.widthPixels;
       //Create an ad.
       adView = new AdView(this);
       adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
       
      
       SetAdMobAdListener();
       
       // Widths are raw pixels. A 320 px screen gets 320x50, a 480 px screen 468x60 with the IAB
       // banner flag, and a screen of 728 px or more 728x90 with the leaderboard flag.
       if(wwidth <= 320 )
       {
       	 adView.setAdSize( AdSize.BANNER );
       	  // The ADSIZE flags record which size was picked. startAdMob reads the leaderboard flag
       	  // to decide whether an interstitial may be loaded.
       	  Data.ADSIZE_BANNER = true;
           Data.bannerSize.set(320, 50);
           if (D.log) Log.d("activity", "Banner size" + wwidth  +  " bannerSize "  + Data.bannerSize);
       
       }
       else
     if(wwidth > 320 && wwidth < 728 )
     {
    	 // Chosen for any width from 321 to 727, for example 480 or 720.
    	 adView.setAdSize( AdSize.IAB_BANNER );
    	 Data.ADSIZE_IAB_BANNER = true;
         Data.bannerSize.set(468, 60);
         if (D.log) Log.d("activity", "Banner size" + wwidth  +  " bannerSize "  + Data.bannerSize);
 				sizeCount++;
     }  
     else
     if(wwidth >= 728 )
     {
   	  adView.setAdSize(AdSize.LEADERBOARD );
   	  Data.ADSIZE_IAB_LEADERBOARD  = true;
         Data.bannerSize.set(728, 90);
         if (D.log) Log.d("activity", "Banner size" + wwidth  +   " bannerSize " + Data.bannerSize);
   	  sizeCount++;
     }    
     else
       {  
    	   if ( D.log)  Log.d("activity", "Banner size PROBLEM -"
        		    + " gdx = " + wwidth
        		    + " bannerSize " +  Data.bannerSize);
    	   
       }
     
       // Keeps a copy of the chosen size in bannerDefaultSize, separate from bannerSize.
       Data.bannerDefaultSize.set(Data.bannerSize);
       
       // Only in test mode are the test devices added to the request; otherwise a plain request is
       // built.
       if(Data.testMode == true)
       {
       adRequest = new AdRequest.Builder()
       .addTestDevice("YOUR_TEST_DEVICE_ID_1")
       .addTestDevice("YOUR_TEST_DEVICE_ID_2")
       .build();
       }
       else adRequest = new AdRequest.Builder().build();
       

       //create layout view parameters
       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
       // Bottom-centred like the placeholder, so the banner and the placeholder swap in the same
       // place.
       layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layout.addView(adView, layoutParams); 
       
    
    }
    
    
    /**
     * Needs addAdMob to have run, because it calls loadAd on adView with adRequest.
     */
    public void startAdMob()
    { 
    	if (D.log) Log.d("activity", "start adMob -------------------------------------------");
    	
    	 if(Data.testMode == false )
	       {
    		 // Outside test mode an interstitial is loaded only when the banner is not a
    		 // leaderboard, and then with a one-in-ten chance. A draw of 0.93 loads one; a draw of
    		 // 0.42 does not. Test mode always loads one.
    		 if(Data.ADSIZE_IAB_LEADERBOARD  == false)// small banner
    		 {	// interstitial ?
    			 float adDevices = random.nextFloat();
    			 
    			 if(adDevices > 0.9f) adMobInterstitial();
    		 }	 
	       }
    	 else adMobInterstitial();
       
       adView.loadAd(adRequest);
       
    }
    
    
    
    
    
    /**
     * Both callbacks only log. Whether the interstitial can be shown is judged later by isLoaded.
     */
    private void SetAdMobInterstiatialListener()
    {
    	admobInterstitial.setAdListener(new AdListener() 
		   {
             @Override
             public void onAdLoaded() 
             {
            	 
        		 if (D.log ) Log.d(LOG_TAG2, "onAdLoaded");
             }

             @Override
     		public void onAdFailedToLoad(int i)
         {
            	
            		String errorReason = String.format("onAdFailedToLoad (%s)", getErrorReason(i));
        		 if (D.log ) Log.d(LOG_TAG2, errorReason);
            }
       });
   
    }
    
    /**
     * The banner listener toggles between the banner and the placeholder view and keeps
     * Data.adError in step with the last result.
     */
    private void SetAdMobAdListener()
    {
    	adView.setAdListener(new AdListener() 
		   {
        		@Override
        		public void onAdClosed()
        		{
        			if (D.log ) Log.d(LOG_TAG, "onAdClosed");
        		}

        		@Override
        		public void onAdFailedToLoad(int i)
        		{
        				String errorCode = "onAdFailedToLoad: " + getErrorReason(i);
        						
        			if (D.log ) Log.e("activity onFailedAd", "failed to receive ad (" + errorCode + ")");
        		
        				{
        						// INVISIBLE hides the banner but keeps its space in the layout.
        						// The ad warning object, if any, is exited.
        						adView.setVisibility(View.INVISIBLE);
        						if (Objects.adWarning!= null) Objects.adWarning.exit();
        					
        					// the placeholder banner is only shown in release builds
        					if(!D.log) Data.patteView.setVisibility(View.VISIBLE);
        							
        							// Marks the banner as failed until a later load succeeds.
        							// Reloads happen through updateAdView(true).
        							Data.adError = true;
        				}
        		
        		}

        		@Override
        		public void onAdLeftApplication()
        		{
        		}

        		@Override
        		public void onAdOpened()
        		{
        		}

             @Override
             public void onAdLoaded() 
             {
            	 if (D.log) Log.e("activity onReceiveAd", "receive ad ");
              	if (D.log ) Log.e("activity onReceiveAd", "type banner ");
              			// A successful load reverses the failure path: the banner shows, the
              			// placeholder hides and adError clears.
              			adView.setVisibility(View.VISIBLE);
              			
              		Data.patteView.setVisibility(View.GONE);
              				Data.adError = false;
                   			if (D.log ) Log.e("activity onReceiveAd+++++", "height " + adView.getMeasuredHeight() + " adWaitTime " + Data.adWaitTime );
                       		
                       		if(Objects.adWarning  != null) Objects.adWarning.init();
                       		// The wait counter restarts from zero after every banner that arrives.
                       		Data.adWaitTime = 0;
             }
       
       });
   
    }
    
    
 //-------------------
    
    private String getErrorReason(int errorCode) {
        // Codes not listed give an empty string. For example, ERROR_CODE_NO_FILL produces the log
        // text "onAdFailedToLoad: No fill".
        String errorReason = "";
        switch(errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
          errorReason = "Internal error";
          break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
          errorReason = "Invalid request";
          break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
          errorReason = "Network Error";
          break;
        case AdRequest.ERROR_CODE_NO_FILL:
          errorReason = "No fill";
          break;
      }
      return errorReason;
    }
    
    /**
     * Does nothing in test mode, so chartBoost stays null there and every Chartboost call guarded
     * by a null check is skipped.
     */
    public void addGameAds()
    {
    	if (D.log) Log.d("activity", "add gameAds -------------------------------------------");

     	   if(Data.testMode == false )
     	   {
     	       	// Drawn before the SDKs start. With gameStartCounter at 1 or less, a draw above
     	       	// 0.5 picks AppFlood and any other draw picks Chartboost. Above 1, a second draw
     	       	// above 0.5 picks NULL and anything else picks Chartboost; for example, counter 3
     	       	// with a second draw of 0.3 caches a Chartboost interstitial.
     	       	float interstitialSwitch = random.nextFloat();
     	    	
     AppBrain.init( this );
     	AppFlood.initialize(this, "YOUR_APPFLOOD_APP_KEY","YOUR_APPFLOOD_SECRET_KEY", 671);
        
        chartBoost = Chartboost.sharedChartboost();
			
		  // The Amazon rate link uses a separate Chartboost app id and signature; every other
		  // build uses the default pair.
		  if(Data.rateLink  == Data.amazon)
			{
				// amazon build uses its own app id
		 	chartBoost.onCreate(this, "YOUR_CHARTBOOST_AMAZON_APP_ID", "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE", chartBoostDelegate);
			}
			else  chartBoost.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", chartBoostDelegate);
		
       // choose the interstitial network: none, Chartboost or AppFlood
       if(Data.gameStartCounter > 1 && random.nextFloat() > 0.5f)
       {
    	  Data.interstitial = Data.NULL;
       }
       else if(Data.gameStartCounter <= 1 && interstitialSwitch > 0.5f)
       {
    	   if (D.log) Log.d("activity", "add gameAds ------------set Appflood-------------------------------");
    	   Data.interstitial = Data.APPFLOOD;
       }
       else
       {
    	   if (D.log) Log.d("activity", "add gameAds -------------set chartboost-----------------------------");
       // A Chartboost interstitial is cached only when Chartboost is the chosen network, so it can
       // show quickly at quit time.
       chartBoost.cacheInterstitial();
    	   Data.interstitial = Data.CHARTBOOST;
       }
     	   }
    }   
     
  
	
   @Override
   public void onBackPressed() 
   {
        // Chartboost gets the back key first and consumes it while one of its views is open.
        if (chartBoost != null && chartBoost.onBackPressed()) 
        
        {
            // If a Chartboost view exists, close it and return
            return;
        }
        else 
        {
            // else handle the back-press as usual, closing the current activity
            super.onBackPressed();
        }
    }
	
    @Override
    protected void onStart() 
    {
        super.onStart();

        // Lifecycle calls are forwarded only when Chartboost was set up, which happens only
        // outside test mode.
        if (chartBoost != null) 
        {
            chartBoost.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (chartBoost != null) 
        {
            chartBoost.onStop(this);
        }
    }

    /**
     * The click handlers call chartBoost without a null check, so they work only after addGameAds
     * has run outside test mode.
     */
    public void onLoadButtonClick(View v) 
    {
        chartBoost.showInterstitial();

        if (D.log) 
        {
            Log.i("chartBoost", "showInterstitial");

            String toastStr = "Loading Interstitial";
           

            // For a cached ad the toast reads "Loading Interstitial From Cache".
            if (chartBoost.hasCachedInterstitial()) 
            {
                toastStr += " From Cache";
            }

            Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    public void onMoreButtonClick(View v) 
    {
        chartBoost.showMoreApps();

        if (D.log) 
        {
            Log.i("chartBoost", "showMoreApps");

            String toastStr = "Showing More-Apps";

            if (chartBoost.hasCachedMoreApps()) 
            {
                toastStr += " From Cache";
            }

            Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    public void onPreloadClick(View v) 
    {
        chartBoost.cacheInterstitial();

        if (D.log ) Log.i("chartBoost", "cacheInterstitial");

        if (D.log) Toast.makeText(this, "Caching Interstitial", Toast.LENGTH_SHORT).show();
    }

    public void onPreloadMoreAppsClick(View v)
    {
        chartBoost.cacheMoreApps();
        
        if (D.log)  Log.i("chartBoost", "cacheMoreApps");

        if (D.log) Toast.makeText(this, "Caching More-Apps", Toast.LENGTH_SHORT).show();
    }

    public void onPreloadClearClick(View v)
    {
        chartBoost.clearCache();
        
        if (D.log)  Log.i("chartBoost", "clearCache");

        if (D.log) Toast.makeText(this, "Clearing cache", Toast.LENGTH_SHORT).show();
    }


    /**
     * The delegate allows every request and display. Its dismiss, close and failure callbacks are
     * where a quit that waits on a Chartboost ad comes to an end.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() 
    {
        final String TAG = "chartBoostDelegate";

        @Override
        public boolean shouldDisplayInterstitial(String location) 
        {
            if (D.log) Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) 
        {
            if (D.log) Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");

            return true;
        }
 
        @Override
        public void didCacheInterstitial(String location) 
        {
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
        	if (D.log) Log.d(TAG, "INTERSTITIAL ********************************************************* '" + location + "' CACHED");
       }

        @Override
        public void didShowInterstitial(String location) 
        {
            if (D.log) Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
        }

        @Override
        public void didDismissInterstitial(String location)
        {
        	// Dismiss and close both dispose Data.screen whether or not quitGameAfterAdvertising
        	// is set. The failure callback below checks the flag.
        	Data.screen.dispose();
        }

        @Override
        public void didCloseInterstitial(String location) {
            // Interstitial is closed here
        	Data.screen.dispose();
        }

        @Override
        public void didClickInterstitial(String location)
        {
        }
  
        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() 
        {
            // By default, return true to allow the loading view to be shown.
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps()
        {
            // By default, return true to allow More-Apps to be requested.
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps() 
        {
            if (D.log) Log.i(TAG, "SHOULD DISPLAY MORE APPS?");

            // By default, return true to allow More-Apps to be shown.
            return true;
        }

        @Override
        public void didCacheMoreApps() 
        {
            if (D.log) Log.i(TAG, "MORE APPS CACHED");
        }

        @Override
        public void didShowMoreApps()
        {
            if (D.log) Log.i(TAG, "MORE APPS SHOWED");
        }

        @Override
        public void didDismissMoreApps() {
            if (D.log) Log.i(TAG, "MORE APPS DISMISSED");
        }

        @Override
        public void didCloseMoreApps()
        {
            if (D.log) Log.i(TAG, "MORE APPS CLOSED");
        }

        @Override
        public void didClickMoreApps()
        {
            if (D.log) Log.i(TAG, "MORE APPS CLICKED");
        }

		@Override
		public boolean shouldPauseClickForConfirmation(
				Chartboost.CBAgeGateConfirmation confirmation) {
			// Returning false lets clicks go through without pausing for the age-gate
			// confirmation.
			return false;
		}

		@Override
		public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
			
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			// No ad to show: a quit that waits for it ends here, as after a closed one.
			if (Data.quitGameAfterAdvertising) Data.screen.dispose();
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			// Allows interstitials in the very first session, which matters because
			// SHOW_INTERSTITIAL forces Chartboost when gameStartCounter is 1 or less.
			return true;
		}

		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			
		}

		
    };
   
    /**
     * Created on the main thread with the activity, so its messages run there. It only knows
     * RESTART_ADVIEW, which reloads the banner with the stored request.
     */
    protected Handler handler = new Handler()
	{
      
      @Override
      public void handleMessage(Message msg) {
       switch (msg.what) 
       {
             
              case Data.RESTART_ADVIEW:
                adView.loadAd(adRequest);
                
             	if (D.log) Log.e( "activity ADLISTENER", "reset adWaitTime--------------------------------------------");
              	break;
              	
              default:
              	break;
            }
          }
       };

    
      /**
       * Also created on the main thread. Each code sent through changeViewTo either shows an
       * overlay, changes the game state or runs the interstitial choice for quitting.
       */
      protected Handler onScreenDisplayHandler = new Handler()
      {
		    		
		      @Override
		      public void handleMessage(Message msg)
		      {
		    	  
		      	switch (msg.what)
		      	{
					case Data.SHOW_WHEEL:// start wheel
							// Starts the wheel by switching the slot machine's state machine, not
							// by showing a view.
							Objects.slotMachine.stateMachine.changeState(StateList.wheelOfFortune, 1);
							if (D.log) Log.d("activity OSD handler", " wheel start ");
				      break;

		        case Data.QUIT_GAME:// quit dialog
		        				{
						            	// Walks up the getParent() chain to the topmost activity,
						            	// logging each class name when D.log is on.
						            	Activity activity = Data.activity;
						            	while (activity.getParent() != null) 
					            		{
							        	    if (D.log) Log.i("ActivityTree", activity.getClass().getSimpleName());
							        	    activity = activity.getParent();
							        	}
						            	 
		        					// Every overlay is made visible first and then given its
		        					// show() call.
		        					Data.quitView.setVisibility(View.VISIBLE);
							        Data.quitView.show();
							        
							        if (D.log) Log.d("activity OSD handler", " quit game ");
		        				}
			      break;  

		        case Data.RESTART:// restart dialog
					Data.restartView.setVisibility(View.VISIBLE);
				        Data.restartView.show();
						if (D.log) Log.d("activity OSD handler", " restart ");
			      break;

		        case Data.SHOW_HIGHSCORE:// high score
		        	 Data.highscoreView.setVisibility(View.VISIBLE);
		        	 Data.highscoreView.show();
			      break;

		        case Data.SHOW_ABOUT:// about
		        	 Data.aboutView.setVisibility(View.VISIBLE);
				        Data.aboutView.show();
						if (D.log) Log.d("activity OSD handler", " about ");
			      break;

		        case Data.SHOW_PAYTABLE:// pay table
				    // Only logs. The pay table is opened by Objects.payTable.init from the options
				    // menu instead.
				    if (D.log) Log.d("activity OSD handler", " paytable ");
					
		         break;
		         
		        case Data.SHOW_MORE_APPS:// more apps
		        	
		        	 Data.moreAppsView.setVisibility(View.VISIBLE);
				     Data.moreAppsView.show();

					if (D.log) Log.d("activity OSD handler", " moreApps ");
		    	  break;

		        case Data.SHOW_INTERSTITIAL:// show interstitial
		        if(D.log) Log.d("activity OSD handler", " SHOW_INTERSTITIAL + type " + Data.interstitial + " sessions = " + Data.gameStartCounter);
		        	
		        	// In the first session Chartboost always wins, overriding addGameAds. In later
		        	// sessions a loaded AdMob interstitial takes over; otherwise the choice made
		        	// in addGameAds stands.
		        	if(Data.gameStartCounter <=1)
		        	{
		        		Data.interstitial = Data.CHARTBOOST;
		        	}
		        	else
		        	{
		        		
		        		if(admobInterstitial != null &&
		        			admobInterstitial.isLoaded() == true )
						{
								Data.interstitial = Data.NON_GAME_INTERSTITIAL;
								
								if (D.log) Log.d("activity QUIT", "interstitial................................READY");
						}
						else
						{
							if (D.log) Log.e("activity OSD handler", " interstitial not ready " +
									   (admobInterstitial == null ? " null " :  
											   " not null  / ready " +  admobInterstitial.isLoaded()));
							
							}
		        	
		        			
		        	}	
		        	
		        		// NULL and any unknown value show nothing and only dispose the screen when
		        		// the game is quitting after an ad.
		        		switch(Data.interstitial)
		        		{
		        				case Data.CHARTBOOST :// Chartboost
				        				// Fallback chain: with chartBoost null, as in test mode,
				        				// AppBrain is tried. If AppBrain shows nothing, AppFlood
				        				// shows a full-screen ad when connected; failing that the
				        				// screen is disposed at once.
				        				if(chartBoost != null)
				        				{
				        					if (D.log) Log.d("activity QUIT", "CHARTBOOST is show...............................QUIT");
				        					chartBoost.showInterstitial();
				        				}
				        				else 
				        				{		
		        								// no Chartboost session: fall back to AppBrain, then AppFlood
				        						if (D.log) Log.d("activity QUIT", "CHARTBOOST not connected...............................");
				        						if (D.log) Log.d("activity QUIT", "start APPBRAIN................................");
				        						 AdService ads = AppBrain.getAds();
				        						if(!ads.showInterstitial( Data.activity ))
												{	
													
				        							if (D.log) Log.d("activity QUIT", "start APPFLOOD................................");
				        							// nothing to show when AppFlood is not connected either: end now, as case APPFLOOD does
				        							if (AppFlood.isConnected()) AppFlood.showFullScreen(Data.activity); else Data.screen.dispose();
				        						}
				        				}		        
		        				
					    				break;
		        			
		        			case Data.APPFLOOD :// AppFlood
		        				
		        				// When AppFlood is not connected the quit cannot wait for an ad,
		        				// so the screen is disposed at once.
		        				if (AppFlood.isConnected() == false )
		        				{
	        						if (D.log )Log.d("activity QUIT", "can't connect to APPFLOOD...............................QUIT");
	        			             Data.screen.dispose();
		        				}
		        				else 
		        				{		
		        									if (D.log) Log.d("activity QUIT", "start APPFLOOD................................");
				        							AppFlood.showFullScreen(Data.activity);
		        				}
		        				
			    				break;
			    				
		        			case Data.NON_GAME_INTERSTITIAL :// AdMob interstitial
		        						// Shows the AdMob interstitial only if it has loaded.
		        						// Otherwise the screen is disposed, but only during a
		        						// quit.
		        						if(admobInterstitial != null && 
		        								admobInterstitial.isLoaded()== true )
		        						{
		        								if (D.log) Log.d("activity QUIT", "show non game interstitial................................");
							        			admobInterstitial.show();
		        						}
	        							else if( Data.quitGameAfterAdvertising == true)
	        							{
	        								
	        								if (D.log) Log.d("activity QUIT", "show non game interstitial..........not found......................");
	        								 Data.screen.dispose(); 
	        							}
	        							
		        							if (D.log) Log.d("activity QUIT", "start interstitial................................");
		        							break;
				        					
				        				// NULL and any unknown value show nothing; they dispose
				        				// the screen only when quitGameAfterAdvertising is set.
				        				default : if( Data.quitGameAfterAdvertising == true)  Data.screen.dispose(); 
				        					break;
		        		}
		    				break;
		    				
		        default:
		        	break;
		        }
		        
		        // Set after every message, including codes that match no case.
		        Data.osdDisplay = true;
		      }
    };     

    // AppFlood interfaces
	@Override
	public void onFinish(boolean success, int code) {
	
	}
    

	 /**
	  * Reads this app's own PackageInfo and copies its version code and name into Data. It returns
	  * the code, or -1 if the package is not found, in which case the Data fields are left
	  * unchanged.
	  */
	 private int getVersionCode()
	    {
	        String TAG = "ACTIVITY APK INFO";
	    	try 
	        {
	    		// Flags 0 asks for the basic package info only, which already holds the version
	    		// name and code.
	    		PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		        if (D.log) Log.i(TAG , "versionName " + pi.versionName);
		        if (D.log) Log.i(TAG , "versionCode " + pi.versionCode);
		        
		        Data.versionCode = pi.versionCode;
				Data.versionName = pi.versionName;
				
				return pi.versionCode;
	        } 
	        catch (PackageManager.NameNotFoundException e)
	        {
	        	if (D.log) Log.e("ACTIVITY", "Package name not found", e);
	        }
	        
	        return -1;
		}
	
	
}
