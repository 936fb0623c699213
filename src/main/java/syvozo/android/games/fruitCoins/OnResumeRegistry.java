/*
 * Keeps a static list of OnResumeInterface objects and calls resume on each, in registration
 * order, when resume is called.
 */
package syvozo.android.games.fruitCoins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OnResumeRegistry 
{

	public static List<OnResumeInterface> objectList = new ArrayList<OnResumeInterface>();
	
	public static void init()
	{
		objectList.clear();
	}
	
	/**
	 * Returns false for null or for an object already present by identity. Otherwise it appends
	 * the object and returns true.
	 */
	public static boolean register(OnResumeInterface object)
	{
		boolean test = false;
		
		
		if (object != null)
		{
			test = true;
			Iterator<OnResumeInterface> iterator = objectList.iterator();
			while (iterator.hasNext())
			{
				OnResumeInterface e = iterator.next();
				if (e == object) { test = false; break;	}
			}
			
			if (test)
			{
				objectList.add(object);
			}
		}
		
		return test;
	}

	public static void resume()
	{
		for (OnResumeInterface object : objectList)
		{
			if (object != null) { object.resume(); }
		}		
	}
	
	/**
	 * Returns true only when the object was found through equals and removed.
	 */
	public static boolean remove(OnResumeInterface object)
	{
		boolean test = true;
		
		if (objectList.contains(object)) { objectList.remove(object); }
		else { test = false; }

		return test;
	}
	
}
