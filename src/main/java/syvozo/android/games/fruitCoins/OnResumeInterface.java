/*
 * Declares a single resume callback for objects listed in OnResumeRegistry.
 */
package syvozo.android.games.fruitCoins;

public interface OnResumeInterface
{
	public void resume();
	
}
