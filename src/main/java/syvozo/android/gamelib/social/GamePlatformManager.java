/*
 * Keeps local best scores per leaderboard and fans them out to every registered GamePlatform, all
 * through static shared maps. The expected order is init with the leaderboard names, register each
 * platform, loadHighScore, then start. After that, the activity's lifecycle callbacks are
 * forwarded to each platform. Scores pass through checkHighsore, so only the best local value per
 * leaderboard is stored and sent. Submissions are rate-limited by lastSubmitTime unless forced.
 * dispose empties every map, so registrations must be redone after it.
 */
package syvozo.android.gamelib.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gameCtrl.GameData;
import syvozo.android.gamelib.helpers.D;

import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

public class GamePlatformManager
{
    static final String TAG = "GamePlatformManager";

    /**
     * Keyed by platform name; register keeps the first instance added under a name.
     */
    public static final Map<String, GamePlatform> gamePlatformList = new HashMap<>();
    /**
     * Leaderboard name to best local score; its keys decide which leaderboards are loaded, saved,
     * reset and pushed.
     */
    public static final Map<String, Integer> leaderboardScoreList = new HashMap<>();
    public static final Map<String, Boolean> accountList = new HashMap<>();

    /**
     * Stored in the same units as the comment below, so it starts at 0 and the first unforced
     * submit always passes the wait check.
     */
    static double lastSubmitTime = 0;
    // measured in units of System.currentTimeMillis() / 100000
    static float maxSubmitWaitTime = 1;

    private static boolean reset;

    public GamePlatformManager()
    {
    }

    /**
     * Clears all shared state and seeds each given leaderboard name with score 0, so it must run
     * before register and loadHighScore or those entries are lost.
     */
    public static void init(String... args)
    {
        if (D.log) Log.d(TAG + "init", " +++ ");

        lastSubmitTime = 0;
        reset = false;
        gamePlatformList.clear();
        leaderboardScoreList.clear();
        accountList.clear();
        for(String names : args)
        { leaderboardScoreList.put(names,0); }
    }

    /**
     * Only zeroes the in-memory scores; preferences keep the old values until saveHighScore runs.
     */
    public static void resetHighScore()
    {
        if (D.log) Log.d(TAG + " resetHighScore", " +++ list leaderboardScoreList Size: "+ leaderboardScoreList.size() + " platformList Size " + gamePlatformList.size());
        for (String key : leaderboardScoreList.keySet())
        {
            if (D.log) Log.d(TAG + " loadHighScore", " leaderboardName " + key + " reset!");
            leaderboardScoreList.put(key, 0);
        }
    }

    /**
     * Returns false on a duplicate name and leaves the existing platform in place rather than
     * replacing it.
     */
    public static boolean register(String platformName, GamePlatform userPlatform)
    {
        if (D.log) Log.d(TAG + "register", " +++ ");
        boolean result;
        if (gamePlatformList.containsKey(platformName))
        {
            if (D.log) Log.d(TAG + "register"," already in list: " + platformName);
            result = false;
        }
        else
        {
            if (D.log) Log.d(TAG + "register"," register: " + platformName);
            gamePlatformList.put(platformName, userPlatform);
            result = true;
        }
        return result;
    }

    /**
     * The account flag is read under the platform's name, the key saveHighScore writes; libGDX
     * Preferences.getBoolean yields false for a missing key. It is set before gp.start so the
     * platform sees it while starting.
     */
    public static void start(final Activity parentActivity, Preferences prefs)
    {
        if (D.log) Log.e(TAG + " start","----! ");
        for(GamePlatform gp : gamePlatformList.values())
        {
            gp.setAccount(prefs.getBoolean(gp.getName()));
            gp.start(parentActivity);
            if (D.log) Log.e(TAG + " start","----> " + gp.getName() + " hasAccount " + gp.hasAccount());
        }
    }

    /**
     * Unknown leaderboards give 0 rather than failing; stored values are always non-null ints, so
     * unboxing is fine.
     */
    public static int getScore(String leaderboardName)
    {
        if (D.log) Log.e(TAG + " getScore","leaderboardName: " + leaderboardName);

        int result = 0;
        if (leaderboardScoreList.containsKey(leaderboardName))
        {
            result = leaderboardScoreList.get(leaderboardName);
            if (D.log) Log.e(TAG + " getScore","leaderboardName: " + leaderboardName + " score " + result);
        }
        else
        {  if(D.log) Log.e(TAG + "getScore"," leaderboard not in list: " + leaderboardName); }

        return result;
    }

    /**
     * The score is first replaced by the stored best, so a lower score resends the best, e.g.
     * stored 500 and score 300 sends 500. One unit of time is 100 seconds, so with
     * maxSubmitWaitTime 1, an unforced call at 150 seconds after the last submit goes out, and one
     * at 50 seconds is dropped. A dropped call still updates the local best.
     */
    public static void submitScoreToLeaderboard(String leaderboardName, int score, boolean force)
    {
        if (D.log) Log.d(TAG + " submitScoreToLeaderboard"," -- save leaderboardName: " + leaderboardName + " score: " + score);

        score = checkHighsore(leaderboardName, score);
        double currentSubmitTime = System.currentTimeMillis() / 100000.0;

        if( force || ( currentSubmitTime - lastSubmitTime > maxSubmitWaitTime) )
        {
            if (D.log) Log.d(TAG + "submitScoreToLeaderboard"," submit " + leaderboardName);

            for(GamePlatform gp : gamePlatformList.values())
            {
                if(gp.isSignedIn())
                { gp.submitScore(leaderboardName, score); }
                else
                {  if (D.log) Log.e(TAG + "submitScoreToLeaderboard"," not connected: "+ gp.getName()); }
            }

            // The timer only restarts when a submit was attempted, even if no platform was signed
            // in.
            lastSubmitTime = currentSubmitTime;
        }
        else
        { if (D.log) Log.e(TAG + "submitScoreToLeaderboard"," not the time to submit"); }


        if (D.log) Log.d(TAG + "submitScoreToLeaderboard"," currentSubmitTime " + currentSubmitTime + " lastSubmitTime " +  lastSubmitTime + " result " +  ( currentSubmitTime - lastSubmitTime ) );
    }

    /**
     * Sends every stored score without checking sign-in; callers in this class check isSignedIn
     * first.
     */
    public static void submitAllScoresToGamePlatform(GamePlatform gp)
    {
        if (D.log) Log.e(TAG + "submitAllScoresToGamePlatform","  scoreListSize: " + leaderboardScoreList.size() + " platformName " + gp.getName());
        for(String leaderboardName : leaderboardScoreList.keySet())
        {  gp.submitScore( leaderboardName, leaderboardScoreList.get(leaderboardName) ); }
    }

    public static void submitAllScoresToGamePlatform( String platformName)
    {
        if(gamePlatformList.containsKey(platformName))
        {
            if (D.log) Log.e(TAG + "submitAllScoresToGamePlatform"," platformName " + platformName);
            GamePlatform gp = gamePlatformList.get(platformName);
            submitAllScoresToGamePlatform(gp);
        }
        else
        { if(D.log) Log.e(TAG + "submitAllScoresToGamePlatform"," no such platformName "+ platformName); }
    }

    /**
     * Called from onPause, so local bests are pushed to connected platforms whenever the activity
     * pauses.
     */
    public static void submitAllScoresToAllGamePlatforms()
    {
        if (D.log) Log.e(TAG + "submitAllScoresToAllGamePlatforms","  gamePlatformListListSize: " + gamePlatformList.size());
        for(GamePlatform gp : gamePlatformList.values() )
        {
            if( gp.isSignedIn() )
            { submitAllScoresToGamePlatform(gp); }
        }
    }

    /**
     * Keeps the maximum: a lower score leaves the list unchanged and returns the stored value. An
     * equal or higher score, or a new leaderboard name, is stored and returned. So the method both
     * reads and updates leaderboardScoreList.
     */
    public static int checkHighsore(String leaderboardName, int score)
    {
        if(D.log) Log.d(TAG + " checkHighsore","leaderboardName: " + leaderboardName + " score " + score + " listSize " + leaderboardScoreList.size());

        if (leaderboardScoreList.containsKey(leaderboardName))
        {
            int oldScore = leaderboardScoreList.get(leaderboardName);
            if(score < oldScore)
            {
                if (D.log) Log.d(TAG + " checkHighsore", "no new highscore --- old score " + oldScore);
                return oldScore;
            }
        }

        // This loop only feeds the debug log; the put below happens whether or not the name was
        // already present.
        int i = 0;
        if (D.log) Log.d(TAG + " checkHighsore", "leaderboardName: " + leaderboardName + " not in list --- adding it ");
        for (String nameInList : leaderboardScoreList.keySet())
        {
            if (D.log) Log.d(TAG + " checkHighsore", i++ + " nameInList: " + nameInList);
        }
        leaderboardScoreList.put(leaderboardName, score);

        return score;
    }

    /**
     * Nothing happens without internet. An unsigned platform is asked to sign in with the shared
     * GameData.activity, and its scores are then sent via onSignInSucceeded if the platform calls
     * it. An already signed-in platform instead gets all local bests and is asked for scores and
     * score data on each known leaderboard.
     */
    public static void signInToGamePlatform( String platformName )
    {
        if (!Tools.isInternetConnected(GameData.activity))
        {
            if(D.log) Log.e(TAG + "signInToGamePlatform", "no internet connection");
        }
        else
        {
            if (D.log) Log.e(TAG + "signInToGamePlatform", "start");

            if (gamePlatformList.containsKey(platformName))
            {
                GamePlatform gp = gamePlatformList.get(platformName);

                if (!gp.isSignedIn())
                {
                    if (D.log) Log.d(TAG + "signInToGamePlatform" , "sign in to: " + platformName );
                    gp.signIn(GameData.activity);
                }
                else
                {
                    if (D.log) Log.d(TAG + "signInToGamePlatform" , "alread signed In: " + platformName );
                    submitAllScoresToGamePlatform(gamePlatformList.get(platformName));
                    for(String leaderboardName : leaderboardScoreList.keySet() )
                    {
                        gp.getScores(leaderboardName);
                        gp.getScoresData(leaderboardName);
                    }
                }
            }
            else
            {  if (D.log) Log.e(TAG + "signInToGamePlatform" , platformName + " not in platformlist !!!!" );  }
        }
    }

    /**
     * Unregistered names count as not connected.
     */
    public static boolean gamePlatformIsConnected(String platformName)
    {
        boolean result = false;
        if(gamePlatformList.containsKey(platformName))
        {
            result = gamePlatformList.get(platformName).isSignedIn();
        }
        else if(D.log)
        { Log.e(TAG + "gamePlatformIsConnected"," no such platformName " + platformName); }

        return result;
    }

    /**
     * The local bests are submitted just before the leaderboard opens, so the display includes
     * them; the early return skips the trailing log.
     */
    public static void showLeaderboard(String platformName)
    {
        if(gamePlatformList.containsKey(platformName))
        {
            if(D.log) Log.e(TAG + "showLeaderboard", "platformName " + platformName);
            GamePlatform gp = gamePlatformList.get(platformName);
            if( gp.isSignedIn() )
            {
                submitAllScoresToGamePlatform(gp);
                gp.showLeaderboard();
                return;
            }
            else
            { if(D.log) Log.e(TAG + "showLeaderboard", "platformName " + platformName + " not signed in"); }

        }

        if(D.log) Log.e(TAG + "showLeaderboard"," no such platformName "+ platformName);
    }

    public static void onStart(Activity activity)
    {
        if (D.log) Log.d(TAG + "onStart", " +++");
        for(GamePlatform gp : gamePlatformList.values())
        { gp.onStart(activity); }
    }

    public static void onStop(Activity activity)
    {
        if (D.log) Log.d(TAG + "onStop", " +++");
        for(GamePlatform gp : gamePlatformList.values())
        { gp.onStop(activity); }
    }

    public static void onActivityResult(int request, int response, Intent data)
    {
        if (D.log) Log.d(TAG + "onActivityResult", " +++");
        for(GamePlatform gp : gamePlatformList.values())
        { gp.onActivityResult(request, response, data); }
    }

    /**
     * Scores are submitted before each platform's own onPause runs, while platforms can still be
     * signed in.
     */
    public static void onPause()
    {
        if (D.log) Log.d(TAG + "onPause", " +++");
        submitAllScoresToAllGamePlatforms();

        for(GamePlatform gp: gamePlatformList.values())
        { gp.onPause(); }
    }

    public static void onResume()
    {
        if (D.log) Log.d(TAG + "onResume" , " +++");
        for(GamePlatform gp : gamePlatformList.values())
        { gp.onResume(); }
    }

    /**
     * Platforms are disposed before the maps are cleared, since afterwards they are no longer
     * reachable from here.
     */
    public static void dispose()
    {
        if (D.log) Log.d(TAG + "dispose", " +++");
        for(GamePlatform gp : gamePlatformList.values())
        { gp.dispose(); }

        gamePlatformList.clear();
        leaderboardScoreList.clear();
        accountList.clear();
    }

    /**
     * Only leaderboards already in the list are loaded, so init must have named them. libGDX
     * getInteger gives 0 for a missing key, which overwrites the in-memory value with 0.
     */
    public static void loadHighScore(Preferences prefs)
    {
        if (D.log) Log.d(TAG + " loadHighScore", " +++ list leaderboardScoreList Size: "+ leaderboardScoreList.size() + " platformList Size " + gamePlatformList.size());
        for (String key : leaderboardScoreList.keySet())
        {
            int score = prefs.getInteger(key);
            if (D.log) Log.d(TAG + " loadHighScore", " leaderboardName " + key + " score " + score);
            leaderboardScoreList.put(key, prefs.getInteger(key));
        }
    }

    /**
     * Scores and account flags are written into the same preference store, with leaderboard names
     * and platform names used directly as keys.
     */
    public static void saveHighScore(Preferences prefs)
    {
        if (D.log) Log.d(TAG + " saveHighScore", " +++");
        for (String key : leaderboardScoreList.keySet())
        {
            int score = leaderboardScoreList.get(key);
            if (D.log) Log.d(TAG + " saveHighScore", " leaderboardName " + key + " score " + score);
            prefs.putInteger(key, score);
            if (D.log) Log.d(TAG + " saveHighScore", " leaderboardName " + key + " score " + prefs.getInteger(key));
        }

        for(GamePlatform gp: gamePlatformList.values())
        {
            if (D.log) Log.d(TAG + " saveHighScore"," platform Name " + gp.getName() + " hasAccount " + gp.hasAccount());
            prefs.putBoolean(gp.getName(),gp.hasAccount());
        }
    }

    public static void getScoresData(String leaderboardName)
    {
        if (D.log) Log.d(TAG + "getScoresData", " +++");
    }

    /**
     * Expected to be called by a platform after a successful sign-in, with the name it was
     * registered under, so the stored bests reach it right away.
     */
    public static void onSignInSucceeded(String platformName)
    {
        if (D.log) Log.d(TAG + "onSignInSucceeded", " +++ " + platformName );
        submitAllScoresToGamePlatform( gamePlatformList.get(platformName) );
    }
}
