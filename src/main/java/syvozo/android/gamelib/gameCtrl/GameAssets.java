/*
 * Stub asset access: getTR always returns null and createAdWarning does nothing.
 */
package syvozo.android.gamelib.gameCtrl;

import syvozo.android.gamelib.gfx.GLTextureRegion;

public class GameAssets {
    public static GLTextureRegion getTR(String name) {
        return null;
    }

    public static void createAdWarning() {
    }

}
