/*
 * Collects sprite quads into one interleaved float array and draws them through a fixed index
 * list, so that many sprites go out in one draw call. A frame calls startBatch, then any number of
 * drawTexture/drawSprite calls, then one of the endBatch variants. drawSprite refreshes each
 * particle's shape, culls it against the camera and hands it to writeToBuffer, which packs its
 * four corners, colors and texture coordinates. A sprite with a different texture flushes the
 * pending quads and starts a new batch mid-frame. The camera, the bound texture, the blend mode
 * and the GLVertices object are shared across calls, and startBatch resets the per-batch counters.
 */
package syvozo.android.gamelib.gfx;

import javax.microedition.khronos.opengles.GL10;

import android.util.FloatMath;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;

public class GLSpriteBatcher {
	/**
	 * Per vertex it holds x,y, then r,g,b,a if hasColor, then u,v if hasTexCoords, so the stride
	 * is 2 + bufferOffset floats and each sprite takes four vertices.
	 */
	final float[] verticesBuffer;
	final float[] verticesBufferBB;
	public final GLVertices vertices;
	/**
	 * Next float to write; after each sprite it points at the start of the next one, and endBatch
	 * uploads exactly this many floats.
	 */
	int bufferIndex;
	/**
	 * Start of the sprite being written; the color and texture passes restart from it.
	 */
	int bufferTemp;
	public int texCoordsOffset = -1;
	public int colorOffset = -1;
	/**
	 * Floats skipped after each x,y pair: 4 for color plus 2 for texture coordinates, e.g. 6 with
	 * both, giving a stride of 8.
	 */
	public int bufferOffset = -1;	
	public GLTexture texture;	
	/**
	 * Quads written since startBatch; draws use numSprites * 6 indices.
	 */
	int numSprites;
	boolean hasColor;
	boolean hasTexCoords;
	public int renderCounter = 0;	
	public Vector4D globalTint = new Vector4D(1, 1, 1, 1);
	final short[] indicesRect;
	GLScreen screen;
	public GLCamera2D camera;
	// render type: 9000 or 9001
	int glType;	
	
	int src = GL10.GL_SRC_ALPHA;
	int dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
	/**
	 * Scratch particle filled by the drawTexture overloads; its data is written into the buffer at
	 * once, so the next call can overwrite it.
	 */
	final Particle2D texParticle = new Particle2D();
	public float globalAlpha = 1;
	public float globalIntensity = 1;
	final Vector4D tintBuffer = new Vector4D();
	float xHalf=0, yHalf=0;
	public int rotates,moves;
	
	public GLSpriteBatcher(GLScreen screen, GLCamera2D camera, int maxSprites,
			boolean hasColor, boolean hasTexCoords) {
		this(screen, camera, maxSprites, screen != null ? screen.glType : GLScreen.GLES_10, hasColor, hasTexCoords);
	}
	public GLSpriteBatcher(int glType, GLCamera2D camera, int maxSprites,
			boolean hasColor, boolean hasTexCoords) {
		this(null, camera, maxSprites, glType, hasColor, hasTexCoords);
		if(camera == null&& D.log)  Log.e("sb  ", " sB camera NUUUUUULLL");

	}
	
	public GLSpriteBatcher(GLScreen screen, GLCamera2D camera, int maxSprites, int glType,
			boolean hasColor, boolean hasTexCoords) {
		this.screen = screen;
		this.hasColor = hasColor;
		this.hasTexCoords = hasTexCoords;
		// With no camera given, screen.camera is used, so screen must then be non-null.
		if(camera == null){
			if(D.log)  Log.d("spritBatcher ", " camera NULL use screenCamera ");
			this.camera=screen.camera;
		}
		else{
			this.camera= camera;
		}
		
		// A screen's glType takes precedence over the glType argument.
		if(screen!=null){
			this.glType = screen.glType;
		}
		else {
			this.glType = glType;
			if(D.log)  Log.d("spritBatcher ", " screen = null  glType = "+ glType);
		}
		if(camera == null&& D.log)  Log.e("sb before vert ", " sB camera NUUUUUULLL");

		// Capacity per sprite: with color and texture it is 2*16*2 = 64 floats against the 4*8 =
		// 32 a sprite uses; with texture only it is 2*4*2 = 16, exactly 4 vertices of 4 floats.
		verticesBuffer = new float[maxSprites * 2 * (4 * (hasColor ? 4 : 1))
		                           * (hasTexCoords ? 2 : 1)];
		verticesBufferBB = new float[maxSprites*4*4];
		
		// GLVertices gets room for four vertices and six indices per sprite.
		vertices = new GLVertices(screen, this, maxSprites * 4, maxSprites * 6, hasColor, hasTexCoords);
		bufferIndex = 0;
		numSprites = 0;
		if(camera == null&& D.log) Log.e("sb after vert ", " sB camera NUUUUUULLL");

		bufferOffset = 0;	
		bufferOffset +=  hasColor ? 4 : 0 ;
		bufferOffset +=  hasTexCoords ? 2 : 0 ;	
		texCoordsOffset = hasTexCoords ? 2 : 0 ;
		colorOffset = hasColor ? 4 : 0 ;

		// two triangles per sprite quad
		indicesRect = new short[maxSprites * 6];
		// Vertex numbers are kept as short, so they hold only while maxSprites * 4 fits in a
		// short.
		int len = indicesRect.length;
		short j = 0;
		// Quad k uses vertices 4k..4k+3 as triangles (0,1,2) and (2,3,0); the second quad gives
		// 4,5,6,6,7,4.
		for (int i = 0; i < len; i += 6, j += 4) {
			indicesRect[i + 0] = (short) (j + 0);
			indicesRect[i + 1] = (short) (j + 1);
			indicesRect[i + 2] = (short) (j + 2);
			indicesRect[i + 3] = (short) (j + 2);
			indicesRect[i + 4] = (short) (j + 3);
			indicesRect[i + 5] = (short) (j + 0);
		}
		// Indices are uploaded once, since every batch lays out quads in the same order.
		vertices.setIndices(indicesRect, 0, indicesRect.length);
		if(D.log)  Log.d("spritBatcher created ", " screen "+( screen!=null ? " okay " : " null ")+" camera "+( camera!=null ? " okay " : " null ")+" size "+ maxSprites +" glType "+ glType);
	}
	
	/**
	 * Without texture coordinates the texture is neither stored nor bound.
	 */
	public void setTexture(GLTexture texture) {
		if (hasTexCoords) {
			this.texture = texture;
			texture.bind();
		}
	}
	public void startBatch(GLTexture texture) {
		this.setTexture(texture);
		startBatch();	
	}

	/**
	 * The camera is replaced and its view matrix applied before the texture is bound.
	 */
	public void startBatch(GLTexture texture, GLCamera2D camera) {
		this.camera= camera;
		this.camera.setViewMatrix();
		this.setTexture(texture);
		this.startBatch();	
	}

	/**
	 * Buffer contents are not cleared; resetting bufferIndex makes the next sprites overwrite
	 * them.
	 */
	public void startBatch() {
		numSprites = 0;
		bufferIndex = 0;	
		renderCounter = 0;
		rotates=0;
		moves=0;
		if(camera == null&& D.log)  Log.e("spriteBatcher start ", " camera NUUUUUULLL");
	}
	public void startBatch(GLCamera2D camera) {
		this.camera= camera;
		this.camera.setViewMatrix();
		this.startBatch();	
	}

	
	/**
	 * Only rebinds; the texture field and the counters stay as they were, so drawSprite still
	 * compares against the earlier texture.
	 */
	public void restartBatch(GLTexture texture) {
		if (hasTexCoords) {
			texture.bind();
		}
	}
	
	public int getBlendMode_src(){
		return src;
	}
	public int getBlendMode_dst(){
		return dst;
	}
	/**
	 * Kept here for the getters and passed on to vertices.
	 */
	public void setBlendMode(int src,int dst){
		this.src = src;
		this.dst = dst;
		vertices.setBlendMode(src, dst);
	}
	public void resetBlendMode(){
		this.src = GL10.GL_SRC_ALPHA;
		this.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
		vertices.setBlendMode(src, dst);
	}
	public void endBatch() {
		// An empty batch issues no GL call; numSprites is not reset here, so a second endBatch
		// without startBatch draws the same quads again.
		if (numSprites == 0)
			return;		
		vertices.setVertices(verticesBuffer, 0, bufferIndex);
		vertices.bind();
		// Both GL types take the same draw call.
		switch(glType){
		case GLScreen.GLES_10: 	
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
	
		case GLScreen.GLES_20:	
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
		}
		vertices.unbind();
	}
	public void endBatchShadows(GLCamera2D camera,float R,float G,float B,float alpha,float xOffset,float yOffset) {
		// The camera field stays replaced after the call.
		this.camera = camera;
		endBatchShadows(R,G,B,alpha,xOffset,yOffset);
	}
	public void endBatchShadows(float R,float G,float B,float alpha,float xOffset,float yOffset) {
		if (numSprites == 0)
			return;
		vertices.setVertices(verticesBuffer, 0, bufferIndex);
		vertices.bind();

		// The shadow pass is drawn first so the normal sprites land on top of it.
		switch(glType){
		case GLScreen.GLES_10: 	
			// draw the shadow pass with the camera shifted, then the sprites normally
			camera.pos.sub(xOffset, yOffset);
			camera.setViewMatrix();
			vertices.drawShadows(GL10.GL_TRIANGLES, 0, numSprites * 6,R,G,B,alpha);
			// Adding the offset back restores the shared camera and its matrix before the normal
			// pass.
			camera.pos.add(xOffset, yOffset);
			camera.setViewMatrix();
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
	
		case GLScreen.GLES_20:	
			camera.pos.sub(xOffset, yOffset);
			camera.setViewMatrix();
			vertices.drawShadows(GL10.GL_TRIANGLES, 0, numSprites * 6,R,G,B,alpha);
			camera.pos.add(xOffset, yOffset);
			camera.setViewMatrix();
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
		}
		vertices.unbind();
	}
	
	/**
	 * Uploads and binds without drawing or unbinding, leaving the data for endBatchTemp to draw.
	 */
	public void endBatchKeep(){
		if (numSprites == 0)
			return;
		vertices.setVertices(verticesBuffer, 0, bufferIndex);
		vertices.bind();
	}
	/**
	 * No upload and no empty check: it draws whatever vertices were last set and leaves them
	 * bound.
	 */
	public void endBatchTemp(){
		vertices.bind();
		switch(glType){
		case GLScreen.GLES_10: 	
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
	
		case GLScreen.GLES_20:	
			vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
			break;
		}
	}
	
	public void drawTexture(GLTextureRegion texRegion,float x,float y, float width, float height) {
		drawTexture(texRegion,x, y, width, height, 0, false, false);	
	}	
	public void drawTexture(GLTextureRegion texRegion,float x,float y, float width, float height, float angle) {
		drawTexture(texRegion,x, y, width, height, angle, false, false);	
	}	
	public void drawTexture(GLTextureRegion texRegion,float x,float y, float width, float height,float angle, Vector4D tint) {
		drawTexture(texRegion,x, y, width, height, angle, false, false, tint);	
	}	
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size, float angle, Vector4D tint) {
		drawTexture(texRegion,pos.x,pos.y, size.x , size.y,angle,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, float x, float y, Vector2D size, float angle, Vector4D tint) {
		drawTexture(texRegion,x,y, size.x , size.y,angle,false,false, tint);
	}
	
	/**
	 * Tint is reset to opaque white and the scratch particle marked active.
	 */
	public void drawTexture(GLTextureRegion texRegion,float x,float y, float width, float height, float angle, boolean flipX, boolean flipY) {
		texParticle.texRegion = texRegion;	
		texParticle.pos.set(x,y);
		texParticle.size.set(width,height);		
		texParticle.angle = angle;
		texParticle.flipX = flipX;
		texParticle.flipY = flipY;
		texParticle.active = true;
		texParticle.tint.set(1f, 1f, 1f, 1f);
		drawSprite(texParticle);
	}
	
	public void drawTexture(GLTextureRegion texRegion, float x,float y, float width, float height, float angle, boolean flipX, boolean flipY, Vector4D tint) {
		texParticle.texRegion = texRegion;	
		texParticle.pos.set(x,y);
		texParticle.size.set(width,height);		
		texParticle.angle = angle;
		texParticle.flipX = flipX;
		texParticle.flipY = flipY;		
		texParticle.active = true;
		// A null tint falls back to opaque white.
		if(tint!=null){		
			texParticle.tint.set(tint);
		}
		else{
			texParticle.tint.set(1f, 1f, 1f, 1f);			
		}
		drawSprite(texParticle);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size) {
		drawTexture(texRegion,pos.x,pos.y, size.x , size.y,0,false,false, null);
	}
	
	public void drawTexture(GLTextureRegion texRegion, float x, float y, Vector2D size) {
		drawTexture(texRegion,x,y, size.x , size.y,0,false,false, null);
	}
	public void drawTexture(GLTextureRegion texRegion,float  x,float y, Vector2D size, boolean flipX, boolean flipY) {
		drawTexture(texRegion, x, y, size.x , size.y,0,flipX, flipY, null);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, float width, float height, Vector4D tint) {
		drawTexture(texRegion,pos.x,pos.y, width , height,0,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, float x, float y, float width, float height, Vector4D tint) {
		drawTexture(texRegion,x,y, width , height,0,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, float x, float y, Vector2D size,  Vector4D tint) {
		drawTexture(texRegion,x,y, size.x , size.y,0,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, float width, float height, float angle, Vector4D tint) {
		drawTexture(texRegion,pos.x,pos.y, width , height,angle,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, float width, float height) {
		drawTexture(texRegion,pos.x,pos.y, width , height,0,false,false, null);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size, Vector4D tint) {
		drawTexture(texRegion,pos.x,pos.y, size.x , size.y,0,false,false, tint);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size, float angle) {
		drawTexture(texRegion,pos.x,pos.y, size.x , size.y,angle,false,false, null);
	}
	
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, float width, float height, float angle) {
		drawTexture(texRegion,pos.x,pos.y, width , height,angle,false,false, null);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size, float angle, boolean flipX, boolean flipY) {
		texParticle.texRegion = texRegion;	
		texParticle.pos.set(pos);
		texParticle.size.set(size);		
		texParticle.angle = angle;
		texParticle.flipX = flipX;
		texParticle.flipY = flipY;		
		texParticle.tint.set(1f, 1f, 1f, 1f);
		drawSprite(texParticle);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, Vector2D size, float angle, boolean flipX, boolean flipY, Vector4D tint) {
		texParticle.texRegion = texRegion;	
		texParticle.pos.set(pos);
		texParticle.size.set(size);		
		texParticle.angle = angle;
		texParticle.flipX = flipX;
		texParticle.flipY = flipY;		
		texParticle.tint.set(tint);
		drawSprite(texParticle);
	}
	public void drawTexture(GLTextureRegion texRegion, Vector2D pos, float width, float height, float angle, boolean flipX, boolean flipY, Vector4D tint) {
		drawTexture( texRegion, pos.x, pos.y,  width,  height,  angle,  flipX,  flipY, tint);
	}

	public void drawSprite(Particle2D particle) {
			if(particle.renderable){
				// a sprite with another texture flushes the current batch
				if(particle.texRegion != null && particle.texRegion.texture != null && particle.texRegion.texture!=texture){
					endBatch();
					startBatch(particle.texRegion.texture);
				}			
				// With no camera, checkOffScreen is skipped, so updateShape is not called and the
				// stored corners are written as they are.
				if(camera != null && checkOffScreen(particle,camera)){
					// off screen: not drawn
				}else{
					writeToBuffer(particle);	
					renderCounter ++;
				}
			}	
	}
	public void drawSprite(Particle2D particle,float angle) {
		particle.angle = angle;
		drawSprite(particle);
	}
	public void drawSprite(Particle2D particle,GLTextureRegion texRegion) {
		particle.texRegion = texRegion;
		drawSprite(particle);
	}
	public void drawSprite(Particle2D particle, GLTextureRegion texRegion,float angle) {
		particle.texRegion = texRegion;
		particle.angle = angle;
		drawSprite(particle);
	}
	/**
	 * Trace with both flags, stride 8: positions go to 0-1, 8-9, 16-17, 24-25; colors from 2 to
	 * 2-5 ... 26-29; texture coordinates from 6 to 6-7 ... 30-31, leaving bufferIndex at 32, the
	 * next sprite.
	 */
	public void writeToBuffer(final Particle2D p) {		
		bufferTemp = bufferIndex ;	
		writeVertexBuffer(p);		
		if(hasColor)	{
			// Jumps back to vertex 0's color slot, just after its x,y.
			bufferIndex= bufferTemp+2;
			writeColorBuffer(p);
		}
		if(hasTexCoords){	
			
			// Vertex 0's texture slot follows its position and color.
			bufferIndex = (bufferTemp+2)+colorOffset ;		
			writeTexCoordsBuffer(p);			
		}
		numSprites++;
	}
	
	/**
	 * Writes only positions, skipping the other attributes of each vertex.
	 */
	public void writeVertexBuffer(Particle2D p){
		
		verticesBuffer[bufferIndex++] = p.shape.points[0].x ;
		verticesBuffer[bufferIndex++] = p.shape.points[0].y ;
		bufferIndex += bufferOffset;
		verticesBuffer[bufferIndex++] = p.shape.points[1].x;
		verticesBuffer[bufferIndex++] = p.shape.points[1].y;
		bufferIndex += bufferOffset;
		verticesBuffer[bufferIndex++] = p.shape.points[2].x;
		verticesBuffer[bufferIndex++] = p.shape.points[2].y;
		bufferIndex += bufferOffset;
		verticesBuffer[bufferIndex++] = p.shape.points[3].x;
		verticesBuffer[bufferIndex++] = p.shape.points[3].y ;	
	}

	public void writeColorBuffer(Particle2D p){	
		// Per-corner colors are written unchanged, without the global factors.
		if(p.vertexColor){
			verticesBuffer[bufferIndex++] = p.shape.color[0].r;
			verticesBuffer[bufferIndex++] = p.shape.color[0].g ;
			verticesBuffer[bufferIndex++] = p.shape.color[0].b ;
			verticesBuffer[bufferIndex++] = p.shape.color[0].a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = p.shape.color[1].r ;
			verticesBuffer[bufferIndex++] = p.shape.color[1].g ;
			verticesBuffer[bufferIndex++] = p.shape.color[1].b ;
			verticesBuffer[bufferIndex++] = p.shape.color[1].a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = p.shape.color[2].r;
			verticesBuffer[bufferIndex++] = p.shape.color[2].g ;
			verticesBuffer[bufferIndex++] = p.shape.color[2].b ;
			verticesBuffer[bufferIndex++] = p.shape.color[2].a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = p.shape.color[3].r;
			verticesBuffer[bufferIndex++] = p.shape.color[3].g ;
			verticesBuffer[bufferIndex++] = p.shape.color[3].b ;
			verticesBuffer[bufferIndex++] = p.shape.color[3].a ;	
		}
		else{		
			
			tintBuffer.set(p.tint);
			
			// Global factors only darken or fade, never amplify: tint (1,0.5,0.5,1) with intensity
			// 0.5 and alpha 0.8 becomes (0.5,0.25,0.25,0.8); values of 1 or above are ignored.
			if (globalIntensity < 1) {
				tintBuffer.r = tintBuffer.r * globalIntensity;
				tintBuffer.g = tintBuffer.g * globalIntensity;
				tintBuffer.b = tintBuffer.b * globalIntensity;
			}
			if (globalAlpha < 1) {
				tintBuffer.a = tintBuffer.a * globalAlpha;
			}
			verticesBuffer[bufferIndex++] = tintBuffer.r;
			verticesBuffer[bufferIndex++] = tintBuffer.g ;
			verticesBuffer[bufferIndex++] = tintBuffer.b ;
			verticesBuffer[bufferIndex++] = tintBuffer.a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = tintBuffer.r ;
			verticesBuffer[bufferIndex++] = tintBuffer.g ;
			verticesBuffer[bufferIndex++] = tintBuffer.b ;
			verticesBuffer[bufferIndex++] = tintBuffer.a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = tintBuffer.r;
			verticesBuffer[bufferIndex++] = tintBuffer.g ;
			verticesBuffer[bufferIndex++] = tintBuffer.b ;
			verticesBuffer[bufferIndex++] = tintBuffer.a ;	
			bufferIndex += texCoordsOffset + 2;
			verticesBuffer[bufferIndex++] = tintBuffer.r;
			verticesBuffer[bufferIndex++] = tintBuffer.g ;
			verticesBuffer[bufferIndex++] = tintBuffer.b ;
			verticesBuffer[bufferIndex++] = tintBuffer.a ;	
		}
	}
	public void writeTexCoordsBuffer(Particle2D p){
		// Without a region every corner gets (0,0).
		if(p.texRegion==null){
			verticesBuffer[bufferIndex++] = 0;
			verticesBuffer[bufferIndex++] = 0;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = 0;
			verticesBuffer[bufferIndex++] = 0;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = 0;
			verticesBuffer[bufferIndex++] = 0;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = 0;
			verticesBuffer[bufferIndex++] = 0;
			
		}
		else{
			// Corners map to (u1,v1), (u2,v1), (u2,v2), (u1,v2); flipX swaps u1 and u2, flipY
			// swaps v1 and v2.
			verticesBuffer[bufferIndex++] = (!p.flipX) ? p.texRegion.u1 : p.texRegion.u2;
			verticesBuffer[bufferIndex++] = (!p.flipY) ? p.texRegion.v1 : p.texRegion.v2;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = (!p.flipX) ? p.texRegion.u2 : p.texRegion.u1;
			verticesBuffer[bufferIndex++] = (!p.flipY) ? p.texRegion.v1 : p.texRegion.v2;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = (!p.flipX) ? p.texRegion.u2 : p.texRegion.u1;
			verticesBuffer[bufferIndex++] = (!p.flipY) ? p.texRegion.v2 : p.texRegion.v1;
			bufferIndex += colorOffset + 2;
			verticesBuffer[bufferIndex++] = (!p.flipX) ? p.texRegion.u1 : p.texRegion.u2;
			verticesBuffer[bufferIndex++] = (!p.flipY) ? p.texRegion.v2 : p.texRegion.v1;
		}
	}
	public static Vector2D lol = new Vector2D();
	public static Vector2D lol2 = new Vector2D();
	/**
	 * Corner offsets are (0.5 - pivot) * size: pos (10,20), size (4,2), pivot (0,0) gives (8,21),
	 * (12,21), (12,19), (8,19); pivot 0.5 collapses the quad onto pos.
	 */
	public void moveRect(Particle2D p){			
		
		p.shape.points[0].x = p.pos.x - (0.5f-p.pivot.x) * p.size.x;
		p.shape.points[0].y = p.pos.y  + (0.5f-p.pivot.y) * p.size.y;
		p.shape.points[1].x = p.pos.x + (0.5f-p.pivot.x) * p.size.x;
		p.shape.points[1].y = p.pos.y + (0.5f-p.pivot.y)  * p.size.y;		
		p.shape.points[2].x = p.pos.x + (0.5f-p.pivot.x)  * p.size.x ;
		p.shape.points[2].y = p.pos.y   - (0.5f-p.pivot.y)  * p.size.y;
		p.shape.points[3].x = p.pos.x - (0.5f-p.pivot.x) * p.size.x;
		p.shape.points[3].y = p.pos.y  - (0.5f-p.pivot.y) * p.size.y;
		
	}

	float halfWidth, halfHeight, halfWidthMinus, halfHeightMinus;
	float x1, y1, x2, y2, x3, y3, x4, y4;
	boolean boundingBox;
	float rad, cos, sin;
	float xx1, yy1, xx2, yy2, xx3, yy3, xx4, yy4;
		/**
		 * Rotates the corners about pos, reading only x1, x2, y1 and y3, so the points must first
		 * be an axis-aligned rectangle in the order moveRect produces: points 0 and 3 share x,
		 * points 1 and 2 share x, points 0 and 1 share y, points 2 and 3 share y.
		 */
		public void moveAndRotateRect(Particle2D p){	
			
			// corner offsets relative to the particle position
			x1 =  p.shape.points[0].x - p.pos.x;
			y1 =  p.shape.points[0].y - p.pos.y;
			
			x2 =  p.shape.points[1].x - p.pos.x;
			y2 =  p.shape.points[1].y - p.pos.y;
			
			x3 =  p.shape.points[2].x - p.pos.x;
			y3 =  p.shape.points[2].y - p.pos.y;
			
			x4 =  p.shape.points[3].x - p.pos.x;
			y4 =  p.shape.points[3].y - p.pos.y;
			
			// The angle is scaled by Vector2D.toRAD before cos and sin; at cos 0, sin 1 the offset
			// (-2,1) becomes (-1,-2).
			rad = p.angle * Vector2D.toRAD;
			cos = FloatMath.cos(rad);
			sin = FloatMath.sin(rad);
			
			xx1 =  x1 * cos - y1 *sin;
			yy1 =  x1 * sin + y1 *cos ;
			
			xx2 =  x2 * cos - y1 *sin;
			yy2 =  x2 * sin + y1 * cos ;
			
			xx3 =  x2 * cos - y3 *sin;
			yy3 =  x2 * sin + y3 * cos ;
			
			xx4 =  x1 * cos - y3 *sin;
			yy4 =  x1 * sin + y3 * cos;
		
			p.shape.points[0].x = xx1 + p.pos.x;
			p.shape.points[0].y = yy1 + p.pos.y;
						
			p.shape.points[1].x = xx2 + p.pos.x;
			p.shape.points[1].y = yy2 + p.pos.y;
			
			p.shape.points[2].x = xx3 + p.pos.x;
			p.shape.points[2].y = yy3 + p.pos.y;
			
			p.shape.points[3].x =  xx4 + p.pos.x;
			p.shape.points[3].y =  yy4 + p.pos.y;

			// Counts rotations since the last startBatch.
			rotates ++;
	}
	
	/**
	 * Returns true and sets p.offScreen when the particle's bounding box lies outside the camera
	 * bounds; otherwise clears the flag.
	 */
	public boolean checkOffScreen(Particle2D p, GLCamera2D camera){
		boolean ret = false;
		// frozen particles are still updated in game states 5 and 6
		if(!p.frozen || p.gameState == Particle2D.ENTER || p.gameState == Particle2D.EXIT ){
			// moves counts shape updates since the last startBatch.
			moves ++; 
			p.updateShape();
		}
		
		// Comparisons are strict, so a box that exactly touches a camera edge counts as on screen.
		if(p.boundingBox.ending.x < camera.origin.x || p.boundingBox.origin.x > camera.end.x 
				|| p.boundingBox.ending.y > camera.origin.y || p.boundingBox.origin.y < camera.end.y	 ){
			p.offScreen = true;
			ret = true;
		}
		else{
			p.offScreen = false;
		}
	 return ret;
	}
}
