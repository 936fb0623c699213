/*
 * Contract for turning the frames-per-second display on or off.
 */
package syvozo.android.gamelib.viewHandler;

public interface StatsHandler {
	public void updateFPS(boolean show);
}
