package syvozo.android.gamelib.helpers;

/**
 * 3D vector. Every mutator changes this instance and returns it for chaining.
 */
public class Vector3D {
	public float x, y, z;

	public Vector3D() {
	}

	public Vector3D set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3D set(Vector3D other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		return this;
	}
}
