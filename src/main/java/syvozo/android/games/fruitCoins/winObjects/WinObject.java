/*
 * Base for the win rules. Each one carries a type code, a priority and an on flag that activate
 * and deactivate toggle. Both checkWin overloads pay 0 unless a subclass overrides them.
 */
package syvozo.android.games.fruitCoins.winObjects;

import syvozo.android.games.fruitCoins.reels.SlotWindow;

public abstract class WinObject
{
	public static final int COMBO = 100;
	public static final int WILD = 101;
	public static final int SCATTER = 102;
	public static final int FREE_SPIN = 103;
	public static final int MULTIPLIER = 104;
	public static final int BONUS_WHEEL = 105;
	public static final int NINJA_COINS = 106;
	
	public int priority = 0;
	public final String TAG = getClass().getSimpleName();	
	public int group;	
	public String[] description;
	public boolean on;
	public int type;
	
	public void update(float delta)
	{	
		
	}
	
	/**
	 * standard: kein gewinn, wird von unterklassen überschrieben
	 * 
	 * @param comboLine
	 * @return 0
	 */
	public int checkWin(int[] comboLine) 
	{
		
		return 0;
	}
	
	public int checkWin(SlotWindow[] comboLine) 
	{
		
		return 0;
	}

	public WinObject(int type)
	{
		this.type = type;
		// Runs before the subclass constructor body, so the manager holds the object before fields
		// such as priority are set.
		WinObjectManager.register(this);
	}
	
	public void activate()
	{
		on = true;
	}
	
	public void deactivate()
	{
		on = false;
	}

	public boolean isOn() 
	{	
		return on;
	}

	public String[] getDescription() 
	{		
		return null;
	}
}
