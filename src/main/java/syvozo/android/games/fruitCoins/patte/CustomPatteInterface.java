/*
 * Declares what a patte implementation offers: Activity start and stop hooks, teardown, its View,
 * show, restart, name, back-press handling and load state.
 */
package syvozo.android.games.fruitCoins.patte;

import android.app.Activity;
import android.view.View;

public interface CustomPatteInterface {

    public void onStart(Activity context);
    public void onStop(Activity context);
    public void onDestroy();
    public View getAdView();
    public void show();
    public void reStart();
    public String getName();
    public boolean onBackPressed();
    public boolean isLoaded();

}
