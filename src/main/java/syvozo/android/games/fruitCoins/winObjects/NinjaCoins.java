/*
 * Registers a NINJA_COINS win object that only stores its multiplier.
 */
package syvozo.android.games.fruitCoins.winObjects;

public class NinjaCoins extends WinObject
{
	int multiplier;

	public NinjaCoins(int multiplier)
	{
		super(WinObject.NINJA_COINS);

		this.multiplier = multiplier;
	}
}
