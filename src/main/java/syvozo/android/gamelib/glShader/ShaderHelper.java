package syvozo.android.gamelib.glShader;

import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;

/**
 * Static versions of GLShader's compile and link steps. Needs a current GLES2 context.
 */
public class ShaderHelper {

	/**
	 * Returns a nonzero handle or throws; a shader that fails to compile is deleted first.
	 */
	public static int loadShader(String shaderCode, int typ) {
		int shaderHandle = GLES20.glCreateShader(typ);
		if (shaderHandle != 0) {
			GLES20.glShaderSource(shaderHandle, shaderCode);
			GLES20.glCompileShader(shaderHandle);
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(shaderHandle);
				shaderHandle = 0;
			}
		}
		if (shaderHandle == 0) {
			throw new RuntimeException("Error creating shader.");
		}
		return shaderHandle;
	}

	/**
	 * Binds a_Position to 0, a_Color to 1 and a_TexCoordinate to 2 before linking, so every
	 * program built here shares these locations. Like GLShader.linkShaders, a failed link does not
	 * throw; it returns 0 and only logs.
	 */
	public static int linkShaders(int vertexShaderHandle, int fragmentShaderHandle) {
		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShaderHandle);
			GLES20.glAttachShader(program, fragmentShaderHandle);
			GLES20.glBindAttribLocation(program, 0, "a_Position");
			GLES20.glBindAttribLocation(program, 1, "a_Color");
			GLES20.glBindAttribLocation(program, 2, "a_TexCoordinate");
			GLES20.glLinkProgram(program);
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] == 0) {
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}
		if (program == 0) {
			if (D.log) Log.e("ShaderHelper", "Error creating program.");
		}
		return program;
	}
}
