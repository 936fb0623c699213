/*
 * Callbacks for orientation events: four edge-up notifications and one receiving pitch, roll and
 * yaw.
 */
package syvozo.android.gamelib;

/**
 * Listener for orientation events.
 */
public interface OrientationListener
{
	public void onTopUp();
	public void onBottomUp();
	public void onLeftUp();
	public void onRightUp();
	
	public void onOrientationChanged(float pitch, float roll, float yaw);
}
