/*
 * Right reel: hands its static symbol sequence and the right stop button to SlotReel and tags
 * itself RIGHT.
 */
package syvozo.android.games.fruitCoins.reels;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.games.fruitCoins.Objects;

public class RightReel extends SlotReel {

	public RightReel(GLScreen screen, float x, float y) {
		super(screen,x, y,orderList,Objects.stopButtonRight);
		type=RIGHT;
	}
	
	public final static int[] orderList={1,3,2,4,2,3,8,2,4,2,3,2,6,5,8,4,2,3,2,4,2,8,3,2,4,2};
	
}
