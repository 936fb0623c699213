/*
 * Keeps a static, process-wide list of resume callbacks. register adds each object once, resume
 * calls them in registration order, and init empties the list.
 */
package syvozo.android.gamelib.gameCtrl;

import java.util.ArrayList;
import java.util.List;

public class OnResumeRegistry {

	public static List <OnResumeInterface> objectList = new ArrayList <OnResumeInterface> ();
	
	public static void init() {
		objectList.clear();
	}

	/**
	 * Rejects null and any object already present by identity, returning false in both cases.
	 */
	public static boolean register(OnResumeInterface o) {
		boolean check = false;
		if(o != null) {
			for (OnResumeInterface object : objectList) {
				if(object == o) {
					check = false;
					return check;
				}
			}
			objectList.add( o );
			check = true;
		}
		return check;
	}

	public static boolean remove(OnResumeInterface o) {
		boolean check = false;
		if(objectList.contains(o)) {
			objectList.remove(o);
			check = true;
		}
		return check;
	}

	public static void resume() {
		for (OnResumeInterface o : objectList) {
			if (o != null) o.resume();
		}
	}

}
