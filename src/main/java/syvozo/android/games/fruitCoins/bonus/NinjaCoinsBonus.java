/*
 * Configures the Ninja Coins bonus with 36 free spins, its inlay colour and a NinjaCoins win
 * object that receives the multiplier. It then draws a block showing the coin symbol and that
 * multiplier as text. The on flag alone answers checkConditions and isOn.
 */
package syvozo.android.games.fruitCoins.bonus;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.winObjects.NinjaCoins;

public class NinjaCoinsBonus extends Bonus {
	
	/**
	 * Given to the NinjaCoins win object and printed in render(), so changing it changes both.
	 */
	int					multiplier = 10;

	public NinjaCoinsBonus( boolean on ) {
		super( on );
		name = "Ninja Coins";
		level = 0;
		maxFreeSpins = 36;
		color.set( 0x7d/255f, 0xf4/255f, 0x35/255f );
		
		winObjList.add( new NinjaCoins( multiplier ) );
	}

	@Override
	public boolean checkConditions( ) {
		return on;
	}

	@Override
	public void update( float deltaTime ) {}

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
	public void render(GLSpriteBatcher spriteBatcher, BonusView bonusView) {
		float f = 0.4f;
		Assets.font.drawText( spriteBatcher, "Ninja Feature",bonusView.pos.x ,bonusView.yStart-=bonusView.scaling.y*f, 0.75f * bonusView.scaling.x, 0.75f * bonusView.scaling.y,bonusView.textColor , true );

		GLTextureRegion tr = Assets.getTR( "symbolNinjaCoinsTR" );
		bonusView.yStart -= tr.size.y*0.75f*bonusView.scaling.y;
		// This +0.1, and the -0.2, +0.4 and -0.1 offsets below, are world units not multiplied by
		// scaling, so they stay fixed while the rest of the block scales in.
		spriteBatcher.drawTexture( tr,  bonusView.pos.x+0.1f,  bonusView.yStart, tr.size.x * bonusView.scaling.x, tr.size.y * bonusView.scaling.y, bonusView.textColor );
		
		Assets.font.drawText( spriteBatcher, "every sliced coin",  bonusView.pos.x,  bonusView.yStart -= 0.6f*bonusView.scaling.y, 0.5f * bonusView.scaling.x, 0.5f * bonusView.scaling.y,bonusView.textColor , true );
		// The number and the "x" share this cursor line: the number sits 0.2 left of centre, and
		// the "x" sits 0.4 right of centre and 0.1 lower.
		bonusView.yStart -= 0.5f*bonusView.scaling.y;
		Assets.risikoFontSmall.drawText( spriteBatcher, multiplier+"",  bonusView.pos.x-0.2f,  bonusView.yStart, 1f * bonusView.scaling.x, 1f * bonusView.scaling.y, bonusView.textColor , true );
		Assets.font.drawText( spriteBatcher, "x",  bonusView.pos.x+0.4f,  bonusView.yStart-0.1f, 1f * bonusView.scaling.x, 1f * bonusView.scaling.y,bonusView.textColor , true );
	}
}
