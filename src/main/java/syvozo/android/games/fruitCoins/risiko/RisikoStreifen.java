/*
 * A vertical stripe sprite stretched from lamp ID-1 up to lamp ID of the ladder, or from y 5.53
 * for ID 0. It registers itself in the screen's object list at construction, and when drawn
 * follows the ladder's fade and on state.
 */
package syvozo.android.games.fruitCoins.risiko;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;

public class RisikoStreifen extends Particle2D{
	
	RisikoLeiter parentRisiko;
	RisikoLevel parentLevel;
	
	public RisikoStreifen(RisikoLeiter parentRisiko, int ID){
		super (parentRisiko.screen);
		this.parentRisiko = parentRisiko;
		this.localID = ID;
		this.parentLevel = parentRisiko.levelList.get(ID);
		this.texRegion = Assets.getTR("risikoLevelStreifenTR");
		this.size.set(texRegion.size);
		float distance;
		if (ID > 0){
			distance = parentLevel.pos.y - parentRisiko.levelList.get(ID-1).pos.y;
		}else{
			distance = parentLevel.pos.y - 5.53f;
		}
		// The scale makes the drawn height equal the gap, and the center sits half the gap below
		// the lamp.
		this.scaling.y = distance / size.y;
		pos.set(parentLevel.pos.x, parentLevel.pos.y - (size.y*scaling.y*0.5f));
		this.angle = 0;
		updateShape();
		this.active = true;
		// Takes the next free slot in screen.objectList and advances IDCounter.
		this.screen.objectList[this.screen.IDCounter++] = this;
	}
	

	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.globalIntensity = parentRisiko.fadeFactor;
		if (!parentRisiko.on) {
			tint.a = 0.75f;
		}
		else {
			tint.a = 1;
		}
		spriteBatcher.drawSprite(this);
		spriteBatcher.globalIntensity = 1f;
	}
}
