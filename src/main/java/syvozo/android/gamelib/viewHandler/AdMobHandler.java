/*
 * Contract for showing or hiding the ad view with one boolean flag.
 */
package syvozo.android.gamelib.viewHandler;

public interface AdMobHandler {
	public void updateAdView(boolean show);
}
