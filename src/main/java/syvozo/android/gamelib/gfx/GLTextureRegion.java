/*
 * Describes a rectangular pixel area of a texture, turning its position and size into normalized
 * u/v coordinates clamped to 0..1, and into a size in world units by dividing by pixelsPerUnit.
 * Every constructor funnels into the eight-argument one, which stores the texture dimensions
 * before setCoordinates derives the u/v values from them. Constructors given no texture or pixmap
 * assume a 512 by 512 texture, and those without pixelsPerUnit use 32.
 */
package syvozo.android.gamelib.gfx;

import syvozo.android.gamelib.helpers.Math2D;
import syvozo.android.gamelib.helpers.Vector2D;

import com.badlogic.gdx.graphics.Pixmap;

public class GLTextureRegion {
	public GLTexture texture;
	public float u1, v1;
	public float u2, v2;
	public float pixelsPerUnit;
	public Vector2D uvs[];
	public float width;
	public float height;
	public float texWidth;
	public float texHeight;
	public final Vector2D size = new Vector2D();
	public float meterRatio = 32;
	public final Vector2D originalCenter = new Vector2D();
	public String textureName;
	public float x;
	public float y;
	
	public GLTextureRegion(float x, float y, float width, float height, float pixelsPerUnit) {
		this(null, x, y, width, height, 512, 512, pixelsPerUnit);
	}

	public GLTextureRegion(float x, float y, float width, float height) {
		this(null, x, y, width, height, 512, 512, 32);
	}

	public GLTextureRegion(Pixmap pixmap, float x, float y, float width, float height, float pixelsPerUnit) {
		this(null, x, y, width, height, pixmap.getWidth(), pixmap.getHeight(), pixelsPerUnit);
	}
	

	public GLTextureRegion(GLTexture texture, float x, float y, float width, float height, float pixelsPerUnit) {
		this(texture, x, y, width, height, texture.getWidth(), texture.getHeight(), pixelsPerUnit);
	}
	
	public GLTextureRegion(GLTexture texture, float x, float y, float width, float height) {
		this(texture, x, y, width, height, texture.tWidth, texture.tHeight, 32);
	}
	
	public GLTextureRegion(GLTexture texture, float x, float y, float width, float height, Vector2D originalCenter, float pixelsPerUnit) {
		this(texture, x, y, width, height, pixelsPerUnit);
		this.originalCenter.set(originalCenter);
	}
	
	public GLTextureRegion(GLTexture texture, float pixelsPerUnit) {
		this(texture, 0, 0, texture.tWidth, texture.tHeight, texture.tWidth, texture.tHeight, pixelsPerUnit);
	}

	
	/**
	 * texture may be null, and textureName then becomes empty; texWidth and texHeight must be
	 * nonzero, or the u/v divisions in setCoordinates yield infinity or NaN.
	 */
	public GLTextureRegion(GLTexture texture, float x, float y, float width, float height, float texWidth, float texHeight, float pixelsPerUnit) {
		this.texWidth=texWidth;
		this.texHeight=texHeight;
		this.texture = texture;
		uvs=new Vector2D[2];
		this.pixelsPerUnit=pixelsPerUnit;
		textureName= texture!=null ? texture.name : "";
		setCoordinates(x, y, width, height);
	}

	public void setUVS() {
		if (uvs!=null) {
			uvs[0] = new Vector2D(u1, v1);
			uvs[1] = new Vector2D(u2, v2);
		}
	}

	/**
	 * Example on a 512-wide texture: x=64 and width=128 give u1=0.125 and u2=0.125+0.25=0.375, and
	 * with pixelsPerUnit 32 size.x becomes 4. Each value is clamped on its own, so a region
	 * running past the texture edge is cut off at 1.
	 */
	public void setCoordinates(float x, float y, float width, float height) {	
		this.width=width;
		this.height=height;
		this.x=x;
		this.y=y;
		u1 = minMax(x/texWidth, 0, 1);
		v1 = minMax(y/texHeight, 0, 1);
		u2 = minMax(u1+(width)/texWidth, 0, 1);
		v2 = minMax(v1+(height)/texHeight, 0, 1);
		// Keeps the uv corner vectors in step with the new values, so rotate works from the
		// current coordinates.
		setUVS();
		
		size.set(width, height).divide(pixelsPerUnit);
	}
	
	public float minMax(float value, float min, float max) {
		return value < min ? min : (value > max ? max : value); 
	}
	
	/**
	 * Rotates the stored uv corner vectors through Math2D, then scales u1, v1, u2 and v2 component
	 * by component by the rotated corners; it relies on uvs having been filled, which
	 * setCoordinates does on construction.
	 */
	public void rotate(float angle) {
		Math2D.rotate(uvs, angle);
		u1*=uvs[0].x;
		v1*=uvs[0].y;
		u2*=uvs[1].x;
		v2*=uvs[1].y;		
	}

	public String toString() {
		return "x "+x+" y "+y+" w "+width+" h "+height+" u1: "+u1+" v1: "+v1+" u2: "+u2+" v2: "+v2;
	}

	public Vector2D getOriginalCenter() {
		return originalCenter;
	}

}
