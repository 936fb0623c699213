package syvozo.android.games.fruitCoins.winObjects;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.reels.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Wild Class
 * 
 * 
 *
 */
public class Wild extends WinObject 
{

	/**
	 * Holds the symbol types treated as wild. No type is stored twice.
	 */
	public final List<Integer> wildList = new ArrayList<Integer>();
	
	List<Integer> wildCheckList = new ArrayList<Integer>();
	
	public Wild(int symbolType)
	{		
		super(WinObject.WILD);		
		
		this.wildList.add(symbolType);
		
		// Wilds start off and report -1 until activated.
		on = false;
		
		priority = 20;
	}
	
	/**
	 * fügt symboltype hinzu und gibt true zurück, wenn neu hinzugefügt
	 * 
	 * @param symbolType
	 * @return
	 */
	public boolean addWild(int symbolType)
	{
		if(wildList.contains(symbolType)) return false;
		
		wildList.add(symbolType);
		return true;
	}	
	
	public boolean isWild(int type)
	{
		return wildList.contains(type);
	}
	
	int[] comboLine;
	
	@Override
	public int checkWin(SlotWindow[] betLineWindows) 
	{
		int winIndex = -1;
		int winAmount = 0;
		int wildCounter = 0;
		int nullCounter = 0;
		
		if(on)
		{
			final int len = betLineWindows.length;

			if(comboLine == null) comboLine = new int[betLineWindows.length];
			for(int i = 0; i < len; i++)
			{
				comboLine[i] = betLineWindows[i].getSymbolType();
			}

			wildCheckList.clear();

			// fülle wildlist
			for (int i = 0; i < len; i++) 
			{
				if(isWild(comboLine[i]))
				{
					wildCounter++;
					wildCheckList.add(i);
					if(D.log)Log.d("combo checkWin!!!", " i " + i + " windowSymbol " + comboLine[i] + "--- WILD STRIKE"); 
				}
				// symbole 8 und 7 separat zählen, sie können kein wild ersetzen
				else if(comboLine[i] == Symbol.SCATTER | comboLine[i] == Symbol.WHEEL)
				{					
					nullCounter++;
				}
			}			
			
			// schau ob überhaup ein wild gefunden wurde
			if(wildCounter > 0 )
			{
				// nur wilds in der linie
				if( wildCounter == len)
				{					
					return -1;
				}
				// nur wilds und symbole 7/8 in der linie
				else if(len - wildCounter - nullCounter <= 0)
				{
					return -1;
				}
				
				if(D.log)Log.d("combo checkWin!!!", "--- WILDs FOUNS = " + wildCounter); 
				
				// checke wilds
				int index = wildTest(wildCheckList, comboLine);
				if(D.log)Log.d("combo checkWin!!!", "--- WILD WinIndex = " + index); 
				
				// wenn wild war erfolgreich
				if(index >= 0)
				{
					int amount = Objects.comboWinObject.getComboWin(index);
					if(D.log)Log.d("combo checkWin!!!", "--- WILD WinAMount = " + amount + " old highestWinAmount " + winAmount); 
					
					// winAmount is still 0 here, so any positive combo win is taken. Each wild
					// window then morphs into the combo symbol at its position.
					if(amount > winAmount)
					{
						winAmount = amount;
						winIndex = index;
						if(D.log)Log.d("combo checkWin!!!", "--- WILD new highestWinAMount = " + winAmount); 
						for (int i = 0; i < wildCheckList.size(); i++) 
						{
							betLineWindows[wildCheckList.get(i)].getSymbol().setMorphTarget(Objects.comboWinObject.getComboSymbol(winIndex, wildCheckList.get(i)));
						}
					}
				}
			}
			else
			{
				if(D.log)Log.d("combo checkWin!!!", "--- NOOOO WILD FOUND"); 
			}

			if(winIndex >= 0)
			{
				if(D.log)Log.d("combo checkWin!!!", "--- setWin FLAG --- winIndex " + winIndex + " winList " + comboLine.length);
				for(int i = 0; i < len; i++)
				{
					// ANY-position ohne wild wird nicht markiert
					if(Objects.comboWinObject.getComboSymbol(winIndex, i) == Symbol.ANY  && !isWild(betLineWindows[i].getSymbolType()))
					{						
						if(D.log)Log.d("combo checkWin!!!", i + "--- setWin FLAG --- contains ANY && NOT wild ");
					}
					else
					{
						betLineWindows[i].setWin(true);						
						if(D.log)Log.d("combo checkWin!!!", i + "--- setWin FLAG --- TRUE ");
					}
				}

				return winIndex;
			}
			else return winIndex;
		}
		else 
		{
			if(D.log)Log.d("combo checkWin!!!", " wild on = " + on); 
			// wenn nicht on wild ist, gib kienen index zurück
			return -1;
		}

	}

	/**
	 * 
	 * GEHT DURCH JEDE KOMBI DURCH
	 * 
	 * prüft jede einzelne kombi die wild enthält, und ersetzt die wilds
	 * mit gleichem muster wie kombi im winfield
	 * 
	 * @param wildList
	 * @param comboLine 
	 * @return winIndex
	 */
	private int wildTest(List<Integer> wildList, int[] comboLine)
	{
		if(D.log)Log.d("combo WILDTEST", " * ------------------ START "); 
		int winIndex = -1;
		int winAmount = 0;
		
		int[] wildLine = new int[wildList.size()];
		for(int i = 0; i < wildLine.length; i++)
		{
			wildLine[i]  = 0;
		}

		while(true)
		{		
			wildLine = loopSymbols(wildLine);

			if(wildLine == null)
			{				
				if(winIndex >= 0)
				{
					// With a single wild, a combo that has only one non-ANY position is rejected,
					// so it cannot count as a win.
					if(wildList.size() == 1)
					{
						int test = 0;
						for (int i = 0; i < comboLine.length; i++)
						{
							if(Objects.comboWinObject.getComboSymbol(winIndex, i) == Symbol.ANY)
							{
								test++;
							}
						}

						if(comboLine.length - test == 1) return -1;
					}
				}

				if(D.log)Log.d("combo WILDTEST", " * ------------------ END winIndex = " + winIndex); 

				return winIndex;
			}

			// swap die symbole ------------------------------- WICHTIG !!!!!
			for (int i = 0; i < wildList.size(); i++)
			{
				comboLine[wildList.get(i)] = wildLine[i];
			}

			int checkIndex = Objects.comboWinObject.getIndexByCombo(comboLine);
			if(checkIndex >= 0)
			{
				int checkAmount = Objects.comboWinObject.getComboWin(checkIndex);

				if(checkAmount > winAmount)
				{
					winAmount = checkAmount;
					winIndex = checkIndex;					
				}

				
			}


		}
	}

	/**
	 * Steps the line like an odometer, with the last position changing fastest. Returns null once
	 * the first position wraps to 0. For one wild and 3 symbols it yields [1], [2], [3], then
	 * null.
	 */
	public int[] loopSymbols(int[] line)
	{	
		final int finalIndex = line.length - 1;

		//nested symbol change: a position steps while every position after it stood at 0
		int i = finalIndex - 1;
		boolean carry = line[finalIndex] == 0;
		while (i >= 0 && carry)
		{
			carry = line[i] == 0;
			line[i] = getNextSymbol(line[i]);
			i--;				
		}				

		//end it by changing last symbolID
		line[finalIndex] = getNextSymbol(line[finalIndex]);

		//end is reached if first Symbol == 0
		if(line[0] == 0) return null;
		else return line;
	}

	/**
	 * Wraps to 0 after the last symbol type, which starts the carry into the next position.
	 */
	public int getNextSymbol(int symbolID)
	{
		if(symbolID >= Symbol.getSymbolCount()) return 0;
		else return ++symbolID;
	}
}
