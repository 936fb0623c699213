package syvozo.android.games.fruitCoins.winObjects;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.reels.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * COMBO Class
 * 
 * zum zusammenstellen der winCombos
 *
 */
public class Combo extends WinObject
{
	public final List<Integer> comboList = new ArrayList<Integer>();	
	public int comboIndex = 0;
	public int winIndex = 3;
	public int typeIndex = 4;
	/**
	 * Each combo in comboList is a record of comboStride values: its symbols, then its win, then
	 * its type. With comboLength 3 the record is winIndex 3, typeIndex 4, stride 5, so combo 2's
	 * win sits at 2*5+3 = 13.
	 */
	public int comboStride = 5;	
	public int comboLength = 3;


	@Override
	public void update(float d) 
	{
		super.update(d);		
	}
		
	public Combo(int comboLength)
	{
		super(WinObject.COMBO);
	
		this.comboLength = comboLength;
		type = WinObject.COMBO;	
		comboLine = new int[comboLength];
		
		// The layout offsets are derived from comboLength. They must be set before any combo is
		// added.
		winIndex = comboLength;
		typeIndex = winIndex + 1;
		comboStride = typeIndex + 1;
		priority = 30;
	}
	
	@Override
	public int checkWin(SlotWindow[] betLineWindows)
	{
		// A bet line longer than comboLength is only compared on its first comboLength windows.
		final int len = betLineWindows.length > comboLength ? comboLength : betLineWindows.length;

		for(int i = 0; i < len; i++)
		{
			comboLine[i] = betLineWindows[i].getSymbolType();
		}
		
		int winIndex = getIndexByCombo(comboLine);

		if(winIndex >= 0)
		{
			getComboWin(winIndex);
		}
		

		if(winIndex >= 0)
		{
			if(D.log)Log.d("combo checkWin!!!", "--- setWin FLAG --- winIndex " + winIndex + " winList " + comboLine.length);
			for(int i = 0; i < len; i++)
			{
				// Positions whose combo symbol is 0 (ANY) count for the match but are not marked
				// as wins.
				if(getComboSymbol(winIndex, i) != Symbol.ANY)
				{
					betLineWindows[i].setWin(true);
				}
			}
			return winIndex;
		}
		else return winIndex;
	}
	
	int[] comboLine;
	

	
	/**
	 * 
	 * suche in comboLine nach symbolType, gebe true wenn symbol gefunden
	 * 
	 * @param comboLine
	 * @param symbolType
	 * @return
	 */
	public static boolean comboLineContainsSymbol(int[] comboLine, int symbolType) 
	{
		for (int i = 0; i < comboLine.length; i++) 
		{
			if(comboLine[i] == symbolType)
			{
				return true;
			}
		}
		return false;
	}

	private boolean comboContainsSymbol(int index, int symbolID) 
	{
		int testIndex = index/comboStride;

		for (int i = 0; i < comboLength; i++) 
		{
			if(this.comboList.get(testIndex+i) == symbolID)
			{
				return true;
			}	
		}

		return false;
	}

	/**
	 * Erstelle SingleCombo, schreibe die symbole aus comboIDs, den payoutValue und den comboType in this.comboList
	 * 
	 * Es kann nur 1 Combo auf einmal geschickt werden
	 * 
	 * @param comboIDs
	 * @param payoutValue
	 * @param comboType
	 */
	public void addSingleCombo(int[] comboIDs, int payoutValue, int comboType)
	{
		if(D.log)Log.d(TAG + "addSingleComboData", "START ---  addlistLength " + comboIDs.length + " comboList.size() " +  comboList.size()); 

		for (int i = 0; i < comboIDs.length; i++)
		{
			this.comboList.add(comboIDs[i]);
		}
		
		this.comboList.add(payoutValue);
		this.comboList.add(comboType);
		
		if(D.log)Log.d(TAG + "addSingleComboData", "END ---  comboList.size() " +  comboList.size()); 
		
	}
	
	/**
	 * 
	 * add combos to the combolist
	 * 
	 * schreibe combos (symbole + win) in comboList 
	 * und hänge nach jeder combo den comboType an
	 * 
	 * @param comboImportList
	 * @param comboType
	 */
	public void addCombo(int[] comboImportList, int comboType)
	{
		int len = comboImportList.length;

		if(D.log)Log.d(TAG + "addComboData", "START --- len " + len + " add " + len / (comboStride-1) + " comboList.size() " +  comboList.size()); 

		// The loop runs one past len so that the type is also written after the last combo. The
		// input must hold comboLength symbols plus one win per combo, and comboList must hold only
		// whole records before the call. Example with stride 5: the type is appended each time the
		// list reaches 4, 9, 14 values.
		for(int i = 0; i <= len; i++)
		{
			// an jeder letzten stelle einer combo (stride) den comboType schreiben
			if(i != 0 && ((comboList.size() + 1) % comboStride) == 0)
			{
				comboList.add(comboType);
			}
			
			if(i < len) this.comboList.add(comboImportList[i]);
		}				
		
		if(D.log)Log.d(TAG + "addComboData", "END ---  comboList.size() " +  comboList.size()); 
		
	}
	
	/**
	 * 
	 * gebe win von gewählter combo
	 * 
	 * @return
	 */
	public int getComboWin(int index)
	{
		if(D.log)Log.d("combo getComboWin!!!", " index " + index + " comboStride " + comboStride + " winIndex " + winIndex);
		return comboList.get(index * comboStride + winIndex);
	}
	
	/**
	 * hole combo count
	 * 
	 * @return
	 */
	public int getComboCount()
	{
		// liste enthält pro combo comboStride werte, deswegen durch comboStride ...
		return comboList.size() / comboStride;
	}
	
	/**
	 * 
	 * 
	 * hole eine ganze combo zurück
	 * 
	 * @param index
	 * @return
	 */
	public int[] getCombo(int index)
	{
		if(D.log)Log.d(TAG + "getCombo", "index " + index + " return " + (index * comboStride + comboIndex));

		int testIndex = index * comboStride + comboIndex;		
		int[] comboLine = new int[comboLength];

		for(int i = 0; i < comboLength; i++)
		{
			comboLine[i] = comboList.get(testIndex + i);
		}
		
		return comboLine;
	}
	
	/**
	 * 
	 * hole wert aus combo pos
	 * 
	 * @param index
	 * @param pos
	 * @return
	 */
	public int getComboSymbol(int index, int pos)
	{
		return comboList.get(index * comboStride + comboIndex + pos);
	}
	
	/**
	 * 
	 * gibt type der combo zurück
	 * 
	 * @param index
	 * @return
	 */
	public int getComboType(int index)
	{
		return comboList.get(index * comboStride + typeIndex);
	}

	public int getComboStride()
	{
		return comboStride;
	}

	private int getWinAmountByCombo(int[] comboLine) 
	{
		return 0;
	}

	/**
	 * 
	 * @param line
	 * @return
	 */
	public int getIndexByCombo(int[] line)
	{
		// Returns the index of the best-paying matching combo, or -1 if none matches.
		int winIndex = -1;
		int win = 0;
		int amount = 0;
		final int len = line.length > comboLength? comboLength : line.length;
		final int listLen = getComboCount();

		if(D.log)Log.d("combo getIndexByCombo ", " * ------------------ START  len " + len + " listLen " + listLen); 
		
		for(int i = 0; i < listLen; i++)
		{			
			win = 0;

			for(int j = 0; j < len; j++)
			{				
				int test = getComboSymbol(i, j);
				// test ob die combo komplett in der betlinie ist
				if(line[j] == test)
				{
						win++;	
				}								
				// bei jedem symbol in der combo was 0 ist, also ANY, ist das automatisch dabei
				else if(test == Symbol.ANY)
				{
					win++;
				}
			}					
			if(win == len)
			{			
				if(win == len)
				{
					int checkAmount = getComboWin(i);
					// immer die HÖCHSTE combo setzen WIN
					if(checkAmount > amount)
					{
						amount = checkAmount;
						winIndex = i;
					}					
				}
			}
		}
		
		if(D.log)Log.d("combo getIndexByCombo ", " * ------------------ END - NOTHING  winCheck " + win); 
		return winIndex;
	}	
}
