/*
 * Configures the Fruit Bomb bonus with 15 free spins, its inlay colour and a Multiplier win object
 * built from 3 and Symbol.ALL_FRUITS, and draws its feature block inside a BonusView.
 * checkConditions and isOn both return the on flag, and activate and deactivate defer to Bonus.
 */
package syvozo.android.games.fruitCoins.bonus;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.reels.Symbol;
import syvozo.android.games.fruitCoins.winObjects.Multiplier;

public class FruitBombBonus extends Bonus {

	/**
	 * Passed to the Multiplier and also used as the index of the digit texture drawn in render(),
	 * so the two stay in step.
	 */
	int	multiplier		= 3;
	int	multiplierType	= Symbol.ALL_FRUITS;

	public FruitBombBonus(boolean on) {
		super(on);
		name = "Fruit Bomb";
		level  = 0;
		maxFreeSpins	= 15;
		color.set(  0x37/255f, 0xbe/255f, 0xfd/255f );
		winObjList.add(new Multiplier(multiplier, multiplierType ));
	}

	@Override
	public boolean checkConditions( ) {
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
	};

	@Override
	public boolean isOn( ) {
		return on;
	}

	@Override
	public void render(GLSpriteBatcher spriteBatcher, BonusView bonusView) {
		// Each line lowers bonusView.yStart before drawing, continuing from where BonusView.render
		// left the cursor below the "B O N U S" label.
		float f = 0.4f;
		Assets.font.drawText( spriteBatcher, "Fruit Multiplier", bonusView.pos.x, bonusView.yStart -= bonusView.scaling.y*f, 0.75f * bonusView.scaling.x, 0.75f * bonusView.scaling.y, bonusView.textColor, true );
		//sym
		bonusView.yStart -= bonusView.scaling.y*0.6f;
		// Symbols 2 to 5 of the symbol list are drawn starting 1.35 scaled units left of centre,
		// and x advances by half each symbol's scaled width before it is drawn. With width w and
		// scaling 1, the x values are centre - 1.35 + 0.5w, + w, + 1.5w, + 2w.
		float xStart = bonusView.pos.x - 1.35f*bonusView.scaling.x;
		for( int i = 0; i < 4;i++) {
			GLTextureRegion tr = Assets.symbolList.get( i+2 );
			xStart += tr.size.x*0.5f*bonusView.scaling.x;
			spriteBatcher.drawTexture( tr, xStart, bonusView.yStart, tr.size.x * bonusView.scaling.x, tr.size.y * bonusView.scaling.y, bonusView.textColor );
		}
		
		Assets.font.drawText( spriteBatcher, "all fruit wins", bonusView.pos.x, bonusView.yStart -= bonusView.scaling.y*0.6f, 0.5f * bonusView.scaling.x, 0.5f * bonusView.scaling.y, bonusView.textColor, true );
		//multi
		GLTextureRegion tr = Assets.risikoZahlenList.get( multiplier );
		bonusView.yStart -= tr.size.y * 0.75f * bonusView.scaling.y;
		spriteBatcher.drawTexture( tr, bonusView.pos.x-tr.size.x*0.5f, bonusView.yStart, tr.size.x * bonusView.scaling.x, tr.size.y * bonusView.scaling.y, bonusView.textColor );
		Assets.font.drawText( spriteBatcher, "x", bonusView.pos.x+tr.size.x*0.5f, bonusView.yStart, 1.0f * bonusView.scaling.x, 1.0f * bonusView.scaling.y, bonusView.textColor, true );
	}
}
