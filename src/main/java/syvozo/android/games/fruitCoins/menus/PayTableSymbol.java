/*
 * One cell of the pay table: a reel symbol, an "ANY" or win label, or a faint stripe under a row.
 * The constructor picks texture, text and size from the type. It then places the cell on a grid
 * derived from the camera and the combo count, and sets it to slide in from one camera height
 * below. render draws either the text or the sprite; renderText draws only text cells.
 */
package syvozo.android.games.fruitCoins.menus;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.reels.Symbol;

public class PayTableSymbol
extends GameObject
{
	
	PayTable parentTable;
	public String text = null;

	
	float xBorder = 1.0F;
	float yBorder = 1.0F;
	float columns = 4.0F;
	
	public final Vector4D anyColor = new Vector4D(0.3137255F,0.8F,0.2F,1.0F);
	public final Vector4D winColor = new Vector4D(0.5647059F,0.84705883F,0.42352942F,1.0F);

	
	public PayTableSymbol(PayTable parentTable , int ID, int localID, int type) {
		super(parentTable.screen);
		this.ID = ID;
		this.localID = localID;
		this.type = type;
		

		
		// Only positive types get a reel symbol texture; the negative PayTable codes set up their
		// own look below.
		if (type > 0 ) {
			this.texRegion = Symbol.getReelTexRegion(type);
			this.size.set(this.texRegion.size);
		}
		
		// ANY is shown as text with a fixed 2 by 1 size.
		if (type == Symbol.ANY) {
			this.text = "ANY";
			this.size.set(2.0F, 1.0F);
		}

		
		if (type == PayTable.WIN_AMOUNT_TEXT) {
			
			// A positive win shows as its number; zero, or a negative value other than BONUS_WOF,
			// leaves text null.
			if (Objects.comboWinObject.getComboWin(localID) > 0) {
				this.text = "" + Objects.comboWinObject.getComboWin(localID);
				}
			else {
				switch (Objects.comboWinObject.getComboWin(localID)) {
					case PayTable.BONUS_WOF:
						this.text = "Bonus";
						break;
				}
			}
			this.size.set(2.0F, 1.0F);
		}
		if (type == PayTable.LINE) {
			this.texRegion = Assets.getTR("betLineStrichTR");
			// The stripe texture is doubled in height and given an endAngle of 90.
			this.size.set(this.texRegion.size.x, this.texRegion.size.y*2);
			this.endAngle = 90.0F;
			this.pos.x = this.screen.camera.pos.x;
			// Half a row below the win label at ID-1: with a camera height of 12 and 10 combos,
			// the row height is (12-2)/10 = 1, so the line sits 0.5 under the label.
			this.pos.y = (parentTable.symbolList.get(ID - 1).pos.y - (this.screen.camera.height - this.yBorder * 2.0F) / Objects.comboWinObject.getComboCount()*0.5F);
			this.tint.set(this.winColor);
			this.blendColor.a = (this.tint.a = 0.1F);
		}
		
		
		if (type != PayTable.LINE) {
			// Four columns span the camera width less both borders. ID % 5 gives the column
			// because each combo takes five IDs and the line, the fifth, skips this branch. For
			// example, width 20 gives xSize 4.5, so ID 7 (column 2) sits at 1 + 2.25 + 9 = 12.25.
			float xSize = (this.screen.camera.width - this.xBorder * 2.0F) / this.columns;
			this.pos.x = (this.xBorder + xSize * 0.5F + ID %  (this.columns+1)  * xSize );
			// Rows start just under the top edge, 0.9 down when Objects.patte is set and 1.1
			// otherwise, and each combo steps down by (height - 2) / comboCount.
			this.pos.y = (this.screen.camera.pos.y + this.screen.camera.halfHeight - (Objects.patte != null ? 0.9F : 1.1F)  - 
					localID * ((this.screen.camera.height - this.yBorder * 2.0F) / Objects.comboWinObject.getComboCount()));
			if (this.text != null) { 
				// Text is drawn from pos, so labels move left by half their width in font units,
				// and ANY by half of that.
				this.pos.x -= (type == Symbol.ANY ? 0.5F : 1.0F) * (this.text.length() * Assets.font.size.x * 0.5F);
				this.pos.y -= 0.05F;
			}
		}	
		
				
		this.endPos.set(this.pos);
		// The cell starts one camera height lower, and moveIn and moveOut slide it between
		// startPos and endPos.
		this.startPos.set(this.pos.x , this.pos.y - this.screen.camera.height);
		this.fadeOut  = false;
		this.fadeIn   = false;
		this.moveOut  = true;
		this.moveIn   = true;
		this.angle 	  = 0.0F;
		this.updateShape();
		this.updateOffScreen = true;
		this.active = true;
	}

	
	public void render(GLSpriteBatcher spriteBatcher) {
		if (this.text != null)
		{

			// ANY is drawn at a smaller scale in its own colour; win labels use winColor.
			if (this.type == Symbol.ANY) {
				Assets.font.drawText(spriteBatcher, this.text, this.pos.x, this.pos.y, 0.5F,0.75F , this.anyColor);
				} else {
				Assets.font.drawText(spriteBatcher, this.text, this.pos.x, this.pos.y, 0.9F,0.9F , this.winColor);
				}
			} 
		else
			spriteBatcher.drawSprite(this);
	}

	public void renderText(GLSpriteBatcher spriteBatcher) {
		if (this.text != null)
		{

			if (this.type == Symbol.ANY) {
				Assets.font.drawText(spriteBatcher, this.text, this.pos.x, this.pos.y, 0.5F,0.75F , this.anyColor);
			} else {
				Assets.font.drawText(spriteBatcher, this.text, this.pos.x, this.pos.y, 0.9F,0.9F , this.winColor);
			}
		}

	}
	
	

}
