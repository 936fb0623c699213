/*
 * Keeps a static registry of win objects and the WinFields that reels register with. init must run
 * first, because it creates the WinFields used by update and by reel register and remove, and it
 * clears the registry. checkWin runs the first registered Wild or Multiplier for the requested
 * type on the bet line's windows, and turns any negative result into -1.
 */
package syvozo.android.games.fruitCoins.winObjects;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.betLines.WinFields;
import syvozo.android.games.fruitCoins.reels.SlotReel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WinObjectManager
{	
	static final List<WinObject> winObjectList = new ArrayList<WinObject>();
	
	static WinFields winFields;
	
	public static void init()
	{
		winFields = new WinFields();
		// Objects constructed before this call lose their registration, since each one registers
		// only in its constructor.
		winObjectList.clear();
	}
		
	public static void update(float delta)
	{
		winFields.update(delta);
	}
	
	/**
	 * Negative, unlike payout amounts; Scatter returns it as its top scoreList entry.
	 */
	public static final int BONUS = -500;
	public static final int BONUS_FRUITI = 5;
	public static final int FREE_SPIN = -200;
	
	static int reelCount;
	public static int minRisikoStartAmount = 5;
	
	public static int checkWin(int type, BetLine betLine)
	{
		
		if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "checkWin - type " + type); 

		int ret = -1;
		
		switch (type)
		{	
				
		case WinObject.WILD:
			Wild wild = (Wild) getWinObj(WinObject.WILD);
			if(wild != null)
			{
				ret = wild.checkWin(betLine.betLineWindows);
				if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "checkWin - WILD  found wild  on = " + wild.on + " winIndex " + ret); 
			}
			else 
			{
				if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "checkWin - WILD  wild is null "); 
			}
			
			break;
			
		case WinObject.MULTIPLIER:
			Multiplier multi = (Multiplier) getWinObj(WinObject.MULTIPLIER);
			if(multi != null)
			{
				// Multiplier yields 0 when the line does not qualify. That 0 passes the ret >= 0
				// check below, so this case returns 0 rather than -1.
				ret = multi.checkWin(betLine.betLineWindows);
				if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "checkWin - MULTIPLIER  found multiplier  on = " + multi.on + " winAmount " + ret); 
			}
			else
			{
				if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "checkWin - MULTIPLIER  multiplier is null "); 
			}
			
			break;
		
		default:
			break;
		}

		if(ret >= 0)
		{
			return ret;
		}
		else return -1;
	}
		
	
	/**
	 * registriert ein WinObject, falls es noch nicht enthalten ist
	 * 
	 * @param obj
	 */
	public static boolean register(WinObject obj)
	{
		// None of the shown win objects override equals, so this compares identity. The same
		// instance is never listed twice, but two objects of one type both are.
		for (WinObject winObject : winObjectList)
		{
			// wenn obj schon enthalten ist, abbrechen
			if(winObject.equals(obj)) return false;
		}
		
		winObjectList.add(obj);
		return true;
	}
	
	public static boolean remove(WinObject obj)
	{
		if(winObjectList.contains(obj))
		{
			winObjectList.remove(obj);
			return true;
		}
		else return false;
	}
	
	public static boolean register(SlotReel reel)
	{
		return winFields.register(reel);
	}
	
	public static boolean remove(SlotReel reel)
	{
		return winFields.remove(reel);
	}
	
	/**
	 * 
	 * prüfe ob winObjekt von diesem type ein oder aus ist
	 * 
	 * @param type
	 * @return
	 */
	public static boolean winObjIsActive(int type)
	{
		// Returns true if any object of the type is on, even when an earlier one of that type is
		// off.
		for (WinObject wo : winObjectList)
		{
			if(wo.type == type)
			{
				if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "winObjIsActive - type " + type + " on = " + wo.on); 
				if(wo.on)
				{
					return true;
				}
			}
		}
		if(D.log)Log.d(WinObjectManager.class.getSimpleName(), "winObjIsActive - type " + type + " NOTHING "); 
		return false;		
	}
	
	/**
	 * Returns the first match in registration order, so with several objects of one type, checkWin
	 * only ever uses the earliest.
	 */
	public static WinObject getWinObj(int type)
	{
		Iterator<WinObject> iterator = winObjectList.iterator();
		while (iterator.hasNext())
		{
			WinObject wo = iterator.next();
			if(wo.type == type)
			{
				return wo;
			}			
		}
		return null;		
	}
	
	public static WinFields getWinFields()
	{
		return winFields;
	}
}
