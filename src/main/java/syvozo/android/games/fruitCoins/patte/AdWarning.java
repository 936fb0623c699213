/*
 * A sprite pinned to the left edge of the camera view, just above the ad banner, and hidden while
 * the ad reports an error. The constructor loads its texture and registers for resume callbacks,
 * so texture and placement are rebuilt on resume. Each update follows the ad view's measured
 * height.
 */
package syvozo.android.games.fruitCoins.patte;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.OnResumeInterface;
import syvozo.android.games.fruitCoins.OnResumeRegistry;

public class AdWarning extends Particle2D implements OnResumeInterface {
	float checkSize=0;
	float yBorder=0;
	public AdWarning(GLScreen screen) {
		super(screen);
		resume();
		OnResumeRegistry.register(this);
	}

	@Override
	public void init() {
		Data.bannerSize.y=Data.bannerDefaultSize.y;
		// Bottom of the view plus half the sprite height; the banner height in pixels, divided by
		// unitScale to get world units, is then added to lift the sprite above the banner.
		yBorder =screen.camera.pos.y-screen.camera.halfHeight+size.y* 0.5f;
		pos.y=yBorder+Data.bannerSize.y/screen.unitScale;
		super.init();
	}
	
	@Override
	public void update(float deltaOrInterpolationTime) {
		renderable=Data.adError==false;

		if (Data.adError) {
			return;
		}
		checkSize=Data.activity.adView.getMeasuredHeight();
		// A height of zero means the view is not measured yet, so the default banner height is
		// used until a real value arrives.
		if (checkSize==0|checkSize!=Data.bannerSize.y) {
			if (checkSize!=0) {
				Data.bannerSize.y=checkSize;
			} else {
				Data.bannerSize.y=Data.bannerDefaultSize.y;
			}
			
			pos.y=yBorder+Data.bannerSize.y/screen.unitScale;
		}
	}
	
	@Override
	public void resume() {
		Assets.createAdWarning();
		texRegion=Assets.adWarningTR;
		size.set(texRegion.size);
		pos.set(screen.camera.pos.x-screen.camera.halfWidth+size.x*0.5f,-10);
		angle=0;
		pos.y=yBorder+Data.bannerSize.y/screen.unitScale;
		
		updateShape();
		if (D.log) {
			Log.d(TAG," resume "+" size "+size+" pos "+pos);
		}
	}
}
