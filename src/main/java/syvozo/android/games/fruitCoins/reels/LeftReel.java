/*
 * Left reel: hands its static symbol sequence and the left stop button to SlotReel and tags itself
 * LEFT.
 */
package syvozo.android.games.fruitCoins.reels;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.games.fruitCoins.Objects;

public class LeftReel extends SlotReel {


	public LeftReel(GLScreen screen, float x, float y) {
		super(screen,x, y,orderList,Objects.stopButtonLeft);
		type=LEFT;
	}

	public final static int[] orderList={1,2,3,4,3,8,5,3,6,3,4,2,5,8,3,6,3,4,3,5,3,6,3,4,8,3};
	
}
