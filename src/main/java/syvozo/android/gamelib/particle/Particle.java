/*
 * Base record shared by particles, with every field public and read or written directly by the
 * code that uses it; this class has no behaviour of its own.
 */
package syvozo.android.gamelib.particle;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.glShader.GLShader;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.shapes.Shape2D;

/**
 * Common data of a particle: flags, physics values, render data and free data slots. Subclasses
 * add position and motion; the renderers read shape, tint, texRegion and shader.
 */
public class Particle {

	public int ID;
	public int type;
	public int gameState;
	public int score;

	public boolean active;
	public boolean renderable;
	public boolean shadow;
	public boolean collision;
	public boolean frozen;
	public boolean passive;
	public boolean touchable;
	public boolean offScreen;
	public boolean updateOffScreen;
	public boolean collisionOffScreen;
	/**
	 * Defaults: a child follows its parent's position and rotation but not its scale.
	 */
	public boolean inheritPosition = true;
	public boolean inheritScale = false;
	public boolean inheritRotation = true;
	public boolean vertexColor = false;

	public float age;
	/**
	 * Starts at -1; age is a separate counter starting at 0.
	 */
	public float lifeSpan = -1;
	public float stateTime;
	public float mass;
	/**
	 * Not derived from mass in this class, so whoever sets mass keeps the two in step.
	 */
	public float inverseMass;
	public float bounciness = 0;
	public float friction;
	/**
	 * Defaults: bounciness 0, springiness 1.
	 */
	public float springiness = 1;

	/**
	 * Four ints, created up front so the array is never null.
	 */
	public int[] cells = new int[4];
	public Particle parent;

	public GLTextureRegion texRegion;
	public Shape2D shape;
	public GLShader shader;
	/**
	 * Starts at (1, 1, 1, 1); final, so change its components rather than replacing it.
	 */
	public final Vector4D tint = new Vector4D(1, 1, 1, 1);

	public World2D world;
	public GLScreen screen;

	/**
	 * General-purpose data slots.
	 */
	public boolean dataCH_b = false;
	public int dataCH_i = 0;
	public float dataCH_f = 0;
	/**
	 * The vector slots are final and created per particle: set their contents, do not replace
	 * them.
	 */
	public final Vector2D dataCH_2D = new Vector2D();
	public final Vector3D dataCH_3D = new Vector3D();
	public final Vector4D dataCH_4D = new Vector4D();
}
