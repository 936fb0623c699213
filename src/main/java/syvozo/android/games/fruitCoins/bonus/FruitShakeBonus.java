/*
 * Configures the Fruit Shake bonus with 23 free spins, its inlay colour and a BonusWheel win
 * object, and draws its feature block into a BonusView. checkConditions and isOn both just report
 * the on flag, and activate and deactivate defer to Bonus.
 */
package syvozo.android.games.fruitCoins.bonus;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.winObjects.BonusWheel;

public class FruitShakeBonus extends Bonus {

	public FruitShakeBonus( boolean on ) {
		super( on );
		name = "Fruit Shake";
		level = 0;
		maxFreeSpins = 23;
		color.set( 0xFF/255f, 0xEF/255f, 0x37/255f );
		winObjList.add( new BonusWheel() );
	}

	@Override
	public boolean checkConditions( ) {
		return on;
	}

	@Override
	public void update( float deltaTime ) {}

	@Override
	public void render( GLSpriteBatcher spriteBatcher, BonusView bonusView ) {
		// f is the step between the two title lines. Each call lowers bonusView.yStart before
		// drawing, so the calls must stay in this order.
		float f = 0.4f;
		Assets.font.drawText( spriteBatcher, "Bonus Wheel", bonusView.pos.x, bonusView.yStart -= bonusView.scaling.y * f, 0.75f * bonusView.scaling.x, 0.75f * bonusView.scaling.y, bonusView.textColor, true );
		Assets.font.drawText( spriteBatcher, "Feature", bonusView.pos.x, bonusView.yStart -= bonusView.scaling.y * f, 0.75f * bonusView.scaling.x, 0.75f * bonusView.scaling.y, bonusView.textColor, true );

		GLTextureRegion tr = Assets.getTR( "symbolWOFTR" );
		// The wheel symbol is drawn three quarters of its scaled height below the title, and the
		// caption the same distance below the symbol. A symbol 1 unit tall at scaling 1 lowers the
		// cursor by 0.75 twice.
		bonusView.yStart -= tr.size.y * 0.75f * bonusView.scaling.y;
		spriteBatcher.drawTexture( tr, bonusView.pos.x, bonusView.yStart, tr.size.x * bonusView.scaling.x, tr.size.y * bonusView.scaling.y, bonusView.textColor );
		Assets.font.drawText( spriteBatcher, "anywhere on the screen", bonusView.pos.x, bonusView.yStart -= tr.size.y * 0.75f * bonusView.scaling.y, 0.5f * bonusView.scaling.x, 0.5f * bonusView.scaling.y, bonusView.textColor, true );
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
	
}
