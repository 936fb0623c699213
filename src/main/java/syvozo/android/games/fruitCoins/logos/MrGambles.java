/*
 * Draws the character logo above the reels. It is dimmed with the slot machine's fade while in the
 * wait state and hidden whenever the bonus display is active. update refreshes the size from the
 * texture region and then the fade factor; render applies the factor as global intensity and
 * restores it afterwards.
 */
package syvozo.android.games.fruitCoins.logos;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class MrGambles extends Particle2D {
	float blendTrim = 0.75F;
	float fadeFactor = 1.0F;

	public MrGambles(GLScreen screen) {
		super(screen);
		this.texRegion = Assets.getTR("mrGambleMachineTR");
		this.size.set(this.texRegion.size);
		this.pos.set(Objects.maxCenter.x, 15.05F);
		this.angle = 0.0F;
		this.updateShape();
		this.active = true;
	}

	public void update(float deltaTime) {
		// Size is read again from the texture region on every frame, so a different region takes
		// its own size without rebuilding the object.
		this.size.set(this.texRegion.size);
		if (Objects.slotMachine.fade) {
			// Only state WAIT fades this logo; every other state keeps the last fadeFactor.
			switch (Objects.slotMachine.gameState) {
				case StateList.WAIT:
					this.fadeFactor = Objects.blendLogic(Objects.UP, this.blendTrim);
					break;
				case StateList.SPIN:
				case StateList.BILL:
				case StateList.RISIKO:
			}
		}
	}

	public void render(GLSpriteBatcher spriteBatcher) {
		// While the bonus display is up the logo is not drawn at all, though update keeps running.
		if (!Objects.bonusDisplay.active) {
			spriteBatcher.globalIntensity = this.fadeFactor;
			spriteBatcher.drawSprite(this);
			spriteBatcher.globalIntensity = 1.0F;
		}
	}
}
