/*
 * Legacy standalone shape built on a center and size. It always makes a four-corner rectangle with
 * unit texture coordinates. Changes of size or position go through setPoints to rebuild the
 * corners, and rotatePoints turns them about the center by angle.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

public class Shape2Dold {
	public static final int CIRCLE = 0;
	public static final int TRIANGLE = 3;
	public static final int RECTANGLE = 4;
	public static final int PENTAGON = 5;
	public static final int HEXAGON = 6;
	public static final int POLYGON = 99;
	public int sides = 4; // Rectangle is standard
	public float angle;
	public Vector2D pos = new Vector2D(0f, 0f), size = new Vector2D(1f, 1f);
	/**
	 * Array lengths come from sides at field setup, which is 4.
	 */
	public Vector2D[] points = new Vector2D[this.sides], uvs = new Vector2D[this.sides];

	public Shape2Dold() {
		// standard=rectangle with 1/1 size
		for (int i = 0; i < this.sides; i++) {
			points[i] = new Vector2D();
			uvs[i] = new Vector2D();
		}
	}

	public Shape2Dold(int type, float width, float height) {
		// The default constructor's arrays are thrown away and remade at four entries; type is not
		// used.
		this();

		this.sides = 4;
		this.size.set(width, height);
		points = new Vector2D[this.sides];
		uvs = new Vector2D[this.sides];
		for (int i = 0; i < this.sides; i++) {
			points[i] = new Vector2D();
			uvs[i] = new Vector2D();
		}
		this.setPoints();
		this.setUVs();
	}

	public void setPoints() {
		// Corners run from (-,-) through (+,-) and (+,+) to (-,+) around pos: pos (0,0) and size
		// (2,2) give (-1,-1), (1,-1), (1,1), (-1,1).
		this.points[0].set(this.pos.x - this.size.x * .5f, this.pos.y - this.size.y * .5f);
		this.points[1].set(this.pos.x + this.size.x * .5f, this.pos.y - this.size.y * .5f);
		this.points[2].set(this.pos.x + this.size.x * .5f, this.pos.y + this.size.y * .5f);
		this.points[3].set(this.pos.x - this.size.x * .5f, this.pos.y + this.size.y * .5f);
	}

	public void setUVs() {
		this.uvs[0].set(0f, 0f);
		this.uvs[1].set(1f, 0f);
		this.uvs[2].set(1f, 1f);
		this.uvs[3].set(0f, 1f);
	}

	public void set(Shape2Dold shape) {
		// Takes the other shape's pos and size and rebuilds corners; angle and uvs are not copied.
		this.pos.set(shape.pos);
		this.size.set(shape.size);
		this.setPoints();
	}

	public void setPoints(float width, float height) {
		this.size.set(width, height);
		this.setPoints();
	}

	public void scale(Vector2D v) {
		// Multiplies each axis apart: size (2,3) by (2,0.5) gives (4,1.5).
		this.size.set(this.size.x * v.x, this.size.y * v.y);
		this.setPoints();
	}

	float rad, cos, sin;

	// rotates all points around pos by angle
	public void rotatePoints() {
		// Unlike Shape2D, cos and sin are taken from this shape's own angle on every call.
		rad = Vector2D.toRAD * angle;
		cos = (float) Math.cos(rad);
		sin = (float) Math.sin(rad);
		for (Vector2D p : points) {
			p.sub(this.pos);
			float xx = p.x * cos - p.y * sin;
			p.y = p.x * sin + p.y * cos;
			p.x = xx;
			p.add(this.pos);
		}
	}
}
