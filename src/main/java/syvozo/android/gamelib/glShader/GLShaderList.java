package syvozo.android.gamelib.glShader;

/**
 * Shader catalogue indexed by shader type. GLShaders holds the simple class names that
 * GLShaderRegistry looks up in the shader package.
 */
public class GLShaderList {

	/**
	 * Type 0 is the default textured shader with vertex colour, the same program as GLVertices'
	 * default one. It uses GLShader's default attributes and uniforms.
	 */
	public static String[] GLShaders = { "DefaultShader" };

	static final String[] vertexShaders = {
			"uniform mat4 u_MVPMatrix;\n"
			+ "attribute vec4 a_Position;\n"
			+ "attribute vec4 a_Color;\n"
			+ "attribute vec2 a_TexCoordinate;\n"
			+ "varying vec4 v_Color;\n"
			+ "varying vec2 v_TexCoordinate;\n"
			+ "void main()\n"
			+ "{\n"
			+ "\tv_Color = a_Color;\n"
			+ "\tv_TexCoordinate = a_TexCoordinate;\n"
			+ "\tgl_Position = u_MVPMatrix * a_Position;\n"
			+ "}\n" };

	static final String[] fragmentShaders = {
			"uniform sampler2D u_Texture;\n"
			+ "varying lowp vec4 v_Color;\n"
			+ "varying mediump vec2 v_TexCoordinate;\n"
			+ "void main()\n"
			+ "{\n"
			+ "\tgl_FragColor = v_Color * texture2D(u_Texture, v_TexCoordinate).rgba;\n"
			+ "}\n" };

	public static String getVertexShader(int type) {
		return vertexShaders[type];
	}

	public static String getFragmentShader(int type) {
		return fragmentShaders[type];
	}
}
