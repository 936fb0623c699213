/*
 * Legacy axis-aligned box kept as two corner vectors plus a width and height, with no shape base
 * class and no type code. Each setter writes the corners and the size together, so they agree
 * right after the call; code that edits origin or ending directly must also fix width and height.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;

public class BoxOld {
	public final Vector2D origin;
	public final Vector2D ending;
	public float width, height;

	public BoxOld() {
		origin = new Vector2D();
		ending = new Vector2D();
	}

	public BoxOld(float x, float y, float width, float height) {
		this.origin = new Vector2D(x, y);
		this.ending = new Vector2D(x + width, y + height);
		this.width = width;
		this.height = height;
	}

	/**
	 * resizes box around its center, then sets
	 * ending from origin + width/height.
	 */
	public void set(float width, float height) {
		// Grows or shrinks by the change in size, moving origin back by half of it. Example: width
		// 2 to 4 moves origin.x by -1 and puts ending.x at origin.x + 4.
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
		// Here ending lies height below origin, while the four-value constructor puts it height
		// above.
		this.ending.y = this.origin.y - height;

		this.width = width;
		this.height = height;

	}

	public void set(Vector2D v1, Vector2D v2) {
		this.origin.x = v1.x;
		this.origin.y = v1.y;
		this.ending.x = v2.x;
		this.ending.y = v2.y;
		// Width and height are signed differences, so they go negative when v2 lies left of or
		// below v1.
		this.width = v2.x - v1.x;
		this.height = v2.y - v1.y;

	}

	public void set(Vector2D pPos) {
		// Centers the box on pPos with the current size: width 4, height 2 at (10,10) gives origin
		// (8,11) and ending (12,9).
		this.origin.x = pPos.x - this.width * .5f;
		this.origin.y = pPos.y + this.height * .5f;
		this.ending.x = this.origin.x + this.width;
		this.ending.y = this.origin.y - this.height;

	}

	public String toString() {
		return origin.x + "/" + origin.y + "//" + ending.x + "/" + ending.y
				+ "//" + width + "/" + height;
	}

}
