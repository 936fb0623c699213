package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

/***********************************
 * origin and ending represent the corners
 * of the box while width and height are really
 * its width and height. using two types of
 * vars to avoid errors, because the diffenrence
 * between box's origin and ending is used to 
 * represent the boxes height and width. if some
 * of these vars change update() should be called.
 **********************************/
public class Box extends Shape2D {
	/**
	 * Origin and ending are the two stored corners; width and height must be kept in step with
	 * them by update() or one of the setters.
	 */
	public final Vector2D origin;
	public final Vector2D ending;
	public float width, height;

	public Box() {
		origin = new Vector2D();
		ending = new Vector2D();
		this.type = BOX;
	}

	public Box(float x, float y, float width, float height) {
		this.origin = new Vector2D(x, y);
		this.ending = new Vector2D(x + width, y + height);
		this.width = width;
		this.height = height;
		this.type = BOX;
	}

	/**
	 * resizes box around its center, then sets
	 * ending from origin + width/height.
	 */
	public void set(float width, float height) {
		// Half of the size change comes off origin so the center stays put: growing width from 4
		// to 6 moves origin.x left by 1.
		float ww = width - this.width;
		float hh = height - this.height;
		this.origin.x = this.origin.x - ww * .5f;
		this.origin.y = this.origin.y - hh * .5f;
		this.ending.x = this.origin.x + width;
		this.ending.y = this.origin.y + height;
		this.width = width;
		this.height = height;
	}

	public void set(float x, float y, float width, float height) {
		this.origin.x = x;
		this.origin.y = y;
		this.ending.x = this.origin.x + width;
		this.ending.y = this.origin.y - height;

		this.width = width;
		this.height = height;

	}

	public void set(Vector2D v1, Vector2D v2) {
		this.origin.x = v1.x;
		this.origin.y = v1.y;
		this.ending.x = v2.x;
		this.ending.y = v2.y;
		// Width and height are taken signed, so they are negative when v2 lies left of or below
		// v1.
		this.width = v2.x - v1.x;
		this.height = v2.y - v1.y;

	}

	/**
	 * Centers the box on pPos at its current size, with origin on the larger y.
	 */
	public void set(Vector2D pPos) {
		this.origin.x = pPos.x - this.width * .5f;
		this.origin.y = pPos.y + this.height * .5f;
		this.ending.x = this.origin.x + this.width;
		this.ending.y = this.origin.y - this.height;

	}

	/**
	 * Call after moving origin or ending directly. Math.abs keeps width and height non-negative
	 * whichever corner is larger.
	 */
	public void update() {
		this.width = Math.abs(this.ending.x - this.origin.x);
		this.height = Math.abs(this.origin.y - this.ending.y);
	}

	@Override
	public String toString() {
		return origin + " // " + ending + " // " + width + "/" + height;
	}

}
