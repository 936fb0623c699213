/*
 * Builds a GL ES 2.0 shader program as soon as an instance is constructed. The constructor runs
 * init, which calls the subclass hooks for type, uniforms, attributes and sources. It then
 * compiles the vertex and fragment sources that GLShaderList returns for type and links them into
 * program. Attribute names are bound to locations by their position in attribNames. Nothing here
 * sets the public handle fields; they are left for subclasses or callers.
 */
package syvozo.android.gamelib.glShader;

import android.opengl.GLES20;
import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.renderer.BRayVertices;

import java.util.ArrayList;
import java.util.List;

public abstract class GLShader implements GLShaderInterface{
	
	public String fragmentShader;
	public String vertexShader;
	public int  program;
	public int ID;
	public int type;
	
	public List<String> attribNames  = new ArrayList<String>();
	public List<String> uniformNames = new ArrayList<String>();
	public List<String> attribOffsets = new ArrayList<String>();
	
	public int aColorHandle;
	public int aPositionHandle;
	public int uMVPMatrixHandle;
	public int aTexCoordinateHandle;
	public int uTexUniformHandle;
	
	/**
	 * Calling init from the constructor runs subclass overrides before the subclass's own field
	 * initializers, so those overrides can only rely on state set up in this class.
	 */
	public GLShader(){
		init();
	}
	public void init(){
		// setType must come first, because compileShader looks up both sources by type and
		// linkShaders logs the shader's name by type.
		setType();
		setUniforms();
		setAttributes();
		setVertexShader();
		setFragmentShader();
		compileShader();
		bindAttributes();
	}

	/**
	 * List position becomes the attribute location: a_Position 0, a_Color 1, a_TexCoordinate 2.
	 * Each call appends, so a second call adds duplicate names.
	 */
	public void setAttributes(){
		
		attribNames.add("a_Position");
		attribNames.add("a_Color"); 
		attribNames.add("a_TexCoordinate");
	}
	
	public void setUniforms(){
		
		uniformNames.add("u_MVPMatrix");
		uniformNames.add("u_Texture");
	
	}
	
	public void bindAttributes(){
		for (int i=0; i<attribNames.size();i++){
			GLES20.glBindAttribLocation(program, i, attribNames.get(i));
			if (D.log) Log.d("shader bindAttribs", attribNames.get(i)+""+i);
		}
	}
	
	public void compileShader(){


		int vertexHandle   = loadShader(GLShaderList.getVertexShader(type),GLES20.GL_VERTEX_SHADER );
		int fragmentHandle = loadShader(GLShaderList.getFragmentShader(type),GLES20.GL_FRAGMENT_SHADER);

		linkShaders(vertexHandle, fragmentHandle);
	}
	
    public int loadShader(String shaderCode,  int typ) {
        return ShaderHelper.loadShader(shaderCode, typ);
    }
    
    public void linkShaders(int vertexShaderHandle, int fragmentShaderHandle) {
   	    program = GLES20.glCreateProgram();
        if (program != 0) {
        	// Locations bound with glBindAttribLocation only take effect at the next
        	// glLinkProgram, so they must be bound before linking.
        	bindAttributes();
        	GLES20.glAttachShader(program, vertexShaderHandle);
        	GLES20.glAttachShader(program, fragmentShaderHandle);
        	GLES20.glLinkProgram(program);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
            	// A failed link deletes the program and leaves program at 0, which is the value
            	// callers can test for failure.
            	GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        if (program == 0) {
        	if (D.log) Log.e("link Shaders", " WAAAARNING - Error creating program.");
        }else{
        	if (D.log) Log.i("link Shaders", " Shader "+GLShaderList.GLShaders[type]+" compiled and ready----------!");
        }
    }
    
    public void bindToVertices(BRayVertices vertices){
    	
    }

}
