/*
 * A GameObject overlay that grows a target symbol's reel texture from scale 0 to 1 at the parent
 * symbol's position, with Symbol.update driving it while it is active.
 */
package syvozo.android.games.fruitCoins.reels;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;

public class SymbolMorph extends GameObject {

final Symbol parentSymbol;

public SymbolMorph(final Symbol parent) {
	super(parent.screen);

	parentSymbol = parent;

	blendTimeIn = 0.1f;
	blendTimeOut = 0.15f;
	fadeOut = false;
	fadeIn = false;
	scaleOut = true;
	scaleIn = true;
}

public void init(int id) {
	type = id;
	// An id of 0 or below clears the texture and skips super.init, so no morph starts.
	if (id > 0) {
		if (D.log) Log.d("MorphTarget init", "done ");

		texRegion = Assets.symbolList.get(id);
		size.set(texRegion.size);
		startScaling.set(0.0f);
		endScaling.set(1.0f);

		startPos.set(parentSymbol.pos);
		endPos.set(startPos);
		super.init();
	} else texRegion = null;
}

}
