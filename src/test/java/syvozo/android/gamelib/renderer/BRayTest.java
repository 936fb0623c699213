/*
 * Tests the batch renderer BRay without a display. Rendering a renderable particle adds a quad to
 * bRayBuffer, and a full batch of maxObjects quads is flushed into the vertex buffer before the
 * next one is added. The tests also check that the screen's GL type overrides the constructor's
 * and that a 3D buffer builds two triangles per quad.
 */
package syvozo.android.gamelib.renderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.particle.Particle;
import syvozo.android.gamelib.shapes.Rectangle;

/** The batch renderer's buffers and counters; glType 0 takes neither GL path, so only the buffers are filled. */
public class BRayTest
{
	/** No display (0 pixels) and no Android log. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(0);

	/**
	 * A camera of 20 by 12 world units and glType 0; maxObjects sets how many quads fit before a
	 * flush.
	 */
	static BRay bRay(int maxObjects)
	{
		return new BRay(null, new GLCamera2D(0, 20, 12, false), maxObjects, 0);
	}

	/**
	 * A renderable 4x2 rectangle at (3, 2); a null region exercises the path for particles without
	 * a texture.
	 */
	static Particle quad(GLTextureRegion region)
	{
		Particle p = new Particle();
		p.renderable = true;
		p.shape = new Rectangle(3, 2, 4, 2);
		p.texRegion = region;
		return p;
	}

	@Test
	public void aParticleWithoutRegionTakesAWholeQuad()
	{
		BRay bRay = bRay(4);
		bRay.render(quad(null));
		bRay.render(quad(null));
		// Two quads give an index of 64, so each quad takes 32 buffer values.
		assertEquals(64, bRay.bRayBuffer.bufferIndex);
	}

	@Test
	public void theVerticesFollowTheScreensGlType()
	{
		GLScreen screen = new GLScreen(GLScreen.GLES_20, 10);
		// The screen is GLES_20 and the argument is GLES_10, so the vertices must take the
		// screen's type.
		assertEquals(GLScreen.GLES_20, new BRay(screen, null, 1, GLScreen.GLES_10).vertices.glType);
	}

	@Test
	public void aFullBatchIsFlushed()
	{
		BRay bRay = bRay(1);
		Particle p = quad(new GLTextureRegion(0, 0, 32, 32));
		bRay.render(p);
		// With room for one object, the first quad fills the batch and is flushed, so the vertex
		// buffer holds its 32 values and starts with point 0's x.
		assertEquals(32, bRay.vertices.vertices.limit());
		assertEquals(p.shape.points[0].x, bRay.vertices.vertices.get(0), 0f);
	}

	@Test
	public void renderingGoesOnAfterAFlush()
	{
		BRay bRay = bRay(1);
		GLTextureRegion region = new GLTextureRegion(0, 0, 32, 32);
		bRay.render(quad(region));
		bRay.render(quad(region));
		// After the first quad is flushed, the second starts a new batch, so one object of 32
		// values is pending.
		assertEquals(1, bRay.objCounter);
		assertEquals(32, bRay.bRayBuffer.bufferIndex);
	}

	@Test
	public void a3DBufferHoldsSixIndicesPerQuad()
	{
		BRay bRay = bRay(1);
		// The dimension type is set before the buffer is built, because the BRayBuffer constructor
		// reads it from the BRay it is given.
		bRay.dimType = BRay.r3D;
		// Two triangles per quad, 0-1-2 and 2-3-0, share corners 0 and 2.
		assertArrayEquals(new short[] { 0, 1, 2, 2, 3, 0 }, new BRayBuffer(bRay, 1).indicesRect);
	}
}
