/*
 * Global switch that every Log call in these files checks before logging.
 */
package syvozo.android.gamelib.helpers;

public class D {

	public static boolean log = true;
}
