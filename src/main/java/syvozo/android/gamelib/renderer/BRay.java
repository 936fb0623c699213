/*
 * Collects renderable particles into one interleaved vertex array and flushes it as indexed
 * triangles whenever the texture or shader changes, the object limit is reached, or finish is
 * called. render drives the flow: it restarts a batch after a flush, flushes and rebinds on a
 * texture or shader change, then hands the particle to BRayBuffer to write its vertices, colors
 * and texture coordinates. finish copies the written floats into BRayVertices, binds the attribute
 * pointers and draws six indices per particle with the camera's projection matrix. The counters,
 * buffer position and finished flag are state shared by render, finish and the startBatch
 * overloads.
 */
package syvozo.android.gamelib.renderer;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.glShader.GLShader;
import syvozo.android.gamelib.glShader.GLShaderRegistry;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle;
import syvozo.android.gamelib.particle.Particle2D;

/**
 * Batches particles into a shared vertex buffer and draws them per texture
 * and shader.
 */
public class BRay implements Renderer {
	public static final int QUAD = 0;
	public static final int POLY = 1;
	// Constants
	public static final int r2D = 0;
	public static final int r3D = 1;
	/**
	 * Still 0 (r2D) when the constructor reads it, since nothing assigns it before vertices and
	 * bRayBuffer are built.
	 */
	public int dimType;
	
	boolean boundingBox;
	public Vector4D globalTint = new Vector4D(1, 1, 1, 1);

	public GLCamera2D camera;
	public int polyType;
	public int glType;
	/**
	 * Particles in the current batch; finish draws numSprites * 6 indices, so 10 quads draw 60.
	 */
	int numSprites;
	/**
	 * This is the counter render compares against maxObjects to force a flush.
	 */
	public int objCounter = 0;
	/** for verticies and indices */
	public final BRayVertices vertices;
	/** for converting particle to set verticies */
	BRayBuffer bRayBuffer;
	int maxObjects;

	public GLTexture texture;
	GLScreen screen;
	/**
	 * Set by finish; the next render sees it and calls startBatch so flushed data is not drawn
	 * again.
	 */
	boolean finished = false;
	GLShaderRegistry shaderRegistry;

	/**
	 * Falls back to the screen's camera when camera is null.
	 */
	public BRay(GLScreen screen, GLCamera2D camera, int maxObjects, int glType) {
		this.screen = screen;
		this.maxObjects = maxObjects;

		if (camera == null) {
			if (D.log)
				Log.d("spritBatcher ", " camera NULL use screenCamera ");
			this.camera = screen.camera;
		} else {
			this.camera = camera;
		}

		if (screen != null) {
			this.glType = screen.glType;
		} else {
			this.glType = glType;
			if (D.log)
				Log.d("spritBatcher ", " screen = null  glType = " + glType);
		}

		if ((camera == null) && (D.log))
			Log.e("sb before vert ", " sB camera NUUUUUULLL");
			
		// Built before bRayBuffer because BRayBuffer's constructor writes the quad indices into
		// vertices; maxObjects 100 gives 400 vertices and 600 indices.
		vertices = new BRayVertices(this.glType, dimType,
				maxObjects * 4, maxObjects * 6);	
		
		bRayBuffer = new BRayBuffer(this, maxObjects); // rays buffer

		if (D.log) {
			Log.d("spritBatcher created ",
					(" screen ") + (screen != null ? " okay " : " null ")
							+ " camera "
							+ ((camera != null ? " okay " : " null "))
							+ " size " + maxObjects + " glType " + glType);
		}
	}

	@Override
	public void render(Particle p) {
		if (camera == null) {
			if (D.log)
				Log.e("bRay render ", " camera nullllllllllllll");
		} else {
			if (p.renderable) {
				if(finished){
					startBatch();
				}
				if ((p == null) && (D.log))
					Log.d("bray render", "p NULL");
				if ((p.texRegion == null) && (D.log))
					Log.d("bray render", "TR NULL");
				if ((p.texRegion != null) && (p.texRegion.texture == null) && (D.log))
					Log.d("bray render", "texture NULL");
				if ((texture == null) && (D.log))
					Log.d("bray render", "this texture NULL");
				// Textures are compared by reference; a different one flushes what was batched
				// with the old texture and binds the new one. Particles without a texRegion keep
				// the current texture.
				if (p.texRegion != null && p.texRegion.texture != texture) {
					finish();
					startBatch(p.texRegion.texture);
				}
				// A shader change also flushes first, since setShader replaces the attribute and
				// uniform handles the pending data would be drawn with.
				if (p.shader != vertices.shader) {
					finish();
					vertices.setShader(p.shader);
					startBatch();
				}
				bRayBuffer.writeToBuffer(p); // Writes to our verticies buffer
				objCounter++;
				numSprites++;
				if (objCounter >= maxObjects)
					finish();
			}
		}
	}

	public void start() {
	}

	public void finish() {


		// Only the first bufferIndex floats are copied, which is what BRayBuffer wrote since the
		// last startBatch.
		vertices.setVertices(bRayBuffer.verticesBuffer, 0,
				bRayBuffer.bufferIndex);
		vertices.bind();

		switch (glType) {

		case GLScreen.GLES_10:

			
			vertices.draw(GLES10.GL_TRIANGLES, 0, numSprites * 6,
					camera.mProjectionMatrix);

			break;
		case GLScreen.GLES_20:

			

			vertices.draw(GLES20.GL_TRIANGLES, 0, numSprites * 6,
					camera.mProjectionMatrix);
			break;
	
		}
		
		vertices.unbind();
		finished = true;
	} 

	public void setCamera(GLCamera2D camera) {
		this.camera = camera;
	}

	/** add textures here */
	public void setTexture(GLTexture texture) {

		this.texture = texture;
		texture.bind();
	}
	
	@Override
	public void linkShader(GLShader shader){
	}
	
	public void startBatch(GLTexture texture) {
		setTexture(texture);
		startBatch();
	}

	public void startBatch(GLTexture texture, GLCamera2D camera) {
		this.camera = camera;
		this.camera.setViewMatrix();
		setTexture(texture);
		startBatch();
	}
	
	/**
	 * Resets only the counters and the buffer position; the texture, shader and camera are kept.
	 */
	public void startBatch(){
		numSprites = 0;
		objCounter = 0;
		bRayBuffer.bufferIndex = 0;
		finished = false;
		if((camera == null) && (D.log)) Log.e("spriteBatcher start ", " camera NUUUUUULLL");
	}
	

	public void startBatch(GLCamera2D camera) {
		this.camera = camera;
		this.camera.setViewMatrix();
		startBatch();
	}


	/**
	 * Binds texture without storing it in the texture field or resetting counters, so render's
	 * texture comparison is unaffected.
	 */
	public void restartBatch(GLTexture texture) {

			texture.bind();

	}


	public void endBatch() {
		if (numSprites == 0) {
		}
	}
	


	public void endBatchShadows(GLCamera2D camera, float R, float G, float B,
			float alpha, float xOffset, float yOffset) {
		this.camera = camera;
		endBatchShadows(R, G, B, alpha, xOffset, yOffset);
	}

	public void endBatchShadows(float R, float G, float B, float alpha,
			float xOffset, float yOffset) {
		if (numSprites == 0)
			return;
	}



	
	/**
	 * Refreshes the shape only for moving, entering or exiting particles, then tests the bounding
	 * box against the camera rectangle, where origin.y is the upper y and end.y the lower. With
	 * camera x from 0 to 800, a box starting at x 810 is off screen.
	 */
	public boolean checkOffScreen(Particle2D p){
		boolean offScreen = false;
		if((!p.frozen) || (p.gameState == Particle2D.ENTER) || (p.gameState == Particle2D.EXIT))
				p.updateShape();
		if ((p.boundingBox.ending.x < camera.origin.x)
				|| (p.boundingBox.origin.x > camera.end.x) // y going opposite way
				|| ((p.boundingBox.ending.y > camera.origin.y)) // flipped origin to neg y axis
				|| (p.boundingBox.origin.y < camera.end.y)) {
			p.offScreen = true;
			offScreen = true;
		}
		else p.offScreen = false;
		return offScreen;
	}
	
	
	
}
