/*
 * While active, swaps one reel's highest symbol for the wheel symbol and puts the original back on
 * deactivation. checkWin searches every win field for a wheel window. The replaced symbol's ID and
 * type are kept in static fields, so all instances share them and deactivate restores whatever the
 * last activate stored.
 */
package syvozo.android.games.fruitCoins.winObjects;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.reels.Symbol;

public class BonusWheel extends WinObject
{
	public BonusWheel()
	{
		super(WinObject.BONUS_WHEEL);
		reelID = -1;
		wheelSymbolID = -1;
	}

	public boolean checkWin()
	{		
		if(on) 
		{
			if(D.log)Log.e(TAG + "checkWin", " START ---  BONUS WHEEL"); 

			for (SlotWindow[] swList : Objects.winFields.getWinFields())
			{
				for (SlotWindow sw : swList)
				{
					// symbol 7 = bonus wheel
					if(sw.getSymbolType() == Symbol.WHEEL)
					{
						sw.setWin(true);
						if(D.log)Log.e(TAG + "checkWin", " WHEEL FOUND");
						// Stops at the first wheel found, so at most one window is flagged.
						return true;
					}
				}
			}
			
			if(D.log)Log.e(TAG + "checkWin", " END ---  NO BONUS WHEEL"); 
		}
		return false;		
	}
	
	int reelID = -1;	
	public static int wheelSymbolID = -1;	
	public static int wheelSymbolType = -1;	
	
	@Override
	public void activate() {
		super.activate();
		
		reelID = Tools.randomMinMax(0, Objects.reelList.size()-1);
		Symbol replaceSymbol = Objects.reelList.get(reelID).getHighestSymbol();		
		wheelSymbolID = replaceSymbol.localID;
		wheelSymbolType = replaceSymbol.getType();
		Objects.reelList.get(reelID).replaceSymbol(wheelSymbolID, Symbol.WHEEL);
		
	}

	@Override
	public void deactivate() {
		super.deactivate();
		// Skipped until activate has picked a reel, since the constructor leaves reelID at -1.
		if(reelID != -1 && wheelSymbolID > -1 && wheelSymbolType > -1) Objects.reelList.get(reelID).replaceSymbol(wheelSymbolID, wheelSymbolType);
	}
}
