/*
 * Draws the machine cover as two copies of machineCoverTR, the second mirrored horizontally and
 * placed one texture width to the right of the first. The brightness changes only while the slot
 * machine is fading. It comes from Objects.blendLogic, called with UP in WAIT, DOWN in SPIN, and
 * DOWN with trim 0.25 instead of 0.5 in WHEEL_OF_FORTUNE. Other states keep the last value.
 */
package syvozo.android.games.fruitCoins;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.states.StateList;

public class MachineCover extends Particle2D
{
	float blendTrim = 0.5f;
	float fadeFactor = 1;
	
	public MachineCover(GLScreen screen)
	{
		super(screen);
		
		texRegion = Assets.getTR("machineCoverTR");
		size.set(texRegion.size);
		// Shifted left by half a width, so the mirrored copy drawn at pos.x + size.x completes the
		// cover to the right.
		pos.set(Objects.maxCenter).sub(size.x*0.5f, 0);
		
		active = true; 
	}
	
	@Override
	public void update(float deltaTime)
	{
		if(Objects.slotMachine.fade)
		{
			switch(Objects.slotMachine.gameState)
			{
				case StateList.WAIT:
					fadeFactor =  Objects.blendLogic(Objects.UP, blendTrim);
					break;
					
				case StateList.SPIN:
					fadeFactor =  Objects.blendLogic(Objects.DOWN, blendTrim);
					break;
					
				case StateList.WHEEL_OF_FORTUNE:
					fadeFactor =  Objects.blendLogic(Objects.DOWN, 0.25f);
					break;
					
				default:
					break;
			}
		}
	}
	
	@Override
	public void render(GLSpriteBatcher spriteBatcher)
	{		
		// globalIntensity applies fadeFactor to both draws and is set back to 1, so later sprites
		// in the batch are drawn at full intensity.
		spriteBatcher.globalIntensity = fadeFactor;
		spriteBatcher.drawTexture(texRegion, pos.x, pos.y, size.x, size.y, 0, false, false, tint);
		spriteBatcher.drawTexture(texRegion, pos.x+size.x, pos.y, size.x, size.y, 0, true, false, tint); 
		spriteBatcher.globalIntensity = 1;
	}
	
}
