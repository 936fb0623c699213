/*
 * Line segment with a start, an end and a normal, all held in its own vectors. Values are copied
 * in, and the normal is stored as given, not derived from the ends.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

public class Line2D extends Shape2D {
	public final Vector2D start = new Vector2D();
	public final Vector2D end = new Vector2D();
	public final Vector2D normal = new Vector2D();

	public Line2D() {
	}

	public Line2D(Vector2D start, Vector2D end) {
		// Runs the Shape2D default constructor, which also makes four-entry points, uvs, normals
		// and colors.
		this();
		this.start.set(start);
		this.end.set(end);
	}

	public Line2D(Vector2D start, Vector2D end, Vector2D normal) {
		this();
		this.start.set(start);
		this.end.set(end);
		this.normal.set(normal);
	}

	public Line2D(float startX, float startY, float endX, float endY,
			float normalX, float normalY) {
		this();
		this.start.set(startX, startY);
		this.end.set(endX, endY);
		this.normal.set(normalX, normalY);
	}

	@Override
	public String toString() {
		return "Line2D: start: " + start + " end:" + end + " normal:" + normal;
	}
}
