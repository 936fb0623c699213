/*
 * Owns the direct, native-order buffers that OpenGL reads: one float buffer of interleaved
 * per-vertex position, color and texture coordinates, and one short buffer of triangle indices. A
 * caller fills them with setVertices and setIndices, calls bind to point the GL attributes at the
 * three interleaved fields, then draw, then unbind; BRay.finish follows this order. Under GLES20,
 * setShader must run before bind, since bind and draw use the attribute, uniform and program
 * handles it looks up. drawShadows sets a one-shot shadow mode that the next draw consumes and
 * clears.
 */
package syvozo.android.gamelib.renderer;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.glShader.GLShader;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Holds the interleaved vertex buffer (position, color, texture coordinates)
 * and the index buffer, and draws them with GLES10 or GLES20.
 */
public class BRayVertices {

	/**
	 * Floats per vertex position; the constructor sets it to 2 or 3 from dimType.
	 */
	public int vertexOffset = 2;
	public int colorOffset = 4;
	public int texCoordsOffset = 2;
	public static int vertexSize_2D = 2;
	public static int vertexSize_3D = 3;
	public static int normalSize_2D = 2;
	public static int normalSize_3D = 3;
	int vertexSize;
	int glType;

	public final FloatBuffer vertices;
	final ShortBuffer indices;
	public GLShader shader;
	private int programHandle_default;
	private int programHandle_shadow;

	/** Used for GLES20 * */
	private float[] mMVPMatrix = new float[16];
	private float[] mModelMatrix = new float[16];

	/**
	 * Handle to shader's vertex info
	 */
	private int mPositionHandle;
	private int mColorHandle;
	private int mMVPMatrixHandle;
	private int mTexUniformHandle;
	private int mTexCoordinateHandle;
	private int mShadowColorHandle;

	boolean shadows = false;
	final Vector4D shadowColor = new Vector4D();

	/**
	 * Allocates the native vertex and index buffers.
	 */
	public BRayVertices(int gl_type, int dimType, int maxVertices, int maxIndices) {
		this.glType = gl_type;
		if(D.log)Log.d("vertex create", " glType " + glType);
		vertexOffset = (dimType == BRay.r2D) ? BRayVertices.vertexSize_2D
				: BRayVertices.vertexSize_3D;

		// Stride in bytes: (2 + 4 + 2) * 4 = 32 for 2D and 36 for 3D; every attribute pointer in
		// bind uses it.
		vertexSize = (vertexOffset + colorOffset + texCoordsOffset) * 4;

		// Direct, native-order storage is what the GL pointer calls need to read the Java buffer;
		// capacity is vertexSize * maxVertices bytes.
		ByteBuffer buffer = ByteBuffer.allocateDirect(vertexSize * maxVertices);
		buffer.order(ByteOrder.nativeOrder());
		vertices = buffer.asFloatBuffer();

		if (maxIndices > 0) {
			// Two bytes per short index.
			buffer = ByteBuffer.allocateDirect(maxIndices * 16 / 8);
			buffer.order(ByteOrder.nativeOrder());
			indices = buffer.asShortBuffer();
		} else {
			indices = null;
		}

		switch (gl_type) {
		default:
			if(D.log)Log.d("vertex buffer created", " glType " + gl_type);
			break;
		}
	}

	public void setVertices(float[] vertices, int offset, int length) {
		// clear, put, flip leaves position 0 and the limit at length, so GL reads exactly the
		// floats just written.
		this.vertices.clear();
		this.vertices.put(vertices, offset, length);
		this.vertices.flip();
	}

	public void setIndices(short[] indices, int offset, int length) {
		this.indices.clear();
		this.indices.put(indices, offset, length);
		this.indices.flip();
	}

	public void setShader(GLShader shader){
		
		this.shader = shader; 
		programHandle_default = shader.program;
		// Handles are looked up by name each time the shader changes; a name absent from the
		// program yields -1.
		mPositionHandle = GLES20.glGetAttribLocation(programHandle_default, "a_Position");
		mColorHandle = GLES20.glGetAttribLocation(programHandle_default, "a_Color");
		mTexCoordinateHandle = GLES20.glGetAttribLocation(programHandle_default, "a_TexCoordinate");
		mMVPMatrixHandle = GLES20.glGetUniformLocation(programHandle_default, "u_MVPMatrix");
		mTexUniformHandle = GLES20.glGetUniformLocation(programHandle_default, "u_Texture");
	}
	

	public void bind() {
		switch (glType) {
		case GLScreen.GLES_10:
			GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
			vertices.position(0);
			GLES10.glVertexPointer(vertexOffset, GLES10.GL_FLOAT,
					vertexSize, vertices);

			// Moving the buffer's position offsets the pointer: colors start at float 2 and
			// texture coordinates at float 6 in 2D, each stepping vertexSize bytes.
			vertices.position(vertexOffset);
			GLES10.glColorPointer(colorOffset, GLES10.GL_FLOAT,
					vertexSize, vertices);

			GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
			vertices.position(vertexOffset + colorOffset);
			GLES10.glTexCoordPointer(texCoordsOffset, GLES10.GL_FLOAT,
					vertexSize, vertices);

			break;

		//////////////// GLES20 STUFF /////////////////////////
		case GLScreen.GLES_20:
			vertices.position(0);
			// Pass in the position information
			GLES20.glVertexAttribPointer(mPositionHandle, vertexOffset,
					GLES20.GL_FLOAT, false, vertexSize, vertices);

			GLES20.glEnableVertexAttribArray(mPositionHandle);

			vertices.position(vertexOffset);

			GLES20.glVertexAttribPointer(mColorHandle, colorOffset,
					GLES20.GL_FLOAT, false, vertexSize, vertices);

			// Pass in the color information
			GLES20.glEnableVertexAttribArray(mColorHandle);

			// Point the texture sampler at texture unit 0.
			GLES20.glUniform1i(mTexUniformHandle, 0);

			vertices.position(vertexOffset + colorOffset);
			GLES20.glVertexAttribPointer(mTexCoordinateHandle, texCoordsOffset,
					GLES20.GL_FLOAT, false, vertexSize, vertices);

			// Pass in the texture coordinate information
			GLES20.glEnableVertexAttribArray(mTexCoordinateHandle);

			break;
		}
	}

	public void unbind() {

		switch (glType) {
		case GLScreen.GLES_10:

			GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
			GLES10.glDisableClientState(GLES10.GL_COLOR_ARRAY);

			break;
		}
	}

	public void draw(int primitiveType, int offset, int numVertices,
			float[] projectionView) {
		switch (glType) {

		case GLScreen.GLES_10:
			GLES10.glEnable(GLES10.GL_BLEND);
			// In shadow mode the color array stays disabled, so the constant glColor4f applies to
			// every vertex; the blend multiplies the destination by one minus source alpha, so
			// alpha 0.5 halves what is already drawn.
			if (shadows) {
				GLES10.glColor4f(shadowColor.r, shadowColor.g, shadowColor.b,
						shadowColor.a);
				GLES10.glBlendFunc(GLES10.GL_ZERO, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			} else {
				GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				GLES10.glEnableClientState(GLES10.GL_COLOR_ARRAY);
			}

			if (indices != null) {
					// offset counts indices, not bytes, and numVertices is the number of indices
					// drawn.
					indices.position(offset);
					GLES10.glDrawElements(primitiveType, numVertices,
							GLES10.GL_UNSIGNED_SHORT, indices);
			} else {
				GLES10.glDrawArrays(primitiveType, offset, numVertices);
			}

			GLES10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // reset the shadow color
			break;

		//////////////// GLES20 STUFF /////////////////////////
		case GLScreen.GLES_20:

			if (shadows) {
				GLES20.glBlendFunc(GLES10.GL_ZERO,
						GLES10.GL_ONE_MINUS_SRC_ALPHA);
				GLES20.glUseProgram(programHandle_shadow);
				GLES20.glUniform4f(mShadowColorHandle, shadowColor.r,
						shadowColor.g, shadowColor.b, shadowColor.a);
			} else {
				GLES20.glBlendFunc(GLES10.GL_SRC_ALPHA,
						GLES10.GL_ONE_MINUS_SRC_ALPHA);
				GLES20.glUseProgram(programHandle_default);
			}

			// projection * view * Model
			GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false,
					projectionView, 0);

			// This path always draws GL_TRIANGLES from the index buffer's current position,
			// whatever primitiveType and offset are.
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, numVertices,
					GLES20.GL_UNSIGNED_SHORT, indices);
			break;

		}
		// Shadow mode lasts for one draw only; later plain draw calls use normal blending.
		shadows = false;

	}

	public void drawShadows(int primitiveType, int offset, int numVerteces,
			float R, float G, float B, float alpha, float[] projectionView) {
		// Sets the flag and color that the delegated draw reads.
		shadows = true;
		shadowColor.set(R, G, B, alpha);
		draw(primitiveType, offset, numVerteces, projectionView);
	}

}
