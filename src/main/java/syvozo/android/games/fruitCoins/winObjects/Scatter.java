/*
 * Counts windows showing the scatter symbol across all win fields, regardless of bet lines. Once
 * the count reaches minScatterCount, it flags each of those windows and returns the scoreList
 * payout for that count. checkBetLine counts the same symbol within one line's symbol types.
 */
package syvozo.android.games.fruitCoins.winObjects;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.reels.SlotWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Scatter class
 * 
 * 
 *
 */
public class Scatter extends WinObject
{

	public static final int BETLINE = 2;
	public static final int ANYWHERE = 1;
	public int SCATTERsymbol;
	public int minScatterCount;
	
	public Scatter(int symbolType, int minCount)
	{		
		super(WinObject.SCATTER);		
		
		this.SCATTERsymbol = symbolType;
		this.minScatterCount = minCount;				
		priority = 10;
	}	
	
    /**
     * Refilled on each checkWin call, so only the current spin's scatter windows get flagged.
     */
    final List<SlotWindow> scatterWindowList = new ArrayList<SlotWindow>();
	
	public int checkWin(List<SlotWindow[]> winFields) 
	{
		int winValue = 0;			
		int found = 0;

		if(D.log)Log.e(TAG + "checkWin", " START ---  SCATTER symbol = " + SCATTERsymbol); 

		this.scatterWindowList.clear();
		
		for (SlotWindow[] swList : winFields)
		{
			for (SlotWindow sw : swList)
			{
				if(sw.getSymbolType() == SCATTERsymbol)
				{
					found++;
					scatterWindowList.add(sw);
				} 
			}
		}

		if(D.log)Log.e(TAG + "checkWin", " found = " + found + " minScatterCount " + minScatterCount); 
        
		if(found >= minScatterCount)
		{
			// With minScatterCount 3, two scatters stay below it, so nothing is flagged and 0 is
			// returned.
			if(found > scoreList.length) found = scoreList.length;
			winValue = scoreList[found -1];	            

			for (SlotWindow window : scatterWindowList)
			{
				window.setWin(true);
			}
		}

		return winValue;
	}

	/**
	 * Returns the number of positions equal to SCATTERsymbol, or 0 if none match.
	 */
	public int checkBetLine(int[] comboLine) 
	{
		int ret = 0;		

		for (int i = 0; i < comboLine.length; i++) 
		{
			if(comboLine[i] == SCATTERsymbol)
			{
				ret++;
			}
		}
		
		return ret;
	}
	
	public int checkAllWindows()
	{	    

		return 0;
	}



	/**
	 * Indexed by found - 1 and capped at the last entry. So 1 scatter pays 2, 2 pay 5, and 3 or
	 * more give WinObjectManager.BONUS (-500).
	 */
	public final int[] scoreList = new int[]
			{
			2,
			5,
			WinObjectManager.BONUS
			};
}
