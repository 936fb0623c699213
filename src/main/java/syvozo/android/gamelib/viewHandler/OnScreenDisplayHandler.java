/*
 * Contract to switch layouts by ID, set a view's visibility and show alert messages.
 */
package syvozo.android.gamelib.viewHandler;

import android.view.View;

public interface OnScreenDisplayHandler {
	public void changeViewTo(int layoutID);
	public void changeViewVisibility(View v, int visible);
	public void showAlertMessage(String message);
}
