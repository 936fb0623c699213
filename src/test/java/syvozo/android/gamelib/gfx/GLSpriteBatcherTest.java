/*
 * Each test builds a fresh batcher with batcher() and reads numSprites, bufferIndex and
 * verticesBuffer directly after drawSprite. One sprite fills 32 floats, 8 per corner, and the
 * tests take offsets 6 and 7 of each corner as its texture coordinates.
 */
package syvozo.android.gamelib.gfx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.particle.Particle2D;

/** What the sprite batcher writes to its vertex buffer; the GL side is not reached before endBatch. */
public class GLSpriteBatcherTest
{
	/** No display (0 pixels) and no Android log. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(0);

	static GLSpriteBatcher batcher()
	{
		return new GLSpriteBatcher(9000, new GLCamera2D(9000, 20, 12, false), 2, true, true);
	}

	@Test
	public void aSpriteWithoutRegionGetsZeroTexCoords()
	{
		GLSpriteBatcher batcher = batcher();
		Particle2D p = new Particle2D(10, 6, 4, 2);
		batcher.drawSprite(p);
		assertEquals(1, batcher.numSprites);
		assertEquals(32, batcher.bufferIndex);
		// Steps through offsets 6 and 7 of each of the four corners.
		for(int i = 6; i < 32; i += 8) assertEquals(0f, batcher.verticesBuffer[i] + batcher.verticesBuffer[i + 1], 0f);
	}

	@Test
	public void drawSpriteWithAnAngleTurnsTheSprite()
	{
		GLSpriteBatcher turned = batcher(), preset = batcher();
		GLTextureRegion region = new GLTextureRegion(0, 0, 32, 32);
		Particle2D p = new Particle2D(10, 6, 4, 2), q = new Particle2D(10, 6, 4, 2);
		// Two ways to the same quad: region and angle passed as arguments here, set on the
		// particle before drawSprite below; the first 32 floats of both buffers must agree to
		// within 1e-5.
		turned.drawSprite(p, region, 90);
		q.texRegion = region;
		q.angle = 90;
		preset.drawSprite(q);
		assertArrayEquals(Arrays.copyOf(preset.verticesBuffer, 32), Arrays.copyOf(turned.verticesBuffer, 32), 1e-5f);
	}
}
