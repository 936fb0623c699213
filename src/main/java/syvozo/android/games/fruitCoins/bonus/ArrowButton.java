/*
 * Builds one arrow button beside a bonus panel. It starts from its parent's position, uses the
 * left-arrow texture (mirrored when flipX is set), and slides in horizontally from just off-screen
 * on its own side.
 */
package syvozo.android.games.fruitCoins.bonus;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gameObjects.Touchpanel2D;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;

public class ArrowButton extends Touchpanel2D{

	
	public ArrowButton(GameObject parent, boolean flipX) {
		super(parent.screen);
		
		this.pos.set(parent.pos);
		this.texRegion	= Assets.getTR("arrowLeftTR");
		this.size.set(texRegion.size);
		this.flipX = flipX;
		this.endPos.set(parent.endPos);
		// startPos shares endPos's y, so the slide is horizontal only; the flipped arrow ends half
		// a BonusView width plus 0.6 of its own width right of the parent's end, and it starts one
		// arrow width past the camera's right edge.
		this.startPos.set(endPos);
		
		if(flipX){
			endPos.x	= endPos.x + BonusView.width * 0.5f + size.x*0.6f;
			startPos.x	= screen.camera.width+size.x;
		} else{
			endPos.x	= endPos.x - BonusView.width * 0.5f - size.x*0.6f;
			startPos.x	= -size.x;
		}
		
		this.moveOut	= true;
		this.moveIn		= true;
		
		this.blendTimeIn	= 1f;
		this.blendTimeOut	= 0.25f;
		
		if(D.log)
			Log.d("arrow butto create----", " ParentEndPos "+parent.endPos+" Pwidth "+BonusView.width +" size "+size);
		if(D.log)
			Log.d("arrow butto create----", " endPos "+endPos+" flip "+flipX);
	}

}
