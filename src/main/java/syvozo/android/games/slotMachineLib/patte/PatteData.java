/*
 * Shared ad and Tapjoy state, almost all in static fields, so every instance and class reads the
 * same values. init() resets the ad flags and the Tapjoy and purchase bookkeeping. TapjoyListener
 * updates newTapCoins, waitingForTapjoy, checkTapPoints, tapjoyCounter and the error flags as
 * responses arrive, while AdWarning reads adError and bannerSize. validateGameBannerAds and
 * createPatteView return true and null here.
 */
package syvozo.android.games.slotMachineLib.patte;

import android.app.Activity;

import syvozo.android.gamelib.helpers.Vector2D;

public class PatteData {

    public static String COINS = "";

    /**
     * Instance method, but it writes static fields, so calling it on any instance resets state for
     * all users.
     */
    public void init(){
        // adError starts true, so AdWarning stays hidden until something clears it.
        adError                 = true;
        ADSIZE_BANNER           = false;
        ADSIZE_IAB_BANNER       = false;
        ADSIZE_IAB_LEADERBOARD  = false;

        coinsPrice              = "-1";
        purchasedCoins          = 0;
        newTapCoins             = 0;

        waitingForPurchasedCoins= false;
        waitingForTapjoy        = false;
        startTapjoy             = false;

        // A true flag makes the next Tapjoy balance update spend the whole balance even without
        // newly earned points; TapjoyListener clears it after that update.
        checkTapPoints          = true;

    }

    public String banner_testMediationID = "";
    public String interstitial_testMediationID = "";


    public static boolean adError;
    public static boolean ADSIZE_BANNER;
    public static boolean ADSIZE_IAB_BANNER;
    public static boolean ADSIZE_IAB_LEADERBOARD;
    public static int smaatoPublisherID;
    public static int smaatoAdspaceID;
    public static String mediba_tabletID;
    public static String mediba_bannerID;
    public static String amazon_bannerID;
    public static String chartBoost_appID;
    public static String chartBoost_appSigniture;
    public static String tapjoy_appID;
    public static String tapjoy_secretKey;
    public static String appFlood_appID;
    public static String appFlood_secretKey;
    public static String smartMAD_id;
    public static String tapForTap_id;
    public static AdWarning adWarning;
    public static int banner_verticalPosition = 10;
    /**
     * The references are final, but the vectors' contents are mutable; AdWarning writes
     * bannerSize.y and falls back to bannerDefaultSize.y when it is 0.
     */
    public static final Vector2D   bannerSize         = new Vector2D();
    public static final Vector2D   bannerDefaultSize  = new Vector2D();

    /* TAPJOY
     */
    public static int tapjoyCounter;
    public static boolean spendTapPointsError;
    public static boolean getTapPointsError;

    public static boolean checkTapPoints;
    public static boolean startTapjoy;
    /**
     * Grows by each earned amount and shrinks by each spent amount in TapjoyListener.
     */
    public static int      newTapCoins;
    public static String   coinsPrice;

    public static boolean waitingForTapjoy;

    public static int purchasedCoins;
    public static boolean waitingForPurchasedCoins;

    public static float adWaitTime;
    public static float maxAdWaitTime = 90;

    public String banner_mediationID;
    public String interstitial_mediationID;

    public static boolean   validateGameBannerAds(){
        return true;

    }
    public PatteView createPatteView(Activity activity){
        return null;
    }

}
