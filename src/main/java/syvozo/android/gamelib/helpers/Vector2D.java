package syvozo.android.gamelib.helpers;

/**
 * 2D vector. Every mutator changes this instance and returns it for chaining.
 */
public class Vector2D {
	/**
	 * pi/180, the same value as Math2D.toRAD.
	 */
	public static float toRAD = 0.017453294f;

	public float x, y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * Sets x and y to the same value.
	 */
	public Vector2D set(float v) {
		this.x = v;
		this.y = v;
		return this;
	}

	public Vector2D set(Vector2D other) {
		this.x = other.x;
		this.y = other.y;
		return this;
	}

	public Vector2D add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	/**
	 * Adds v to both x and y.
	 */
	public Vector2D add(float v) {
		this.x += v;
		this.y += v;
		return this;
	}

	public Vector2D add(Vector2D other) {
		this.x += other.x;
		this.y += other.y;
		return this;
	}

	public Vector2D addScaled(Vector2D other, float scale) {
		this.x += other.x * scale;
		this.y += other.y * scale;
		return this;
	}

	public Vector2D sub(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public Vector2D sub(Vector2D other) {
		this.x -= other.x;
		this.y -= other.y;
		return this;
	}

	public Vector2D scale(float scale) {
		this.x *= scale;
		this.y *= scale;
		return this;
	}

	/**
	 * No zero check: dividing by 0 gives infinity or NaN.
	 */
	public Vector2D divide(float d) {
		this.x /= d;
		this.y /= d;
		return this;
	}

	public float dot(Vector2D other) {
		return x * other.x + y * other.y;
	}

	public float dot(float x, float y) {
		return this.x * x + this.y * y;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public float lengthSqr() {
		return x * x + y * y;
	}

	public float distance(Vector2D other) {
		float dx = other.x - x;
		float dy = other.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public float distanceSqr(Vector2D other) {
		float dx = other.x - x;
		float dy = other.y - y;
		return dx * dx + dy * dy;
	}

	/**
	 * A zero vector is left unchanged.
	 */
	public Vector2D normalize() {
		float len = length();
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

	/**
	 * Turns by 90 degrees counterclockwise: (x,y) becomes (-y,x), like Math2D.perpNew.
	 */
	public Vector2D perp() {
		float tmp = x;
		x = -y;
		y = tmp;
		return this;
	}

	/**
	 * Rotates counterclockwise by the angle in degrees, with y up.
	 */
	public Vector2D rotate(float angle) {
		float rad = angle * toRAD;
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float newX = x * cos - y * sin;
		float newY = x * sin + y * cos;
		x = newX;
		y = newY;
		return this;
	}

	/**
	 * Angle in degrees from the x axis, 0 up to but not including 360, like Math2D.angle.
	 */
	public float angle() {
		float angle = (float) Math.atan2(y, x) * Math2D.toDEG;
		if (angle < 0) angle += 360;
		return angle;
	}

	@Override
	public String toString() {
		return x + "/" + y;
	}
}
