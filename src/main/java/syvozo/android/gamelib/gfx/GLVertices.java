/*
 * Holds interleaved vertex data (2 position floats, optionally 4 color floats, optionally 2
 * texture floats) and optional 16-bit indices in native-order direct buffers. It issues draw calls
 * on either the fixed-function GLES 1.0 path or the GLES 2.0 shader path, chosen by the sprite
 * batcher's glType. Callers fill the buffers with setVertices and setIndices, call bind to point
 * GL at them, then draw or drawShadows, and unbind afterwards. drawShadows sets a one-shot flag
 * that draw clears after every call.
 */
package syvozo.android.gamelib.gfx;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.glShader.ShaderHelper;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GLVertices {
    final FloatBuffer vertices;
    final ShortBuffer indices;
    final boolean hasColor;
    final boolean hasTexCoords;
    int vertexSize;
    GLScreen screen;
    int glType;
    GLSpriteBatcher spriteBatcher;

	/**
	 * Standard alpha blending by default; setBlendMode replaces it for non-shadow draws on both
	 * paths.
	 */
	int blendSrc=GLES10.GL_SRC_ALPHA;
	int blendDst=GLES10.GL_ONE_MINUS_SRC_ALPHA;

	/**
	 * Linked program ids, set only on the GLES 2.0 path and left at zero otherwise.
	 */
	private int programHandle_default;
	private int programHandle_shadow;

	private float[] mMVPMatrix = new float[16];
	private float[] mModelMatrix = new float[16];
	
	/** This will be used to pass in the transformation matrix. */
	private int mMVPMatrixHandle;
	
	/** This will be used to pass in the texture. */
	private int mTexUniformHandle;	
	
	/** This will be used to pass in model position information. */
	private int mPositionHandle;
	
	/** This will be used to pass in model color information. */
	private int mColorHandle;	
	
	/** This will be used to pass in model texture coordinate information. */
	private int mTexCoordinateHandle;		
	
	private int mShadowColorHandle;		
	
    public GLVertices(GLScreen screen, GLSpriteBatcher spriteBatcher, int maxVertices, int maxIndices, boolean hasColor, boolean hasTexCoords) {
        this.screen=screen;
        this.glType=spriteBatcher.glType;
        if (D.log) Log.d("vertex create", " glType "+glType);
        this.spriteBatcher=spriteBatcher;
        this.hasColor = hasColor;
        this.hasTexCoords = hasTexCoords;
        // Stride in bytes at 4 bytes per float: position only is 8, and with color and texture
        // coordinates it is (2+4+2)*4 = 32.
        this.vertexSize = (2 + (hasColor ? 4 : 0) + (hasTexCoords ? 2 : 0)) * 4;

        // Sized for maxVertices vertices at that stride; a setVertices call with more floats than
        // fit throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocateDirect(maxVertices * vertexSize);
        buffer.order(ByteOrder.nativeOrder());
        vertices = buffer.asFloatBuffer();

        if (maxIndices > 0) {
        	// 16 bits per short index over 8 bits per byte, so 2 bytes each: 600 indices take 1200
        	// bytes.
        	int bytes=(16*maxIndices)/8;
            buffer = ByteBuffer.allocateDirect(bytes);
            buffer.order(ByteOrder.nativeOrder());
            indices = buffer.asShortBuffer();
        } else {
            // Without an index buffer the GLES 1.0 draw falls back to glDrawArrays.
            indices = null;
        }

        // GLES 1.0 needs no programs; the fixed pipeline is configured in bind and draw.
        switch (glType) {
        case GLScreen.GLES_10:
        	break;
        case GLScreen.GLES_20:
        	// Default program: each position is multiplied by u_MVPMatrix, and the fragment color
        	// is the interpolated vertex color times the sampled texel.
        	programHandle_default = ShaderHelper.linkShaders(ShaderHelper.loadShader("uniform mat4 u_MVPMatrix;\t\t\t\t\t\t\t\nattribute vec4 a_Position;\t\t\t\t\t\t\t\nattribute vec4 a_Color;\t\t\t\t\t\t\t\nattribute vec2 a_TexCoordinate;\t\t\t\t\t\nvarying vec4 v_Color;\t\t\t\t\t\t\t\t\nvarying vec2 v_TexCoordinate;\t\t\t\t\t\t\nvoid main()\t\t\t\t\t\t\t\t\t\t\n{\t\t\t\t\t\t\t\t\t\t\t\t\t\n\tv_Color = a_Color;\t\t\t\t\t\t\t\t\n\tv_TexCoordinate = a_TexCoordinate;\t\t\t\t\n\tgl_Position = u_MVPMatrix * a_Position;\t\t\t\n}\t\t\t\t\t\t\t\t\t\t\t\t\t\n", GLES20.GL_VERTEX_SHADER), ShaderHelper.loadShader("uniform sampler2D u_Texture;\t\t\t\t\t\t\t\t\t\t\t\nvarying lowp vec4 v_Color;\t\t\t\t\t\t\t\t\t\t\t\t\t\nvarying mediump vec2 v_TexCoordinate;\t\t\t\t\t\t\t\t\t\t\t\nvoid main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\tgl_FragColor = v_Color * texture2D(u_Texture, v_TexCoordinate).rgba;\t\t\n}\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n",GLES20.GL_FRAGMENT_SHADER));
        	// Shadow program: keeps only the texel's alpha and multiplies u_shadowColor by it, so
        	// the sprite's outline is drawn in one flat color.
        	programHandle_shadow = ShaderHelper.linkShaders(ShaderHelper.loadShader("uniform mat4 u_MVPMatrix;\t\t\t\t\t\t\t\nattribute vec4 a_Position;\t\t\t\t\t\t\t\nattribute vec2 a_TexCoordinate;\t\t\t\t\t\nvarying vec2 v_TexCoordinate;\t\t\t\t\t\t\nvoid main()\t\t\t\t\t\t\t\t\t\t\n{\t\t\t\t\t\t\t\t\t\t\t\t\t\n\tv_TexCoordinate = a_TexCoordinate;\tgl_Position = u_MVPMatrix * a_Position;\t\t\t\n}\t\t\t\t\t\t\t\t\t\t\t\t\t\n", GLES20.GL_VERTEX_SHADER), ShaderHelper.loadShader("precision mediump float;\t\t\t\t\t\t\t\t\t\t\t\t\nuniform sampler2D u_Texture;\t\t\t\t\t\t\t\t\t\t\t\nuniform vec4 u_shadowColor;\t\t\t\t\t\t\t\t\t\t\t\nvarying vec2 v_TexCoordinate;\t\t\t\t\t\t\t\t\t\t\t\nvoid main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\tgl_FragColor = u_shadowColor * texture2D(u_Texture, v_TexCoordinate).a;\t\t\n}\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n", GLES20.GL_FRAGMENT_SHADER));
        	
        	/** init shader / attributes / handles */
        	get_handles_default();
        	// ShaderHelper binds the same attribute locations in both programs, so only the shadow
        	// program's uniform locations are kept apart: AmShadowColorHandle, AmMVPMatrixHandle, AmTexUniformHandle.
        	get_handles_shadow();
      	break;
        }
        if (D.log) Log.d("vertex buffer created", " glType "+glType);
    }

	/** uniform location of the shadow color in the shadow program */
	int AmShadowColorHandle;
	/** uniform locations of the matrix and the sampler in the shadow program */
	int AmMVPMatrixHandle, AmTexUniformHandle;
    
    /**
     * Locations can only be read after linking; a result of -1 means the name is not an active
     * uniform or attribute in the program.
     */
    private void get_handles_default() {
        mMVPMatrixHandle = GLES20.glGetUniformLocation(programHandle_default, "u_MVPMatrix");
        mTexUniformHandle = GLES20.glGetUniformLocation(programHandle_default, "u_Texture");
        mPositionHandle = GLES20.glGetAttribLocation(programHandle_default, "a_Position");
        mColorHandle = GLES20.glGetAttribLocation(programHandle_default, "a_Color");
        mTexCoordinateHandle = GLES20.glGetAttribLocation(programHandle_default, "a_TexCoordinate");
        
        if (D.log) Log.d("verts create", " create shader  glType "+glType);
        if (D.log) Log.d("verts create", " mMVPMatrixHandle "+mMVPMatrixHandle);
        if (D.log) Log.d("verts create", " mPositionHandle "+mPositionHandle);
        if (D.log) Log.d("verts create", " mColorHandle "+mColorHandle);
        if (D.log) Log.d("verts create", " mTexUniformHandle "+mTexUniformHandle);
        if (D.log) Log.d("verts create", " mTexCoordinateHandle "+mTexCoordinateHandle);
        if (D.log) Log.d("verts create", " ----------------------------------------------------");
    }

    /**
     * The attribute locations are only logged. a_Color is not declared in the shadow shader, so
     * its lookup yields -1.
     */
    private void get_handles_shadow() {
    	AmShadowColorHandle = GLES20.glGetUniformLocation(programHandle_shadow, "u_shadowColor");  	
    	AmMVPMatrixHandle = GLES20.glGetUniformLocation(programHandle_shadow, "u_MVPMatrix");
    	int AmPositionHandle = GLES20.glGetAttribLocation(programHandle_shadow, "a_Position");
    	int AmColorHandle = GLES20.glGetAttribLocation(programHandle_shadow, "a_Color");
    	AmTexUniformHandle = GLES20.glGetUniformLocation(programHandle_shadow, "u_Texture");
    	int AmTexCoordinateHandle = GLES20.glGetAttribLocation(programHandle_shadow, "a_TexCoordinate");
        
        if (D.log) Log.d("verts create", " Ablub "+AmShadowColorHandle);
        if (D.log) Log.d("verts create", " AmMVPMatrixHandle "+AmMVPMatrixHandle);
        if (D.log) Log.d("verts create", " AmPositionHandle "+AmPositionHandle);
        if (D.log) Log.d("verts create", " AmColorHandle "+AmColorHandle);
        if (D.log) Log.d("verts create", " AmTexUniformHandle "+AmTexUniformHandle);
        if (D.log) Log.d("verts create", " AmTexCoordinateHandle "+AmTexCoordinateHandle);
        if (D.log) Log.d("verts create", " mShadowColorHandle "+mShadowColorHandle);
    }

	/**
	 * Replaces the whole contents: clear resets position and limit, put copies length floats
	 * starting at offset, and flip sets the limit to the amount written and the position to 0, so
	 * GL reads from the start.
	 */
	public void setVertices(float[] vertices, int offset, int length) {
		this.vertices.clear();
		this.vertices.put(vertices, offset, length);
		this.vertices.flip();
	}

	/**
	 * Same clear, put and flip cycle for the index buffer, which is null when maxIndices was 0, so
	 * calling this needs an index buffer.
	 */
	public void setIndices(short[] indices, int offset, int length) {
		this.indices.clear();
		this.indices.put(indices, offset, length);
		this.indices.flip();
	}

	/**
	 * The pointer calls read from the buffer's current position, so the position is moved to each
	 * attribute's first float before the call, with vertexSize as the stride between vertices.
	 */
	public void bind() {
        switch (glType) {
        case GLScreen.GLES_10:
            GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
            vertices.position(0);
            GLES10.glVertexPointer(2, GLES10.GL_FLOAT, vertexSize, vertices);
            if (hasColor) {
                // Color floats follow the two position floats.
                vertices.position(2);
                GLES10.glColorPointer(4, GLES10.GL_FLOAT, vertexSize, vertices);
            }
            if (hasTexCoords) {
                GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
                // Texture coordinates start after position (float 2), or after position and color
                // (float 6).
                vertices.position(hasColor ? 6 : 2);
                GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, vertexSize, vertices);
            }
            break;
		case GLScreen.GLES_20:
			vertices.position(0);
			GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, vertexSize, vertices);
			GLES20.glEnableVertexAttribArray(mPositionHandle);

			if (hasColor) {
				vertices.position(2);
				GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false, vertexSize, vertices);
				GLES20.glEnableVertexAttribArray(mColorHandle);
			} else {
				// Without a color array every vertex gets white, as the 9000 path's reset color.
				GLES20.glDisableVertexAttribArray(mColorHandle);
				GLES20.glVertexAttrib4f(mColorHandle, 1, 1, 1, 1);
			}
			
			// Texture coordinates are set up here whether or not hasTexCoords is set, since both
			// shaders sample the texture.
			vertices.position(hasColor ? 6 : 2);
			GLES20.glVertexAttribPointer(mTexCoordinateHandle, 2, GLES20.GL_FLOAT, false, vertexSize, vertices);
			GLES20.glEnableVertexAttribArray(mTexCoordinateHandle);
			break;
        }
	}

	/**
	 * Only the GLES 1.0 path has client state to switch off here; the vertex array state stays
	 * enabled.
	 */
	public void unbind() {
        switch (glType) {
        case GLScreen.GLES_10:
            if (hasTexCoords) {
                GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
            }
            if (hasColor) {
                GLES10.glDisableClientState(GLES10.GL_COLOR_ARRAY);
            }
            break;
        }
	}

	public void setBlendMode(int srcFunc, int dstFunc) {
		blendSrc=srcFunc;
		blendDst=dstFunc;
	}
	
	/**
	 * Set by drawShadows and reset at the end of every draw, so each shadow draw needs its own
	 * drawShadows call.
	 */
	boolean shadows=false;
	final Vector4D shadowColor = new Vector4D();
	/**
	 * Chooses the blend function and color source by the shadow flag, then draws. A GLES 1.0
	 * shadow replaces the vertex colors with the constant color by disabling the color array, and
	 * blending with GL_ZERO and GL_ONE_MINUS_SRC_ALPHA darkens the destination by the source alpha
	 * without adding color. Normal draws enable the color array again, so both kinds can alternate
	 * on the same bound buffer.
	 */
	public void draw(int primitiveType, int offset, int numVertices) {
        switch (glType) {
        case GLScreen.GLES_10:
        	GLES10.glEnable(GLES10.GL_BLEND);
        	if (shadows) {
        		GLES10.glColor4f(shadowColor.r, shadowColor.g, shadowColor.b, shadowColor.a);
        		GLES10.glBlendFunc(GLES10.GL_ZERO, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				if (hasColor) GLES10.glDisableClientState(GLES10.GL_COLOR_ARRAY);
        	} else {
        		GLES10.glBlendFunc(blendSrc, blendDst);
				if (hasColor) GLES10.glEnableClientState(GLES10.GL_COLOR_ARRAY);
        	}
            if (indices != null) {
                // offset counts indices, not bytes, because it positions the ShortBuffer.
                indices.position(offset);
                GLES10.glDrawElements(primitiveType, numVertices, GLES10.GL_UNSIGNED_SHORT, indices);
            } else {
                GLES10.glDrawArrays(primitiveType, offset, numVertices);
            }
            // Resets the current color to opaque white so later draws without a color array are
            // not tinted by the shadow color.
            GLES10.glColor4f(1,1,1,1);
            break;
        case GLScreen.GLES_20:
        	if (shadows) {
        		GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
              	GLES20.glUseProgram(programHandle_shadow);
              	GLES20.glUniform4f(AmShadowColorHandle, shadowColor.r, shadowColor.g, shadowColor.b, shadowColor.a);
        	} else {
        		GLES20.glBlendFunc(blendSrc, blendDst);
               	GLES20.glUseProgram(programHandle_default);
        	}
        	
         	if (spriteBatcher==null) if (D.log) Log.d("vertex draw", " spriteBatcher NULLL");
           	if (spriteBatcher.camera==null) if (D.log) Log.d("vertex draw", " spriteBatcher CAMERA NULLL");
         	if (spriteBatcher.camera.mProjectionMatrix==null) if (D.log) Log.d("vertex draw", " mProjectionMatrix NULLL");
          
           	// The sampler of whichever program is active reads texture unit 0, and the batcher
           	// camera's projection matrix serves as the whole MVP matrix.
           	GLES20.glUniform1i(shadows ? AmTexUniformHandle : mTexUniformHandle, 0);
           	GLES20.glUniformMatrix4fv(shadows ? AmMVPMatrixHandle : mMVPMatrixHandle, 1, false, spriteBatcher.camera.mProjectionMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, numVertices, GLES20.GL_UNSIGNED_SHORT, indices);
            break;
        }
        shadows=false;
    }

	/**
	 * Stores the color for this single draw; GLES 2.0 passes it to u_shadowColor and GLES 1.0 to
	 * glColor4f.
	 */
	public void drawShadows(int primitiveType, int offset, int numVertices, float R, float G, float B, float A) {
		shadows=true;
		shadowColor.set(R,G,B,A);
		draw(primitiveType, offset, numVertices);
	}
}
