/*
 * Base for 2D shapes, holding a center pos, per-vertex points, uvs, normals and colors, and an
 * optional link to a Particle2D parent. The number of sides fixes every per-vertex array length at
 * construction. When linked, set and update place the shape from the parent's position and angle
 * plus a stored offset, and ignore the position passed in. Point rotation uses cos and sin held in
 * fields, so rotatePoint must be called before rotatePoints.
 */
package syvozo.android.gamelib.shapes;

import android.util.FloatMath;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;

public abstract class Shape2D extends Shape {
	/**
	 * Type codes kept in type; subclasses set their own in their constructors.
	 */
	public static final int BOX = 98;
	public static final int CAPSULE = 7;
	public static final int CIRCLE = 2;
	public static final int HEXAGON = 6;
	public static final int PENTAGON = 5;
	public static final int POLYGON = 99;
	public static final int RECTANGLE = 4;
	public static final int TRIANGLE = 3;
	public static final int WALL = 100;
	public static final int v2D = 0;
	public static final int v3D = 1;

	public float angle;
	public Vector2D[] vertexBuffer;
	public int vertexType = Shape2D.v2D; //0=2D / 1=3D
	public int type = Shape2D.RECTANGLE;
	public int sides = 4;
	public Particle2D parent = null;
	public final Vector2D linkOffsetPos = new Vector2D();
	public final Vector2D pos = new Vector2D();
	public final Vector2D pivot = new Vector2D();
	public final Vector2D size = new Vector2D();
	public Vector2D[] points, uvs, normals;
	public Vector4D[] color;

	public boolean rotatable = false;

	public Shape2D(int sides) {
		this.sides = sides;
		points = new Vector2D[sides];
		uvs = new Vector2D[sides];
		normals = new Vector2D[sides];
		// Every color starts with all four parts at 1.
		color = new Vector4D[sides];
		for (int i = 0; i < sides; i++) {
			points[i] = new Vector2D();
			uvs[i] = new Vector2D();
			normals[i] = new Vector2D();
			color[i] = new Vector4D(1f, 1f, 1f, 1f);
		}
	}

	public Shape2D() {
		this(4);
	}

	public void set(Vector2D newPos) {
		if (parent != null) {
			// setting offset to parents pivot point
			pos.set(linkOffsetPos.x - parent.pivot.x * parent.size.x,
					linkOffsetPos.y - parent.pivot.y * parent.size.y).rotate(
					parent.angle).add(parent.pos);

			this.angle = parent.angle;
		} else {
			this.pos.set(newPos);
		}
	}

	public void set() {
		// do nothing atm

	}

	public void set(float x, float y) {
		this.pos.set(x, y);
	}

	public void set(float x, float y, float width, float height) {
		// Width and height are ignored here; subclasses that keep a size override this.
		this.pos.set(x, y);
	}

	// should not be used, as shapes dont have width and height automatically
	public void set(Vector2D pos, Vector2D size) {
		this.pos.set(pos);
	}

	public void setUVs() {
		// do...nothing...
	}

	public void update(Vector2D newPos) {
		if (parent != null) {
			this.pos.set(this.linkOffsetPos);
			// When the parent's angle is 0 the offset is not turned and this.angle keeps its last
			// value.
			if (parent.angle != 0) {
				pos.rotate(parent.angle);
				this.angle = parent.angle;
			}
			this.pos.add(parent.pos);
		} else {
			this.pos.set(newPos);
		}
	}

	public void linkTo(Particle2D parent) {
		this.parent = parent;
		// Stores the current distance from the parent, so the shape should be placed before
		// linking.
		this.linkOffsetPos.set(this.pos).sub(parent.pos);
	}

	public void unlink() {
		this.parent = null;
	}

	/**
	 * Set by rotatePoint and read by rotatePoints; all start at 0, so rotatePoints before any
	 * rotatePoint would move every point onto pos.
	 */
	float rad, cos, sin;

	// rotates all points around pos using the last computed cos/sin
	public void rotatePoints() {
		for (Vector2D p : points) {
			p.sub(pos);
			float xx = p.x * cos - p.y * sin;
			p.y = p.x * sin + p.y * cos;
			p.x = xx;
			p.add(pos);
		}
	}

	public void rotatePoint(int pointID, Vector2D pivot, float angle) {

		// Angle is scaled by Vector2D.toRAD before taking cos and sin.
		rad = Vector2D.toRAD * angle;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);

		points[pointID].sub(pivot);
		float xx = points[pointID].x * cos - points[pointID].y * sin;
		float yy = points[pointID].x * sin + points[pointID].y * cos;
		points[pointID].set(xx, yy).add(pivot);
	}

	public void rotatePoint(int pointID, float angle) {
		rad = Vector2D.toRAD * angle;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		// No pivot here: the point is turned about (0,0), not about pos.
		float xx = points[pointID].x * cos - points[pointID].y * sin;
		float yy = points[pointID].x * sin + points[pointID].y * cos;
		points[pointID].set(xx, yy);
	}

	public void applyPivot(Vector2D pivot) {
		for (Vector2D p : points) {
			// Shifts every point by the given vector.
			p.add(pivot);
		}
	}

	public void rotate(float angle) {

	}

	@Override
	public String toString() {
		return "type: " + type + " - " + pos;
	}

	/**
	 * copies newShape into this shape; returns null
	 * if the number of sides differs
	 * 
	 * @param newShape
	 * @return this shape, or null
	 */
	public Shape2D set(Shape2D newShape) {
		// Equal sides means the arrays of both shapes are the same length, so the loop stays in
		// bounds.
		if (newShape.sides == this.sides) {
			this.sides = newShape.sides;

			for (int i = 0; i < this.sides; i++) {
				this.points[i].set(newShape.points[i]);
				this.uvs[i].set(newShape.uvs[i]);
				this.normals[i].set(newShape.normals[i]);
				this.color[i].set(newShape.color[i]);
			}
			this.type = newShape.type;
			this.pos.set(newShape.pos);
			this.pivot.set(newShape.pivot);
			this.size.set(newShape.size);
			this.angle = newShape.angle;
			// The parent is shared, not copied, so both shapes follow the same particle.
			this.parent = newShape.parent;
			this.linkOffsetPos.set(newShape.linkOffsetPos);
			return this;
		} else {
			return null;
		}
	}
}
