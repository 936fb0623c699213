/*
 * Center reel: hands its static symbol sequence and the center stop button to SlotReel and tags
 * itself CENTER.
 */
package syvozo.android.games.fruitCoins.reels;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.games.fruitCoins.Objects;

public class CenterReel extends SlotReel {

	public CenterReel(GLScreen screen, float x, float y) {
		super(screen,x, y,orderList,Objects.stopButtonCenter);
		type=CENTER;
	}

	public final static int[] orderList={1,3,2,5,2,4,2,8,6,2,5,2,4,3,6,2,5,2,4,2,6,2,8,5,2};
	
	
}
