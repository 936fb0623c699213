/*
 * Callback contract for objects notified by OnResumeRegistry.resume.
 */
package syvozo.android.gamelib.gameCtrl;

public interface OnResumeInterface {
	public void resume();
}
