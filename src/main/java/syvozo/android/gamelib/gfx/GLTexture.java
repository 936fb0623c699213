/*
 * Wraps a libGDX Texture built from a size and format, a Pixmap, TextureData or a file name. After
 * each build it records the texture's pixel size as floats in tWidth and tHeight and switches both
 * filters to linear. The name field is set only by the Pixmap-and-name constructor, and fileName
 * only through the file-name constructor, so getFileName returns null for textures built another
 * way.
 */
package syvozo.android.gamelib.gfx;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.GameGLActivity;
import syvozo.android.gamelib.helpers.D;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class GLTexture extends Texture {
	
	public float tWidth;
	public float tHeight;
	String fileName;
	String name;
	
	static GL10 gl;
	
	public GLTexture(int width, int height, Pixmap.Format format) {
		super(width, height, format);
		set();
	}

	public GLTexture(Pixmap pixmap, String name) {
		super(pixmap);
		this.name=name;
		set();
	}
	
	public GLTexture(Pixmap pixmap) {
		super(pixmap);
		set();
	}

	/**
	 * The GL10 argument is not used; construction goes through the file-name constructor.
	 */
	public GLTexture(GL10 gl, String fileName) {
		this(fileName);
	}

	/**
	 * Passes the class's static gl field on, so the activity argument plays no part in loading.
	 */
	public GLTexture(GameGLActivity gameGLActivity, String fileName) {
		this(gl, fileName);
	}
	
	public GLTexture(TextureData data) {
		super(data);
		set();
	}
	
	public GLTexture(String fileName) {
		super(fileName);
		this.fileName = fileName;
		set();
		if (D.log) Log.i("GLTexture", "CREATE TEXTURE " + " filename: " + (fileName==null ? "null" : fileName) + " width " + tWidth + " height " + tHeight);
	}

	public String getFileName() {
		return fileName;
	}
	
	/**
	 * Every constructor reaches this after the superclass has built the texture, so tWidth and
	 * tHeight equal getWidth() and getHeight() from then on.
	 */
	private void set() {
		tWidth = getWidth();
		tHeight = getHeight();
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void dispose() {
		super.dispose();
	}
	
}
