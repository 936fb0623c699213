/*
 * Contract for one online game service that GamePlatformManager drives: it forwards the host
 * activity's lifecycle callbacks, sign-in requests, score submissions and leaderboard requests to
 * each registered implementation.
 */
package syvozo.android.gamelib.social;

import android.app.Activity;
import android.content.Intent;

public interface GamePlatform
{
    void start(final Activity parentActivity);
    void addLeaderboard(String name, String leaderboardID);
    String getName();
    /**
     * GamePlatformManager saves this flag to preferences under getName() and restores it through
     * setAccount before start.
     */
    boolean hasAccount();
    void setAccount(boolean hasAcc);
    boolean getSignInOnStart();
    void setSignInOnStart(boolean value);

    void onStart(final Activity parentActivity);
    void onActivityResult(int request, int response, Intent data);
    boolean onBackPressed();
    void onResume();
    void onPause();
    void onDestroy();
    void onStop(Activity activity);
    void signIn(Activity activity);
    void signOut();
    void submitScore(String leaderboardName, int score);
    void getScores(String leaderboardName);
    void getScoresData(String leaderboardName);
    void showLeaderboard();
    boolean isSignedIn();
    void dispose();
}
