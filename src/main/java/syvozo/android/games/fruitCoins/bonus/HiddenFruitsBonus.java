/*
 * Configures the Hidden Fruits bonus with 12 free spins, its inlay colour and a Wild win object
 * built with 1, and draws a wild-symbol block into a BonusView. checkConditions and isOn return
 * the on flag, and activate and deactivate defer to Bonus.
 */
package syvozo.android.games.fruitCoins.bonus;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.winObjects.Wild;

public class HiddenFruitsBonus extends Bonus {

	public HiddenFruitsBonus( boolean on ) {
		super( on );
		name = "Hidden Fruits";
		level = 0;
		maxFreeSpins = 12;
		color.set( 0xf8/255f, 0x51/255f, 0x35/255f );
		winObjList.add( new Wild( 1 ) );
	}

	@Override
	public boolean checkConditions() {
		return this.on;
	}


	@Override
	public void update( float deltaTime ) {
	}

	@Override
	public void activate( ) {
		super.activate();
	}

	@Override
	public void deactivate( ) {
		super.deactivate();
	}

	@Override
	public boolean isOn( ) {
		return on;
	}

	@Override
	public void render( GLSpriteBatcher spriteBatcher,  BonusView bonusView ) {
		float f = 0.4f;
		// The colour here is bonusView.tint rather than textColor. This block therefore follows
		// the fade alpha but not the 0.25 cap that BonusView applies to locked bonuses.
		Assets.font.drawText( spriteBatcher, "Wild Feature",bonusView.pos.x ,bonusView.yStart-=bonusView.scaling.y*f, 0.75f * bonusView.scaling.x, 0.75f * bonusView.scaling.y,bonusView.tint , true );
		
		GLTextureRegion tr = Assets.getTR( "symbolMrGamblesTR" );
		// The symbol and the caption each drop the cursor by three quarters of the symbol's scaled
		// height.
		bonusView.yStart -= tr.size.y*0.75f*bonusView.scaling.y;
		spriteBatcher.drawTexture( tr,  bonusView.pos.x,  bonusView.yStart, tr.size.x * bonusView.scaling.x, tr.size.y * bonusView.scaling.y, bonusView.tint );
		
		Assets.font.drawText( spriteBatcher, "wild symbol on bet line",  bonusView.pos.x,  bonusView.yStart -= tr.size.y*0.75f*bonusView.scaling.y, 0.5f * bonusView.scaling.x, 0.5f * bonusView.scaling.y,bonusView.tint , true );
	}
}
