/*
 * Holds the slot machine's shared game state as static fields and stores it in two libGDX
 * Preferences stores, one for game values and one for the internal high scores. init must run
 * first. It builds the date formatter, opens both stores named after appName, and loads or resets
 * the saved values. It then takes the session baselines for credits, play time and days since last
 * play. savePrefs writes the same keys back and flushes, and dispose drops the stores, so init has
 * to run again before any later load or save.
 */
package syvozo.android.games.slotMachineLib;

import android.graphics.Color;
import android.util.Log;

import syvozo.android.gamelib.gameCtrl.GameData;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.social.GamePlatformManager;
import syvozo.android.games.slotMachineLib.patte.PatteData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SlotMachineData extends GameData
{
	public static final String TAG ="SlotMachineData";

	public static final int    DAYS_BEFORE_RATE        = 3;
	public static final int    LAUNCHES_BEFORE_RATE    = 3;
	public static final int    LEVELS_BEFORE_RATE      = 3;

	/**
	 * Label strings; GA_LEADERBOARD and GA_Leaderboard carry the same text, so either name yields
	 * the same label.
	 */
	public static final String GA_ADVERTISING       = "advertising";
	public static final String GA_CANCEL            = "cancel";
	public static final String GA_CREDITS           = "credits";
	public static final String GA_FINISHED          = "finished";
	public static final String GA_GAME              = "game";
	public static final String GA_GAMEPLATFORMS     = "gamePlatforms";
	public static final String GA_HIGHEST_PAYOUT    = "highestPayout";
	public static final String GA_HIGHSCORE         = "highScore";
	public static final String GA_LEADERBOARD       = "leaderboard";
	public static final String GA_LOAD_TIME         = "gameLoadtime";
	public static final String GA_Leaderboard       = "leaderboard";
	public static final String GA_MUSIC_PLAYTIME    = "musicPlaytime";
	public static final String GA_OFF               = "off";
	public static final String GA_ON                = "on";
	public static final String GA_PLAYTIME          = "gamePlaytime";
	public static final String GA_SHOW_OPTIONS      = "show / options";
	public static final String GA_SIGN_IN           = "signIn";
	public static final String GA_SPINS_PER_SESSION = "spinsPerSessions";
	public static final String GA_START             = "start";
	public static final String GA_STATS             = "stats";
	public static final String GA_WHEEL             = "ui_wheel";
	public static final String GA_WHEEL_HOODOO      = "hoodoo_wheel";
	public static final String GA_WHEEL_LUCKY       = "lucky_wheel";
	public static final String GA_WIN_AMOUNT        = "winAmount";
	public static final String GA_WIN_PER_SESSION   = "winPerSession";
	public static final String GA_WIN_PER_SPIN      = "winPerSpin";

    /**
     * Int codes for views and actions; setPatte sends ENABLE_PATTE or DISABLE_PATTE through
     * osdHandler.changeViewTo, and every constant here has its own value, so one code never stands
     * for two views.
     */
    public static final int    RELOAD_AD               = 9982;
    public static final int    SHOW_INTERSTITIAL               = 9983;
	public static final int    CHANGE_ADWARNING        = 9980;
	public static final int    DISABLE_PATTE           = 9981;
	public static final int    ENABLE_PATTE            = 9984;
	public static final int    SHOW_HELP               = 9985;
	public static final int    SHOW_OPTIONS            = 9986;
	public static final int    SELECT_LEADERBOARD      = 9987;
    public static final int    SHOW_DAILY_BONUS        = 9988;
    public static final int    ICONNECT                = 9989;
    public static final int    START_PURCHASE          = 9990;
	public static final int    SHOW_FREE_COINS         = 9991;
	public static final int    SHOW_COIN_SHOP          = 9992;
	public static final int    SHOW_ADWARNING          = 9993;
	public static final int    SHOW_WHEEL              = 9994;
	public static final int    SHOW_HIGHSCORE          = 9995;
	public static final int    RESTART                 = 9996;
	public static final int    SHOW_PAYTABLE           = 9997;
	public static final int    SHOW_ABOUT              = 9998;
	public static final int    QUIT_GAME               = 9999;
	public static final int    SWAP_MOPUB_CUSTOM_EVENT = 9000;
    public static final int    SHOW_SMART_MAD          = 8000;
	public static final int    SHOW_MORE_APPS          = 9979;
    public static final int    RESTART_ADVIEW          = 21;

	/**
	 * Color.rgb packs the three channels into one opaque ARGB int, so these hold ready-to-use
	 * color values.
	 */
	public static final int MENU_YES_BG_COLOR  = Color.rgb( 125, 245, 60 );
	public static final int MENU_NO_BG_COLOR   = Color.rgb( 255, 107, 62 );
	public static final int MENU_RATE_BG_COLOR = Color.rgb( 250, 239, 61 );

	/**
	 * Set by init: datum formats as yyyyMMdd, kalender is captured once, and aktuellesDatum holds
	 * the start date that checkDatum compares against lastPlayDate.
	 */
	protected static String           aktuellesDatum;
	protected static SimpleDateFormat datum;
	protected static Calendar         kalender;

	/**
	 * dailyFeature is saved under the lastDailyFeatureNew key and comes back into lastDailyFeature
	 * on the next load.
	 */
	public static String      dailyFeature;
	public static String      lastDailyFeature;
	public static Preferences leaderboardPrefs;

	public static boolean menuButton;
	public static int     txtSize;
	public static int     btnTxtSize;
	public static int     spaceSize;
	/**
	 * jackpot never ends below minJackpot when changed through checkJackpot, and resetPrefs starts
	 * it at minJackpot.
	 */
	public static int     jackpot    = 0;
	public static int     minJackpot = 2000;

	/**
	 * resetCredits is the balance for a new save and also replaces a saved balance of zero;
	 * startCredits is the credit count right after loading, the baseline for the session win
	 * logged on pause.
	 */
	public static int resetCredits = 250;
	public static int startCredits = 0;
	public static int sessionWin   = 0;
	/**
	 * Ten slots, zeroed by clearLists on every init; newHighscore restarts at -1 in init.
	 */
	public static int[] highscore  = new int[10];
	public static int highestScore;
	public static int highestPayout;
	public static int newHighscore        = -1;
	public static int startScore;
	public static int lastWin;
	public static int lastCredits;
	public static int lastScore;

	public static boolean phoneCall;

	/**
	 * playTime is the stored total in seconds from earlier sessions; sessionPlayTime and
	 * playStartTime give the current session's share in getSessionPlayTime.
	 */
	protected static long playTime         = 0;
	public static int     gameStartCounter = 0;
	public static int     spinCounterAccum = 0;
	public static int     winAmountAccum   = 0;
	public static int     loseAmountAccum  = 0;
	public static int     highestWinEver   = 0;
	public static long    playStartTime    = 0;
	protected static long sessionPlayTime  = 0;
	public static int     spinCounter      = 0;
	public static int     winCounter       = 0;
	public static int     loseCounter      = 0;
	public static int     lastWinSpin      = 0;
	public static int     lastLoseSpin     = 0;
	/**
	 * lastPlayDate holds a yyyyMMdd string from the lastPlayTime key; init fills daysSinceLastPlay
	 * from checkDatum, and it is -1 when either date string is shorter than eight characters.
	 */
	public static String  lastPlayDate     = "";
	public static int     daysSinceLastPlay = 0;

	public static boolean soundFx              = true;
	public static float   soundFx_volume       = 1.0f;
	public static boolean music                = true;
	public static float   music_volume         = 1.0f;
	public static boolean vibration            = false;
	/**
	 * Defaults that resetPrefs copies into the volume fields.
	 */
	public static float   musicDefaultVolume   = 0.5f;
	public static float   soundFxDefaultVolume = 0.5f;

	public static boolean showTodaysSpecialFeature = false;

	public static String LEADERBOARD_HIGHEST_SCORE  = "";
	public static String LEADERBOARD_HIGHEST_PAYOUT = "";

	public static final String[] RELEASE_NOTES = { "- start crash bug fixed :-/ ", "- coins, coins, coins... :) " };

	public static void init()
	{
		GameData.init();

		if(D.log)Log.d("slot machine data ++++++", " init ");

		menuButton  = false;
		// clearPrefs is false when loadPrefs runs from init, so init never takes the clearing
		// branch.
		testMode = false;
		clearPrefs = false;
		if(!D.log) {
			testMode = false;
			clearPrefs = false;
		}

        showTodaysSpecialFeature = false;
		quitGameAfterAdvertising = false;
		clearLists();
		phoneCall =false;
		showTodaysSpecialFeature =false;

		// The formatter and calendar must exist before getDatum, which returns an empty string
		// while datum is null; kalender is taken once, so every later getDatum call formats the
		// time of this init.
		datum          = new SimpleDateFormat( "yyyyMMdd" );
		kalender       = Calendar.getInstance();
		aktuellesDatum = getDatum();
		spinCounter    = 0;
		sessionWin     = 0;     // gewinnsumme in dieser session
		newHighscore   = -1;

		patte  = false;
		purchase = false;

		// Both stores must be open before loadPrefs reads them; each name is appName plus a
		// suffix, so each app keeps its own stores.
		prefs           = Gdx.app.getPreferences( appName + "Prefs" );

		leaderboardPrefs = Gdx.app.getPreferences( appName + "leaderboard" );

		loadPrefs();
		// Taken after loadPrefs, so the baseline already includes a zero balance replaced by
		// resetCredits.
		startCredits = credits;

		// Compared with the date just loaded, before savePrefs overwrites lastPlayTime; after
		// resetPrefs both are today's date, giving 0.
		daysSinceLastPlay = checkDatum( aktuellesDatum, lastPlayDate );

		playStartTime = System.currentTimeMillis();

		// Counted after loading: a fresh store is reset to 0 and becomes 1 here, and once
		// savePrefs writes that, the next loadPrefs sees a count above zero and reads the saved
		// values.
		gameStartCounter++;   //Statistik

		if(D.log)Log.d( "data", " soundFX " + soundFx + " volume " + soundFx_volume );

	}

	public static void clearLists(){
		for( int i = 0; i < highscore.length; i++ )
		{
			highscore[i] = 0;
		}
	}

	public static void loadPrefs()
	{

     if(D.log)Log.d("data ++++++", " load prefs ");

		// Clearing empties and flushes both stores, then resetPrefs puts default values into the
		// fields; nothing is written back until savePrefs runs.
		if( clearPrefs )   // spiel löschen
		{
			prefs.clear();
			leaderboardPrefs.clear();

            if(D.log)Log.e( "data", " miniPrefs CLEAR !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" );

            prefs.flush();
			leaderboardPrefs.flush();
			resetPrefs();

		}
		else
		{
			GamePlatformManager.loadHighScore( leaderboardPrefs ); // interne Highscore

			// A saved counter above zero shows that earlier saves exist; a missing key reads as 0
			// and leads to resetPrefs.
			gameStartCounter = prefs.getInteger( "gameStartCounter" );


			if( gameStartCounter > 0 )
			{
                if(D.log)Log.d( "data", " LOAD fruitCoinsPrefs - gameStartCounter " + gameStartCounter );

				score    = prefs.getInteger( "score" );
				credits  = prefs.getInteger( "credits" );

				// A saved balance of zero is replaced with resetCredits, so 0 becomes 250 and the
				// player can keep spinning.
				if( credits == 0 )
				{
					credits = resetCredits;
				}

				jackpot  = prefs.getInteger( "jackpot" );

				playTime        = prefs.getLong( "playTime" );
				lastPlayDate    = prefs.getString( "lastPlayTime" );
				gameStartCounter = prefs.getInteger( "gameStartCounter" );

				spinCounterAccum = prefs.getInteger( "spinCounterAccum" );
				winAmountAccum   = prefs.getInteger( "winAmountAccum" );
				loseAmountAccum  = prefs.getInteger( "loseAmountAccum" );
				highestWinEver = prefs.getInteger( "highestWinEver" );

                patte = prefs.getBoolean( "patte" );

                // When purchase is set, patteOnOffOption is forced on and purchase is cleared
                // instead of reading the stored option.
                if( purchase )
                {patteOnOffOption = true; purchase = false;}
                else
                {patteOnOffOption = prefs.getBoolean( "patteOnOffOption" );}

                adBannerPosition = prefs.getInteger( "adBannerPosition" );

				PatteData.getTapPointsError = prefs.getBoolean( "getTapPointsError" );
                PatteData.spendTapPointsError = prefs.getBoolean( "spendTapPointsError" );
                PatteData.tapjoyCounter = prefs.getInteger( "tapjoyCounter" );
				soundFx    = prefs.getBoolean( "soundFx" );
				soundFx_volume   = prefs.getFloat( "soundFx_volume" );
				music    = prefs.getBoolean( "music" );
				music_volume   = prefs.getFloat( "music_volume" );
				vibration    = prefs.getBoolean( "vibration" );



				lastDailyFeature = prefs.getString( "lastDailyFeatureNew" );

				// The key holds the versionCode written by the last save, so after loading
				// lastVerisonCode is the version that saved, not the running one.
				lastVerisonCode=	prefs.getInteger( "lastVerisonCode" );

						rateButton = prefs.getBoolean( "rateButton" );


				lastPlayDate = prefs.getString( "lastPlayTime" );


                if(D.log)Log.d( "data", " LOAD fruitCoinsPrefs - credits " + credits );

			}
			else
			{
					resetPrefs();
			}

		}
	}

	public static void resetPrefs()
	{
		if(D.log)Log.d("data", " RESET fruitCoinsPrefs ");
		// Resets the internal high scores along with the fields; the stores keep their content
		// until the next savePrefs overwrites it.
		GamePlatformManager.resetHighScore();

		gameStartCounter         = 0;
		score  = 0;
		credits  = resetCredits;
		// A new save starts with 250 credits and the jackpot at minJackpot, 2000.
		jackpot  = minJackpot;

		playTime        = 0;
		// Today's date, so a fresh start yields daysSinceLastPlay of 0.
		lastPlayDate    = getDatum();

		spinCounterAccum = 0;
		winAmountAccum   = 0;
		loseAmountAccum  = 0;
		highestWinEver = 0;

        patte            = true;
        patteOnOffOption = false;
        purchase         = false;
        adBannerPosition = 4;

        PatteData.getTapPointsError = false;
        PatteData.spendTapPointsError = false;
        PatteData.tapjoyCounter = 0;


		soundFx             = true;
		// Volumes go back to the 0.5 defaults, not the field initializers of 1.0.
		soundFx_volume      = soundFxDefaultVolume;
		music             = true;
		music_volume      = musicDefaultVolume;
		vibration        = false;

		lastDailyFeature = "";

		lastVerisonCode = 0;

		rateButton= true;
	}

	public static void savePrefs()
	{
        if(D.log)Log.d("data ++++++", " save prefs ");

		if( prefs == null )
		{
            if(D.log)Log.d("data ++++++", " prefs = null ");
		}

		if( leaderboardPrefs != null )
		{
			// High scores are written and flushed to their own store only when it is open.
			GamePlatformManager.saveHighScore( leaderboardPrefs );
			leaderboardPrefs.flush();

		}
		else
		{
            if(D.log)Log.d("data ++++++", " leaderboardPrefs = null ");
		}

		// Writes the stored total plus the running session; the static playTime is not changed, so
		// a later save in the same session writes the larger total without counting time twice.
		prefs.putLong( "playTime", getPlayTime() );
		// The current date is saved under lastPlayTime for the next launch's checkDatum.
		prefs.putString( "lastPlayTime", getDatum() );

		prefs.putInteger( "gameStartCounter", gameStartCounter );

		prefs.putInteger( "spinCounterAccum", spinCounterAccum );
		prefs.putInteger( "winAmountAccum", winAmountAccum );
		prefs.putInteger( "loseAmountAccum", loseAmountAccum );
		prefs.putInteger( "highestWinEver", highestWinEver );

		prefs.putInteger( "score", score );
		prefs.putInteger( "credits", credits );
		prefs.putInteger( "jackpot", jackpot );
		prefs.putBoolean( "patte", patte );

		prefs.putBoolean( "patteOnOffOption", patteOnOffOption );
        prefs.putInteger( "adBannerPosition", adBannerPosition );
		prefs.putBoolean( "getTapPointsError", PatteData.getTapPointsError );
        prefs.putBoolean( "spendTapPointsError", PatteData.spendTapPointsError );
        prefs.putInteger( "tapjoyCounter", PatteData.tapjoyCounter );
		prefs.putBoolean( "soundFx", soundFx );
		prefs.putFloat( "soundFx_volume", soundFx_volume );
		prefs.putBoolean( "music", music );
		prefs.putFloat( "music_volume", music_volume );
		prefs.putBoolean( "vibration", vibration );

		// The current dailyFeature is stored under the key read into lastDailyFeature, so the next
		// launch sees this feature as the last one.
		prefs.putString( "lastDailyFeatureNew", dailyFeature );

		prefs.putInteger( "lastVerisonCode",versionCode );

				prefs.putBoolean( "rateButton", rateButton );

		// Nothing put into prefs reaches storage until flush.
		prefs.flush();

		if(D.log)Log.d( "data", " SAVE  music play time " + SlotMachineAssets.musicPlayTime );
        if(D.log)Log.d( "data", " SAVE Prefs " + prefs.toString() );
		if(D.log)Log.d( "data", " SAVE Prefs - credits " +  credits );
	}

	public static long getSessionPlayTime()
	{
		// Milliseconds since playStartTime are divided by 1000 with truncation: 125,900 ms elapsed
		// plus a sessionPlayTime of 0 gives 125 seconds.
		return sessionPlayTime + ( System.currentTimeMillis() - playStartTime ) / 1000;
	}

	public static long getPlayTime()
	{
		// Total seconds across sessions; savePrefs stores it as the next launch's playTime.
		return playTime + getSessionPlayTime();
	}

	public static void checkJackpot( int coins )
	{
		if(D.log)Log.d( "data chkJackpot", " old Jackpot " + jackpot + " coins " + coins );

		// coins may be negative; the sum is raised back to minJackpot when it ends at or below it,
		// e.g. 2100 plus -300 gives 1800, then 2000.
		jackpot += coins;

		if( jackpot <= minJackpot )
		{
			jackpot = minJackpot;
		}

		if(D.log)Log.d( "data chkJackpot", " new Jackpot " + jackpot );
	}

	public static String getDatum()
	{
		// Stays empty when init has not built the formatter, and checkDatum then treats it as
		// invalid.
		String aktuellesDatum = "";

		if( datum != null )
		{
			aktuellesDatum = datum.format( kalender.getTime() );
		}
		else
		{
			if(D.log)Log.e("data getDatum", " datum == NULL");
		}

		return aktuellesDatum;
	}

	// approximate day difference between two "yyyyMMdd" dates (360-day year, 30-day month); -1 if a date is invalid
	private static int checkDatum( String neuesDatum, String altesDatum )
	{
		int    differenzTage = -1;


		if(D.log)Log.d("data checkDatum", " neuesDatum " + neuesDatum + " /  altesDatum " + altesDatum + "/" + neuesDatum.length() + "/" + altesDatum.length() );

		// Both strings need at least eight characters, the yyyyMMdd length; otherwise the result
		// stays -1.
		if( neuesDatum.length() >= 8 && altesDatum.length() >= 8 )
		{
			if( neuesDatum.equalsIgnoreCase( altesDatum ) )
			{
				differenzTage = 0;

				if(D.log)Log.d("data checkDatum", neuesDatum + " equals " + altesDatum);
			}
			else
			{
				int direktDifferenz = 0;
				// Year, month and day are taken by position and weighted 360, 30 and 1; with the
				// year one higher, month 01 against 12 and day 02 against 28, the sum is 360 - 330
				// - 26 = 4.
				differenzTage =       Integer.valueOf( neuesDatum.substring( 0, 4 ) ) - Integer.valueOf( altesDatum.substring( 0, 4 ) );

				differenzTage = differenzTage * 360;
				if(D.log)Log.d("data checkDatum",   " neuesDatum jahr " + Integer.valueOf( neuesDatum.substring( 0, 4 ) ) + " altesDatum jahr " + Integer.valueOf( altesDatum.substring( 0, 4 ) ) );
				if(D.log)Log.d("data checkDatum",   " difference " + differenzTage  );


				direktDifferenz =     Integer.valueOf( neuesDatum.substring( 4, 6 ) ) - Integer.valueOf( altesDatum.substring( 4, 6 ) );
				differenzTage += direktDifferenz * 30;


				if(D.log)Log.d("data checkDatum",   " neuesDatum monat " + Integer.valueOf( neuesDatum.substring( 4, 6 ) ) + " altesDatum monat " + Integer.valueOf( altesDatum.substring( 4, 6 ) ) );
				if(D.log)Log.d("data checkDatum",   " monat diff " +direktDifferenz + " difference " + differenzTage  );

				direktDifferenz =     Integer.valueOf( neuesDatum.substring( 6, 8 ) ) - Integer.valueOf( altesDatum.substring( 6, 8 ) );

				differenzTage += direktDifferenz;

				if(D.log)Log.d("data checkDatum",   " neuesDatum tag " + Integer.valueOf( neuesDatum.substring( 6, 8 ) ) + " altesDatum tag " + Integer.valueOf( altesDatum.substring( 6, 8 ) ) );
				if(D.log)Log.d("data checkDatum",   " tag diff " +direktDifferenz + " difference " + differenzTage  );

			}
		}
		else
		{
			differenzTage = -1;
		}

		return differenzTage;
	}

	public static void dispose()
	{
		// Parent cleanup runs first, then this class drops its store references and marks the game
		// as not running.
		GameData.dispose();
		
		if(D.log)Log.d( TAG + "dispose", " -------------------------xxx" );


		prefs     = null;

		leaderboardPrefs = null;
		gameIsRunning = false;
		screen        = null;
		activity      = null;
	}

	public static void setHD( boolean newHD )
	{
		hd = newHD;

		// hd selects text size 24 and spacing 6, otherwise 16 and 3.
		txtSize = ( hd ? ( 24 ): ( 16 ) );
		btnTxtSize = ( hd ? ( 24 ): ( 16 ) );
		spaceSize = ( hd ? ( 6 ): ( 3 ) );


	}

	public static boolean validateGameBannerAds(){
		// Always reports true.
		return true;
	}



	public static void setPatte(boolean swap){

        if(D.log)Log.d( "SlotMachineData", "----------------------------------------" );
        if(D.log)Log.d( "SlotMachineData", "set patte = "+swap+" patte was = "+patte );
        if(D.log)Log.d( "SlotMachineData", "----------------------------------------" );

        if(patte!=swap){ // prevents double osd message broadcast
            patte = swap;

            // The message follows the new value: ENABLE_PATTE when true, DISABLE_PATTE when false.
            if( patte )
            osdHandler.changeViewTo( ENABLE_PATTE);
            else
            osdHandler.changeViewTo( DISABLE_PATTE);
        }
	}
}
