/*
 * Holds the game's global state as static fields and saves it through a libGDX Preferences store
 * named fruitCoinsPrefs. init must run first: it sets the app's identity fields and creates the
 * date formatter. It then opens the store, calls loadPrefs, works out daysSinceLastPlay and
 * increments gameStartCounter. loadPrefs and savePrefs use the same keys, and prefsLoaded records
 * whether the fields came from a load since the last save. Helper methods keep the highscore table
 * ordered, keep the jackpot above its floor and total the play time.
 */
package syvozo.android.games.fruitCoins;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.menus.AboutView;
import syvozo.android.games.fruitCoins.menus.HighScoreView;
import syvozo.android.games.fruitCoins.menus.MoreAppsView;
import syvozo.android.games.fruitCoins.menus.PatteView;
import syvozo.android.games.fruitCoins.menus.QuitView;
import syvozo.android.games.fruitCoins.menus.RestartView;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.slotMachineLib.SlotMachineData;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Data extends SlotMachineData
{
	
	/**
	 * Not assigned in this file; Game.render calls its updateAdView, and dispose clears it.
	 */
	public static fruitCoinsActivity activity;


	// ad network ids
	public static final int NULL = 0;
	public static final int CHARTBOOST = 1;
  	public static final int APPFLOOD = 2;
  	public static final int NON_GAME_INTERSTITIAL = 99;


  	public static final Vector2D bannerSize = new Vector2D();
  	public static final Vector2D bannerDefaultSize = new Vector2D();
	
    public static boolean ADSIZE_BANNER, ADSIZE_IAB_BANNER, ADSIZE_IAB_LEADERBOARD;

	/**
	 * While true, Game.render asks activity for a new banner each time adWaitTime passes
	 * maxAdWaitTime.
	 */
	public static boolean adError = false;
	/**
	 * Seconds; Game.render adds each frame's deltaTime to adWaitTime and resets it to 0 once it
	 * exceeds this, so with 90 a check happens about every 90 seconds.
	 */
	public static float maxAdWaitTime = 90f;
	public static float adWaitTime = 0;

	public static boolean adBanner = true; // ad on or off
	public static boolean adFullScreen = false;
	public static boolean smartMAD_isFullScreen = false;
	public static int smartMAD_event;
	public static int adBannerPosition;
	public static int adFullScreenInterval;

	// ads
	public static int interstitial = NULL;

     /**
      * Set true at the end of loadPrefs and false at the end of savePrefs; isLoaded reports it.
      */
     public static boolean prefsLoaded = false;
     
     // helper 
     protected static RestartView restartView = null;
     public static QuitView quitView = null;
     public static AboutView aboutView = null;
     public static PatteView patteView = null;
     public static HighScoreView highscoreView = null;
     public static MoreAppsView moreAppsView = null;
     
     public static OnScreenDisplayHandler osdHandler = null;
     public static CustomEventBanner customPatte = null;
     
     public static final int MINUTEN_60 = 60;
     public static final int MINUTEN_45 = 45;
     public static final int MINUTEN_30 = 30;
     public static final int MINUTEN_15 = 15;
     public static final int MINUTEN_5 = 5;
     
     public static final String RELEASE_NOTES[] = 
    	 {     		
    	 "- start crash bug fixed :-/ ",
    	 "- coins, coins, coins... :) "
    	 };
     
   	/**
   	 * Resets session fields, reloads stored ones and makes s the shared screen. The order matters:
   	 * prefs must be opened before loadPrefs, and loadPrefs must run before checkDatum because it
   	 * supplies lastPlayDate.
   	 */
   	public static void init(GLScreen s, boolean firstCreation) 
   	{
   		screen = s;
   		
   		appName = "FruitCoins";
   		TITLE = "Fruit Coins";
        googlePlayStore = "https://play.google.com/store/apps/details?id=syvozo.android.games.fruitCoins";        
 		androidPit = "http://www.androidpit.de/de/android/market/apps/app/syvozo.android.games.fruitCoins/Fruit-Coins-Slot-Machine";
 		amazon = "http://www.amazon.com/mrGambles-Fruit-Coins-Slot-Machine/dp/B00AX6S5LW";
 		opera = "http://www.handster.com/fruit_coins_slot_machine.html";
 		getJar = "http://www.getjar.com/fruitcoins";
 		slideMe = "http://slideme.org/application/fruitcoins";
 		t_store = "";
        nothing = ""; 	
        rateLink = googlePlayStore;
        gamePath = "syvozo.android.games.fruitCoins.Game";
        appPath = "syvozo.android.games.fruitCoins";
        
        // Starting with the error flag set makes Game.render request a banner once maxAdWaitTime
        // has first elapsed.
        adError = true;
        
        menuButton = false;
        
        testMode = false;
        clearPrefs = false;
        
        prefsLoaded = false;
 		showTodaysSpecialFeature = false;
 		
 		ADSIZE_BANNER = false; 
 		ADSIZE_IAB_BANNER = false;
 		ADSIZE_IAB_LEADERBOARD = false;
 		
 		quitGameAfterAdvertising = false;
 		
   		// Zeroes the table before loadPrefs refills it, so when prefs are cleared no entry from an
   		// earlier init survives.
   		clearLists();
   		
   		
       	Symbol.BONUS = -1;
   		
       	phoneCall = false;
       	showTodaysSpecialFeature = false;
        
		datum = new SimpleDateFormat("yyyyMMdd");					// set date format
		// The calendar is read once here, so every later getDatum call formats this same instant,
		// not the time of the call.
		kalender = Calendar.getInstance();							// current date
		aktuellesDatum = getDatum(); 
		
		spinCounter = 0;
		newHighscore = -1;

        // libGDX returns 0, false or an empty string for missing keys, and loadPrefs relies on
        // this to detect a first start.
        prefs = Gdx.app.getPreferences("fruitCoinsPrefs");
		
       	loadPrefs(); 
      
       	// Day gap between today and the stored last play date, or -1 if either string is shorter
       	// than eight characters.
       	daysSinceLastPlay = checkDatum(aktuellesDatum, lastPlayDate);
       	playStartTime = System.currentTimeMillis();
         
       	// Incremented after loading: a first start gets 0 from resetPrefs and counts as 1, which
       	// savePrefs stores so the next start takes the full load path.
       	++gameStartCounter;
       	
       	// Without D.log, test mode and pref clearing stay off whatever was set above.
       	if(D.log == false)
       	{
       		testMode = false;
       		clearPrefs = false;
       	}
       	
   	}
   	
   	public static void clearLists()
   	{
   		for(int i=0; i<highscore.length; ++i)
            highscore[i] = 0;
   	}
   	
	/**
	 * A stored gameStartCounter above 0 marks saved data. Otherwise, as on a first start where the
	 * key is missing and reads 0, resetPrefs supplies defaults. With clearPrefs set, the store is
	 * erased and flushed first so the erase persists, and defaults are used.
	 */
	public static void loadPrefs()
	{
		if(D.log) Log.d("data ++++++", " load prefs ");
		if(clearPrefs == false)
	    {
		    for(int i=0; i<highscore.length; ++i)
	        {
		  	   highscore[i] = prefs.getInteger( "highscore"+i);
		 	   if(D.log) Log.d("data", " fruitCoinsPrefs load highscore " + i + " - " +highscore[i] );
	           
		  	   gameStartCounter = prefs.getInteger( "gameStartCounter");
	        }
		    
		    if(gameStartCounter > 0)
		    {
		    	credits = prefs.getInteger( "credits");
		    	// A saved balance of 0 is replaced by resetCredits, so a player who left with no
		    	// credits starts with the reset amount.
		    	if(credits == 0)
		    		credits = resetCredits;
		    	 
		       	jackpot = prefs.getInteger( "jackpot");

		       	playTime = prefs.getLong( "playTime");
		       	lastPlayDate = prefs.getString( "lastPlayTime");
		 
		       	gameStartCounter = prefs.getInteger( "gameStartCounter");
		       	spinCounterAccum = prefs.getInteger( "spinCounterAccum");
		    
		       	winAmountAccum = prefs.getInteger( "winAmountAccum");
		       	loseAmountAccum = prefs.getInteger( "loseAmountAccum");
		       	highestWinEver = prefs.getInteger( "highestWinEver");

		       	adBanner = prefs.getBoolean( "adBanner");
		       	adFullScreen = prefs.getBoolean( "adFullScreen");

		       	adBannerPosition = prefs.getInteger( "adBannerPosition");
		       	adFullScreenInterval = prefs.getInteger( "adFullScreenInterval");

		       	soundFx = prefs.getBoolean( "soundFx");
		       	music = prefs.getBoolean( "music");
		    	vibration = prefs.getBoolean( "vibration");  
		    	
		    	// These two keys are read into the last values, while savePrefs writes them from
		    	// dailyFeature and versionCode, so what one session saves as current is the
		    	// previous value in the next.
		    	lastDailyFeature = prefs.getString( "lastDailyFeatureNew");
		    	lastVerisonCode = prefs.getInteger( "lastVerisonCode");
		    	
		    	rateButton = prefs.getBoolean( "rateButton");
		    	
			  	lastPlayDate = prefs.getString( "lastPlayTime");
			}
		    else resetPrefs();
	    }
		else
		{
			prefs.clear();
			if(D.log) Log.e("data", " miniPrefs CLEAR !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");				
			prefs.flush();
			resetPrefs();
		}
		
		prefsLoaded = true;
		// playTime now holds all time played until the last save, so this session counts from here.
		playStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Defaults used on a first start or after clearing; the highscore table is not touched here.
	 * lastPlayDate becomes today, so checkDatum then yields 0.
	 */
	public static void resetPrefs()
	{
		gameStartCounter = 0;
		credits = resetCredits;
       	jackpot = minJackpot;

       	playTime = 0;
       	lastPlayDate = getDatum();
 
       	spinCounterAccum = 0;
    
       	winAmountAccum = 0;
       	loseAmountAccum = 0;
       	highestWinEver = 0;

       	adBanner = true;
       	adFullScreen = false;
       	
       	adBannerPosition = 12;
    	adFullScreenInterval = 30;
       	
       	soundFx = true;
       	music = true;
    	vibration = false;  
    	
    	lastDailyFeature = "";
    	lastVerisonCode = 0;
    	
    	rateButton = true;
   	}
	
	/**
	 * Writes every persisted field and the bonus state, then flushes, since libGDX preferences
	 * reach storage only on flush. Game.pause calls it, and isLoaded stays false afterwards until
	 * the next loadPrefs.
	 */
	public static void savePrefs()
	{
		if(D.log) Log.d("data ++++++", " save prefs ");
		for(int i=0; i<highscore.length; ++i)
			prefs.putInteger( "highscore"+i, highscore[i]);
        
		
		// Stored as total seconds including this session; loadPrefs restores it into playTime and
		// restarts playStartTime.
		prefs.putLong( "playTime", getCurrentPlayTime());
		prefs.putString( "lastPlayTime", getDatum());
	
		prefs.putInteger( "gameStartCounter", gameStartCounter);
		prefs.putInteger( "spinCounterAccum", spinCounterAccum);
	    
		prefs.putInteger( "winAmountAccum", winAmountAccum);
		prefs.putInteger( "loseAmountAccum", loseAmountAccum);
		prefs.putInteger( "highestWinEver", highestWinEver);

		prefs.putInteger( "credits", credits);
		prefs.putInteger( "jackpot", jackpot);

		prefs.putBoolean( "adBanner", adBanner);
    	prefs.putBoolean( "adFullScreen", adFullScreen);
    	
    	prefs.putInteger( "adBannerPosition", adBannerPosition);
    	prefs.putInteger( "adFullScreenInterval", adFullScreenInterval);
    	
    	prefs.putBoolean( "soundFx", soundFx);
    	prefs.putBoolean( "music", music);
    	prefs.putBoolean( "vibration", vibration);
    	
    	prefs.putString( "lastDailyFeatureNew", dailyFeature);
    	prefs.putInteger( "lastVerisonCode", versionCode);

    	prefs.putBoolean( "rateButton", rateButton);
    	
    	BonusManager.save(prefs);
		
		prefs.flush();
		
		prefsLoaded = false;
		
		if(D.log) Log.d("data", " SAVE fruitCoinsPrefs " + prefs.toString());		
	}
	
	/**
	 * Stored seconds plus the whole seconds of this session; e.g. playTime 100 and 5500 ms since
	 * playStartTime give 105, because integer division drops the fraction.
	 */
	public static long getCurrentPlayTime()
	{
		return playTime + (System.currentTimeMillis() - playStartTime)/1000;
	}
	
	/**
	 * Returns the index the score took, or -1 if it beats no entry; a tie does not count. Example:
	 * {50, 30, 10} with 40 fails at index 0 and beats 30 at index 1. arraycopy then moves one
	 * element, so 10 drops off, giving {50, 40, 30} and a result of 1. The local newHighscore
	 * hides the static field of that name, which stays unchanged here.
	 */
	public static int checkHighsore(int score)
	{
		int newHighscore = -1;
		// The table is kept highest first: the score takes the first place it beats, the rest move down.
		for(int i=0; i<highscore.length && newHighscore < 0; ++i)
			if(score > highscore[i])
			{
				System.arraycopy(highscore, i, highscore, i+1, highscore.length-1-i);
				highscore[i] = score;
				newHighscore = i;
			}
	    return newHighscore;
	}
	
	/**
	 * Adds coins, which may be negative, and keeps the result at or above minJackpot; e.g. jackpot
	 * 1000, minJackpot 500 and coins -700 give 300, raised to 500.
	 */
	public static void checkJackpot(int coins)
	{
		if(D.log) Log.d("data chkJackpot", " old Jackpot " + jackpot +  " coins " + coins);
		jackpot += coins;
		
		if(jackpot <= minJackpot)
		{
			jackpot = minJackpot;
		}
	
		if(D.log) Log.d("data chkJackpot", " new Jackpot " + jackpot);
	}	

	/**
	 * Today's date as yyyyMMdd text from the snapshot taken in init, or an empty string if init
	 * has not yet created the formatter.
	 */
	public static String getDatum()
	{		
		if(datum != null)
			return datum.format(kalender.getTime());
		
		if(D.log) Log.e("data getDatum", " datum == NULL");
		return "";
	}
	
	/**
	 * Approximate day count between two yyyyMMdd strings, using 360-day years and 30-day months.
	 * Example: a year difference of 1, a month difference of -2 and a day difference of 5 give 360
	 * - 60 + 5 = 305. Returns 0 for equal strings and -1 if either string is under eight
	 * characters.
	 */
	private static int checkDatum(String neuesDatum, String altesDatum)
    {
		if(D.log) Log.d("data checkDatum", " neuesDatum " + neuesDatum + " /  altesDatum " + altesDatum + "/" + neuesDatum.length() + "/" + altesDatum.length());

		int difference = -1, monat = 0, tag = 0, jahr = 0;
		
		if(neuesDatum.length() >= 8 && altesDatum.length() >= 8 )
		
		{
			if(neuesDatum.equalsIgnoreCase(altesDatum))
			{
				difference = 0;
				if(D.log) Log.d("data checkDatum", neuesDatum + " equals " +  altesDatum);
			}	

			else
			{			
				jahr = Integer.valueOf(neuesDatum.substring(0, 4)) - Integer.valueOf(altesDatum.substring(0, 4));
				difference = jahr * 360;
								
				if(D.log) Log.d("data checkDatum", " neuesDatum jahr " + Integer.valueOf(neuesDatum.substring(0, 4)) + " altesDatum jahr " +  Integer.valueOf(altesDatum.substring(0, 4)));
				if(D.log) Log.d("data checkDatum", " difference " + difference);
				monat = Integer.valueOf(neuesDatum.substring(4, 6)) - Integer.valueOf(altesDatum.substring(4, 6));				
				difference += monat * 30;
				
				if(D.log) Log.d("data checkDatum", " neuesDatum monat " + Integer.valueOf(neuesDatum.substring(4, 6)) + " altesDatum monat " +  Integer.valueOf(altesDatum.substring(4, 6)));
				if(D.log) Log.d("data checkDatum", " monat diff " + monat + " difference " + difference);
				
				tag = Integer.valueOf(neuesDatum.substring(6, 8)) - Integer.valueOf(altesDatum.substring(6, 8));
				difference += tag;
				

				if(D.log) Log.d("data checkDatum", " neuesDatum tag " + Integer.valueOf(neuesDatum.substring(6, 8)) + " altesDatum tag " +  Integer.valueOf(altesDatum.substring(6, 8)));
				if(D.log) Log.d("data checkDatum", " tag diff " + tag + " difference " + difference);
			}
		}
		return difference;
	}

	public static boolean isLoaded()
	{
		return prefsLoaded;
	}
	
	/**
	 * Marks the game as stopped and drops the references to the listed views and the activity.
	 */
	public static void dispose() 
	{
		gameIsRunning = false;
		
		quitView = null;
		aboutView = null;
		patteView = null;
		restartView = null;
		
		activity = null;	
	}
	
}
