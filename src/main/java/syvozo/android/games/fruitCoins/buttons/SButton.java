/*
 * Base for the round lamp buttons (bet, coin, max and start). It sets their ring, lamp and
 * reflection textures and a dimmed off color. render() draws the layers at fadeFactor intensity.
 * The touch handlers swap between the lit and unlit lamp textures.
 */
package syvozo.android.games.fruitCoins.buttons;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

public class SButton extends SlotButton {

    public int bet = 0;
    
	final GLTextureRegion bonusSheibeTR;
	final GLTextureRegion stopBtnGImaskTR;
	
public SButton(GLScreen screen, float x, float y) {
		super(screen, x, y,Assets.getTR("stopBtnRingOnTR"));
        group = Objects.BUTTON;
        ringTR = Assets.getTR("stopBtnRingOnTR");
        texRegion=Assets.getTR("startBtnLampOnTR");
        refTR = Assets.getTR("startBtnLampOnRefTR");
        size.set( Assets.getTR("startBtnLampOnTR").size);
        // The off color is spinOnColor dimmed to 35%. Alpha is then set back to 1 so the off lamp
        // stays opaque.
        offColor.set(spinOnColor).scale(0.35f);
        offColor.a = 1.0f;
        
        touchUpColor.set(spinOnColor);
		bonusSheibeTR = Assets.getTR("bonusSheibeTR");
		stopBtnGImaskTR = Assets.getTR("stopBtnGImaskTR");
	}

	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		// Every layer below is drawn at fadeFactor, and the intensity is put back to 1 at the end
		// so later draws are not dimmed.
		spriteBatcher.globalIntensity=fadeFactor;
        // The drawing order is disc, ring, glow mask tinted with glowColor, lamp sprite, text and
        // reflection. Each layer covers the ones drawn before it.
        spriteBatcher.drawTexture( bonusSheibeTR, pos.x, pos.y, scaling.x*bonusSheibeTR.size.x,scaling.y*bonusSheibeTR.size.y, 0, false, false);
        spriteBatcher.drawTexture( ringTR, pos.x, pos.y,
                scaling.x*ringTR.size.x,scaling.y*ringTR.size.y, 0, false, false);
        spriteBatcher.drawTexture( stopBtnGImaskTR, pos.x,pos.y,
                scaling.x*stopBtnGImaskTR.size.x,scaling.y*stopBtnGImaskTR.size.y, 0, false, false, glowColor);
        spriteBatcher.drawSprite(this);

        // The text is raised by 0.2 of its own height and drawn at its natural size, ignoring
        // scaling.
        spriteBatcher.drawTexture( textTR, pos.x, pos.y+0.2f*textTR.size.y,
                textTR.size.x, textTR.size.y, 0, false, false, textColor);
        spriteBatcher.drawTexture( refTR, pos.x, pos.y,
                scaling.x*refTR.size.x,scaling.y*refTR.size.y, 0, false, false);
                
        spriteBatcher.globalIntensity=1f;

	}
	
	@Override
	public void touchUp() {
		super.touchUp();
        ringTR = Assets.getTR("stopBtnRingOnTR");
        texRegion=Assets.getTR("startBtnLampOnTR");
        refTR = Assets.getTR("startBtnLampOnRefTR");
	}
	@Override
	public void touchDown() {
		super.touchDown();
        // While pressed, the lamp shows its unlit textures; touchUp() brings back the lit ones.
        ringTR = Assets.getTR("stopBtnRingOffTR");
        texRegion=Assets.getTR("startBtnLampOffTR");
        refTR = Assets.getTR("startBtnLampOffRefTR");
	}

    @Override
    public boolean active(){ return active;}

}
