/*
 * Capsule defined by a center pos and two end points pos1 and pos2 at distance length, with a
 * radius around the segment. It is built from coordinates or from a particle's position and
 * velocity. It is later moved by set or update, which rebuild the ends from pos and length. With a
 * parent linked, update lays the segment along the parent's angle.
 */
package syvozo.android.gamelib.shapes;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

public class Capsule extends Shape2D {
	public float radius;
	public final Vector2D pos1 = new Vector2D();
	public final Vector2D pos2 = new Vector2D();
	public float length;
	/**
	 * Only the particle constructor sets this to true.
	 */
	public boolean velCapsule = false;
	public boolean posToPos2 = false;

	// creates a capsule from two position
	// vectors and a given radius
	public Capsule(float x1, float y1, float x2, float y2, float radius) {
		this.radius = radius;
		this.pos.set((x1 + x2) * .5f, (y1 + y2) * .5f);
		this.pos1.set(x1, y1);
		this.pos2.set(x2, y2);
		this.length = this.pos1.distance(this.pos2);
		this.type = CAPSULE;
	}

	// creates a capsule from a particle with
	// a given radius. the particle is used to
	// to set pos and velocity of the capsule
	public Capsule(Particle2D p, float radius) {
		// The ends are pos and pos plus velocity, so the length is the speed: vel (3,4) gives
		// length 5.
		this.pos.set(p.pos);
		this.pos1.set(this.pos);
		this.pos2.set(this.pos).add(p.vel);
		this.length = this.pos1.distance(this.pos2);
		this.radius = radius;
		// Linked after pos is set, so linkOffsetPos is zero and the capsule sits on the particle.
		linkTo(p);
		this.velCapsule = true;
		this.type = CAPSULE;
	}

	// default constructor: capsule from (0,0) to (0,1) with radius 1
	public Capsule() {
		this(0f, 0f, 0f, 1f, 1f);
	}

	public Capsule(Vector2D start, Vector2D end, float radius) {
		this(start.x, start.y, end.x, end.y, radius);
	}

	@Override
	public void set() {
		// Each end is the midpoint of a pair of outline points, 0 and 3 for pos1 and 1 and 2 for
		// pos2, so points needs at least four entries.
		pos1.set(points[0]).sub(points[3]).scale(.5f).add(points[3]);
		pos2.set(points[1]).sub(points[2]).scale(.5f).add(points[2]);

	}

	@Override
	public void set(Vector2D newCenterPos) {
		this.pos.set(newCenterPos);
		// Lays the segment level, centered on the new pos, dropping any earlier rotation; length
		// is reused, not recomputed.
		this.pos1.set(pos.x - length * .5f, pos.y);
		this.pos2.set(pos1.x + length, pos.y);
	}

	public void set(Vector2D start, Vector2D end, float radius) {
		pos1.set(start);
		pos2.set(end);

		this.pos.set(pos2).sub(pos1).scale(.5f).add(pos1);
		this.length = pos1.distance(pos2);
		this.radius = radius;
	}

	public void rotate(float angle) {
		// Each end is moved to be relative to pos, turned, and moved back, so the capsule spins
		// about its center.
		pos1.sub(pos).rotate(angle).add(pos);
		pos2.sub(pos).rotate(angle).add(pos);
	}

	public void update(Vector2D newPos) {
		if (parent != null) {
			// Unlike Shape2D.update, the link offset is added without being rotated by the
			// parent's angle.
			this.pos.set(this.linkOffsetPos).add(parent.pos);
			if (parent.angle != 0) {
				// Ends sit half a length either side of pos along the parent's angle. For length
				// 2, angle 0 and pos (5,5) they are (4,5) and (6,5).
				pos1.set(-length * .5f, 0f).rotate(parent.angle).add(pos);
				pos2.set(length * .5f, 0f).rotate(parent.angle).add(pos);
			} else {
				pos1.set(-length * .5f, 0f).add(pos);
				pos2.set(length * .5f, 0f).add(pos);
			}

		} else {
			this.pos.set(newPos);
			// update pos1 and pos2
			this.pos1.set(pos.x - length * .5f, pos.y);
			this.pos2.set(pos1.x + length, pos.y);
		}
	}
}
