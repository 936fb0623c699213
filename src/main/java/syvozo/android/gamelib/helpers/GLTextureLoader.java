/*
 * Loads a GLTexture through libGDX's AssetManager in two steps: loadAsync reads the image file
 * into a Pixmap and prepares a FileTextureData from it, then loadSync builds the GLTexture from
 * that data. The data field carries the result from the first call to the second, so loadAsync
 * must run before loadSync for each file.
 */
package syvozo.android.gamelib.helpers;

import syvozo.android.gamelib.gfx.GLTexture;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

/**
 * AssetManager loader for GLTexture, following libGDX's TextureLoader: the image is decoded off
 * the GL thread and uploaded in loadSync.
 */
public class GLTextureLoader extends AsynchronousAssetLoader<GLTexture, GLTextureLoader.Param> {

	public static class Param extends AssetLoaderParameters<GLTexture> {
	}

	/**
	 * Set by loadAsync and read by loadSync; a single field, so one loader holds one pending file
	 * at a time.
	 */
	FileTextureData data;

	public GLTextureLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, Param parameter) {
		// The last argument false turns off mipmaps.
		data = new FileTextureData(file, new Pixmap(file), null, false);
		data.prepare();
	}

	@Override
	public GLTexture loadSync(AssetManager manager, String fileName, FileHandle file, Param parameter) {
		return new GLTexture(data);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Param parameter) {
		// Null stands for no dependencies.
		return null;
	}
}
