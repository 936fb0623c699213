/*
 * Declares the three activity lifecycle callbacks an implementer must provide.
 */
package syvozo.android.games.fruitCoins;

public interface MadvertiseActivityLifecycleListener 
{
	public void onDestroy();
	
	public void onStart();
	
	public void onStop();
	
}
