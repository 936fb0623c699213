/*
 * Hooks a shader subclass supplies; GLShader.init calls the five setters in a fixed order.
 */
package syvozo.android.gamelib.glShader;

public interface GLShaderInterface {
	
	public void setType();
		
	public void setVertexShader();
		
	public void setFragmentShader();

	public void setAttributes();
	
	public void setUniforms();
	
	public void init();

}
