/*
 * Declares one callback for switching the on-screen view to a given id.
 */
package syvozo.android.games.fruitCoins;

public interface OnScreenDisplayHandler 
{
	public void changeViewTo(int viewId);
}
