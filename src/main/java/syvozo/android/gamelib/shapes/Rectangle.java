/*
 * Axis-aligned rectangle whose four corner points are rebuilt from pos, width and height after
 * each setter that changes them. It also gives fixed corner texture coordinates. The copy method
 * accepts only other rectangles.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

public class Rectangle extends Shape2D {
	/**
	 * Defaults give a unit square; each half value must be kept at half its full value, as every
	 * setter does.
	 */
	public float width = 1f, height = 1f, halfWidth = width * .5f, halfHeight = height * .5f;

	public Rectangle(float width, float height) {
		// Uses the current pos, (0,0) for a new shape; type stays at the RECTANGLE default from
		// Shape2D.
		super(4);
		this.set(pos.x, pos.y, width, height);
	}

	public Rectangle(float x, float y, float width, float height) {
		// Builds the unit square first, then replaces it with the given place and size.
		this();
		this.set(x, y, width, height);
	}

	public Rectangle() {
		super(4);
		this.width = 1f;
		this.height = 1f;
		this.halfWidth = width * .5f;
		this.halfHeight = height * .5f;
		updatePoints();
		this.type = Shape2D.RECTANGLE;
	}

	@Override
	public void set(float x, float y, float width, float height) {
		this.pos.set(x, y);
		this.width = width;
		this.height = height;
		this.halfWidth = width * .5f;
		this.halfHeight = height * .5f;
		updatePoints();
	}

	@Override
	public void set(Vector2D pos, Vector2D size) {
		this.pos.set(pos);
		this.width = size.x;
		this.height = size.y;
		this.halfWidth = this.width * .5f;
		this.halfHeight = this.height * .5f;
		updatePoints();
	}

	@Override
	public void set(float x, float y) {
		this.pos.set(x, y);
		// Only the center moves; the corners follow at the same width and height.
		updatePoints();
	}

	@Override
	public void set(Vector2D v) {
		this.pos.set(v);
		updatePoints();
	}

	private void updatePoints() {
		// Corners go left-high, right-high, right-low, left-low around pos: pos (0,0), width 2,
		// height 4 gives (-1,2), (1,2), (1,-2), (-1,-2).
		this.points[0].set(this.pos.x - this.width * .5f, this.pos.y
				+ this.height * .5f);
		this.points[1].set(this.pos.x + this.width * .5f, this.pos.y
				+ this.height * .5f);
		this.points[2].set(this.pos.x + this.width * .5f, this.pos.y
				- this.height * .5f);
		this.points[3].set(this.pos.x - this.width * .5f, this.pos.y
				- this.height * .5f);
	}

	@Override
	public void setUVs() {
		// The texture corner (0,0) goes with points[0], and so on in the same order around the
		// shape.
		this.uvs[0].set(0f, 0f);
		this.uvs[1].set(1f, 0f);
		this.uvs[2].set(1f, 1f);
		this.uvs[3].set(0f, 1f);
	}

	@Override
	public String toString() {
		return "p0: " + points[0] + " / p1: " + points[1] + " / p2: "
				+ points[2] + " / p3: " + points[3];
	}

	/**
	 * copies newShape into this rectangle; returns null
	 * if newShape is not a rectangle
	 */
	@Override
	public Shape2D set(Shape2D newShape) {
		if (newShape.type != Shape2D.RECTANGLE) {
			return null;
		} else {
			// The base copy brings the corner points across already, so updatePoints is not needed
			// after the sizes are copied.
			super.set(newShape);
			this.width = ((Rectangle) newShape).width;
			this.height = ((Rectangle) newShape).height;
			this.halfWidth = ((Rectangle) newShape).halfWidth;
			this.halfHeight = ((Rectangle) newShape).halfHeight;
			return this;
		}
	}
}
