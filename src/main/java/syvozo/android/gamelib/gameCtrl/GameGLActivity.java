package syvozo.android.gamelib.gameCtrl;

import android.app.Activity;

/**
 * Activity of the old GL framework; GDXActivity replaces it. Only GLTexture still names it.
 */
public class GameGLActivity extends Activity {

}
