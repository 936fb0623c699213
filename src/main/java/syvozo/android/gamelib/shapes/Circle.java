/*
 * Circle shape given by pos and radius, with type set to CIRCLE by every constructor. The copy
 * method accepts only other circles.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

/******************************************************************************
 * Circle shape
 *****************************************************************************/
public class Circle extends Shape2D {
	public float radius;

	public Circle() {
		this.pos.set(0, 0);
		this.radius = 1f;
		this.type = Shape2D.CIRCLE;
	}

	public Circle(float x, float y, float radius) {
		this.radius = radius;
		this.pos.set(x, y);
		this.type = Shape2D.CIRCLE;
	}

	public Circle(Vector2D pos, float radius) {
		this.pos.set(pos);
		this.radius = radius;
		this.type = Shape2D.CIRCLE;
	}

	@Override
	public void set(float x, float y) {
		this.pos.set(x, y);
	}

	public void set(Vector2D pos, float radius) {
		this.pos.set(pos);
		this.radius = radius;
	}

	public void set(float x, float y, float radius) {
		this.pos.set(x, y);
		this.radius = radius;
	}

	public Shape2D set(Shape2D newShape) {
		// Checking the type code first makes the cast to Circle below succeed; a non-circle leaves
		// this unchanged and yields null.
		if (newShape.type != Shape2D.CIRCLE) {
			return null;
		} else {
			// Only position, pivot, size, angle, radius and link are copied; the points, uvs,
			// normals and colors of this circle are left as they are.
			this.pos.set(newShape.pos);
			this.pivot.set(newShape.pivot);
			this.size.set(newShape.size);
			this.angle = newShape.angle;
			this.radius = ((Circle) newShape).radius;
			// The parent reference is shared, so both circles follow the same particle.
			this.parent = newShape.parent;
			this.linkOffsetPos.set(newShape.linkOffsetPos);
			return this;
		}
	}
}
