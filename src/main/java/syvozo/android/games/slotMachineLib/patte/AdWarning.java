/*
 * Keeps an ad-warning sprite at the left edge of the camera view, stacked just above the ad banner
 * whose height is held in PatteData. The constructor calls resume() to load the texture, size and
 * x position, then registers itself with OnResumeRegistry. init() computes the bottom border and
 * places the sprite. update() hides it while adError is set and moves it whenever the banner
 * height changes.
 */
package syvozo.android.games.slotMachineLib.patte;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.GameAssets;
import syvozo.android.gamelib.gameCtrl.OnResumeInterface;
import syvozo.android.gamelib.gameCtrl.OnResumeRegistry;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;

public class AdWarning extends Particle2D implements OnResumeInterface {

     PatteData patteData;
    float checkSize = 0;
    float yBorder = 0;

    public AdWarning(GLScreen screen, PatteData patteData ){
        super(screen);
        this.patteData = patteData;
        resume();
        OnResumeRegistry.register(this);
    }

    public void init(){
        // Forces the default banner height before the first placement.
        patteData.bannerSize.y = PatteData.bannerDefaultSize.y;
        // Places the sprite's centre so its lower edge touches the bottom of the camera view; the
        // banner height in screen units is added on top.
        yBorder= screen.camera.pos.y - screen.camera.halfHeight + size.y*.5f;
        pos.y = yBorder + patteData.bannerSize.y/screen.unitScale;
        super.init();
    }

    public void update(float deltaTime){
        renderable = !patteData.adError;

        // checkSize caches the last banner height applied, so the sprite moves only on the first
        // pass or after the height changes; a zero height falls back to the default.
        if(!patteData.adError&((checkSize ==0 )|(checkSize != patteData.bannerSize.y))){
            if(patteData.bannerSize.y ==0 ) patteData.bannerSize.y = patteData.bannerDefaultSize.y;
            checkSize = patteData.bannerSize.y;
            pos.y = yBorder + patteData.bannerSize.y/screen.unitScale;
        }
    }
    public void resume(){
        GameAssets.createAdWarning();
        texRegion = GameAssets.getTR("adWarningTR");
        size.set(texRegion.size);
        pos.set(screen.camera.pos.x - screen.camera.halfWidth + size.x*.5f ,-10);
        angle = 0;

            // When called from the constructor, yBorder is still 0, so this first placement
            // ignores the camera border until init() runs.
            pos.y = yBorder +  patteData.bannerSize.y/screen.unitScale;

        updateShape();
        if(D.log)Log.d(TAG," resume "+" size "+size+" pos "+pos);
    }

}
