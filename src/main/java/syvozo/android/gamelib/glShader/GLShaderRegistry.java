/*
 * Keeps one shader instance per shader ID. add looks up the class name for the ID in
 * GLShaderList.GLShaders and loads that class by reflection from the shader subpackage. It then
 * appends the new instance and its ID to two static lists, so index i in both lists refers to the
 * same shader.
 */
package syvozo.android.gamelib.glShader;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;

import java.util.ArrayList;
import java.util.List;

public class GLShaderRegistry {
	
	public  static List<Integer> shaderRegistry = new ArrayList<Integer>();
	public  static List<GLShader>    shaderList = new ArrayList<GLShader>();
	
	/**
	 * Both lists are static, so clearing them here empties the registry for every GLShaderRegistry
	 * instance.
	 */
	public void init(){
		shaderRegistry.clear();
		shaderList.clear();
	}
	
	public void add(int shaderID){
		boolean shaderExists=false;
		if (shaderList.size()>0){
			for (int i : shaderRegistry){
				if (shaderID == i) { shaderExists=true; break; }
			}
		}
		if (!shaderExists){
			String shaderName = GLShaderList.GLShaders[shaderID];
			
			Class<?> classe;
			try {
				classe = Class.forName("syvozo.android.gamelib.glShader.shader."+shaderName);
	
				try {
					shaderList.add((GLShader)classe.newInstance());
					// The ID is recorded only after newInstance succeeds, which keeps the two
					// lists the same length. A failed load is logged and skipped, so a later add
					// with the same ID tries again.
					shaderRegistry.add(shaderID);
				} catch (InstantiationException e) {
					if (D.log) Log.e("shaderRegistry add", " shader class geht nich");
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} catch (ClassNotFoundException e) {
				if (D.log) Log.e("shaderRegistry add", " shader namen nich jefunden");
				e.printStackTrace();
			}
		}
	}
}
