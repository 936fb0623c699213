/*
 * Draws the slot machine's title logo as a glowing sprite whose brightness follows the machine's
 * fade. Each update reads the shared slot machine's fade flag and game state and stores a
 * fadeFactor. render applies that factor as the batcher's global intensity for this sprite alone.
 * The glow effect is set up and switched on once, in the constructor.
 */
package syvozo.android.games.fruitCoins.logos;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Glow;
import syvozo.android.games.fruitCoins.states.StateList;

public class FruitCoins extends Particle2D {

	float blendTrim = 0.75F;
	float fadeFactor = 1.0F;

	public FruitCoins(GLScreen screen) {
		super(screen);
		group = Objects.LOGO_FRUIT_COINS;
		this.texRegion = Assets.getTR("fruitCoinsMachineTR");
		this.size.set(this.texRegion.size);
		this.pos.set(Objects.maxCenter.x - 0.1F, 7.2F);
		this.angle = 0.0F;
		this.updateShape();
		this.active = true;

		// The handle returned by FX_Glow.init is stored on this particle before glowOn is called
		// for it.
		this.dataCH_particle_A = FX_Glow.init(this, 0, 1.0F);
		FX_Glow.glowOn(this, true);
	}

	public void update(float deltaTime) {
		// fadeFactor only changes while the machine is fading; states BILL and RISIKO keep the last
		// value.
		if (Objects.slotMachine.fade) {
			switch (Objects.slotMachine.gameState) {
				case StateList.WAIT:
					this.fadeFactor = Objects.blendLogic(Objects.UP, this.blendTrim);
					break;
				case StateList.SPIN:
					this.fadeFactor = Objects.blendLogic(Objects.DOWN, this.blendTrim);
					break;
				case StateList.BILL:
				case StateList.RISIKO:
			}
		}
	}

	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.globalIntensity = this.fadeFactor;
		spriteBatcher.drawSprite(this);
		// Reset to full intensity so that sprites drawn after this one by the same batcher are not
		// dimmed.
		spriteBatcher.globalIntensity = 1.0F;
	}
}
