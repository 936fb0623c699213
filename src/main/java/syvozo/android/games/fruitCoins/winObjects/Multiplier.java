/*
 * Returns the multiplier for a bet line whose symbols qualify under multiplierType. It returns 0
 * when the line does not qualify, or while the object is off, which it is from construction until
 * activate.
 */
package syvozo.android.games.fruitCoins.winObjects;

import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.reels.Symbol;

public class Multiplier extends WinObject
{
	int[] comboLine;
	int multiplier;
	int multiplierType;

	public Multiplier(int multiplier, int multiplierType)
	{
		super(WinObject.MULTIPLIER);

		this.multiplier = multiplier;
		this.multiplierType = multiplierType;

		this.on = false;

		priority = 50;
	}


	@Override
	public int checkWin(SlotWindow[] betLineWindows)
	{
		int ret = 0;
		if(on)
		{
			final int len = betLineWindows.length;
			if(comboLine == null) comboLine = new int[betLineWindows.length];
			for(int i = 0; i < len; i++)
			{
				comboLine[i] = betLineWindows[i].getSymbolType();
			}

			switch (multiplierType)
			{
			// Every line qualifies here.
			case Symbol.ANY:
				ret = multiplier;
				break;		

			// Checks symbol types 2 to 5 as i+2; a line {6, 3, 6} contains 3, so it pays the
			// multiplier.
			case Symbol.ALL_FRUITS: // symbole 2 bis 5
				for(int i = 0; i < 4; i++)
				{
					if(Combo.comboLineContainsSymbol(comboLine, i+2))
					{
						ret = multiplier;
					}
				}				
				break;

			default:
				if(Combo.comboLineContainsSymbol(comboLine, multiplierType))
				{
					ret = multiplier;
				}
				break;
			}
		}

		return ret;
	}

	public int getMultiplier()
	{
		return multiplier;
	}
}
