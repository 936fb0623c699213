/*
 * A 2D game object that carries position, motion, size, scaling, rotation, tint, texture and state
 * data, and is used as a base class (several init overloads are left empty for subclasses).
 * update(deltaTime) ages it and moves it either by its own velocity and forces or, once linkTo has
 * given it a parent, along an offset that follows the parent's position, scaling and angle.
 * updateShape() then brings the collision shape's points up to date with pos, size, scaling and
 * angle, using the rotation helpers. It finishes through updateBoundingBox, which refreshes the
 * axis-aligned box and can register the particle with the world's collision grid. Messages are
 * passed on to an optional stateMachine.
 */
package syvozo.android.gamelib.particle;

import android.util.FloatMath;
import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.gfx.GameAnimation;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector3D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.physics.Contact2D;
import syvozo.android.gamelib.shapes.Box;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.gamelib.stateMachine.StateMachine;

import java.util.Random;

public class Particle2D implements MessageUser {

	/**
	 * A single static instance shared by every particle, so reseeding it changes the sequence for
	 * all of them.
	 */
	public static final Random random = new Random();
	/**
	 * Taken from screen.IDCounter by the GLScreen constructor; the other constructors leave it at
	 * 0.
	 */
	public int ID;

	/// class Data
	public final Vector2D pos = new Vector2D(0, 0);
	public final Vector2D vel = new Vector2D(0, 0);
	public final Vector2D acc = new Vector2D(0, 0);
	public final Vector2D dir = new Vector2D(0, 0);
	/**
	 * Starts at (0,-1), but setOrientation and rotateMatrixInPlace overwrite it with a (cos, sin)
	 * unit vector, and rotateMatrix turns it only while setOrientation is true.
	 */
	public final Vector2D orientation = new Vector2D(0, -1);
	/**
	 * Holds a (cos, sin) vector from setOrientationOffset(float); while it stays at (0,0),
	 * rotateMatrixInPlace clears the setOrientationOffset flag instead of applying it.
	 */
	public final Vector2D orientationOffset = new Vector2D(0, 0);
	public boolean setOrientation = false;
	public boolean setOrientationOffset = false;
	/**
	 * Shifts the shape built by updateShape relative to pos, in units of the scaled size; (0,0)
	 * centres the box on pos.
	 */
	public final Vector2D pivot = new Vector2D(0, 0);
	public final Vector2D size = new Vector2D(1, 1);
	public final Vector2D scaleVel = new Vector2D(0, 0);
	/**
	 * Multiplied into size by updateShape; a child linked with inheritScaling has it recomputed
	 * every update.
	 */
	public final Vector2D scaling = new Vector2D(1, 1);
	public float angle = 0;
	public float lastAngle = 0;
	public float angleVel;
	public float angleOffset = 0;

	public final Vector2D forces = new Vector2D(0, 0);
	public final Vector4D tint = new Vector4D(1, 1, 1, 1);
	/**
	 * -1 (or any value not above -1) means no limit; otherwise update deactivates the particle
	 * once age reaches this value.
	 */
	public float lifeSpan = -1;
	public float age;
	public int lastCollID;
	public float bounciness = 0;
	public float friction;
	public float springiness = 1;
	public int type;
	
	public boolean active;
	public boolean renderable;
	public boolean shadow;
	
	public boolean collision;
	public float mass;
	/**
	 * Only the constructor and set() keep this as 1 / mass; assigning mass directly leaves it
	 * stale.
	 */
	public float inverseMass;
	public boolean rotatable = true;
	public boolean movable = true;
	public boolean scalable = true;
	public boolean frozen;
	public boolean passive;
	public boolean touchable;
	/**
	 * Offsets from the parent that linkTo fills and update reads back; linkOffsetPos is also moved
	 * by vel while linked.
	 */
	public final Vector2D linkOffsetPos = new Vector2D(0, 0);
	public final Vector2D linkOffsetScaling = new Vector2D(0, 0);
	public float linkOffsetAngle;
	public boolean inheritPosition = true;
	public boolean inheritScaling = false;
	public boolean inheritRotation = true;
	public Particle2D parent;

	public GLTextureRegion texRegion;
	public GameAnimation anim;

	public boolean vertexColor = false;
	public boolean flipX = false;
	public boolean flipY = false;

	/**
	 * Four slots, each set to -1 by the constructor and copied by set(); updateBoundingBox passes
	 * the particle to the collision grid, which receives the whole object.
	 */
	public int[] cells = new int[4];
	public Contact2D contact; // Optional when needed

	public World2D world;
	public GLScreen screen;
	
	public float stateTime;
	public int phyState;
	public int gameState;
	public int displayState;
	public int group;
	public int localID;
	
	public boolean dataCH_b = false;
	public int dataCH_i = 0;
	public float dataCH_f = 0;

	public final Vector2D dataCH_2D = new Vector2D();
	public final Vector3D dataCH_3D = new Vector3D();
	public final Vector4D dataCH_4D = new Vector4D();
	
	public Particle2D dataCH_particle_A = null;
	public Particle2D dataCH_particle_B = null;
	public Shape2D dataCH_shape2D = null;
	public Box dataCH_box = null;
	
	public final Box boundingBox = new Box();
	public Shape2D bounds;

	/**
	 * Not computed here; update skips motion while this is true unless updateOffScreen is set, and
	 * updateBoundingBox skips grid registration unless collisionOffScreen is set.
	 */
	public boolean offScreen = false;
	/** Shall it continue updating while being offScreen? */
	public boolean updateOffScreen = false;
	public boolean collisionOffScreen = false;
	
	public boolean receiveMessage = false;

	/// Particle state Data Groups
	public final Vector4D fadeInColor = new Vector4D(1, 1, 1, 0);
	public final Vector4D fadeOutColor = new Vector4D(1, 1, 1, 0);
	public final Vector4D activeColor = new Vector4D(1, 1, 1, 1);
	public float fadeInTime = 2; 
	public float fadeOutTime = 2;
	public float displayTime = 0;
	
	/// State Identifiers
	public static final int DEAD = 0;
	public static final int ALIVE = 1;
	public static final int DYING = 2;
	public static final int HIT = 3;
	public static final int IS_TOUCHED = 4;
	public static final int ENTER = 5;
	public static final int EXIT = 6;
	public static final int SPECIAL_CASE = 7;

	/// Message Identifiers
	public static final int FADE_IN = 500;
	public static final int FADE_OUT = 501;
	public static final int ON = 502;
	public static final int OFF = 503;

	public static final int TOUCHPANEL = 901;
	public static final int BUTTON = 900;
	
	public static final int MAIN_MENU_GROUP = 801; 
	public static final int LEVEL_GROUP = 800;
	
	public static final int ZERO = 0;
	
	public int score;
	public float lastXpos = 0, lastYpos = 0;
	/**
	 * The -1 sentinels make the first updateShape take its full-rebuild branch, unless size or
	 * scaling is exactly -1.
	 */
	public float lastXsize = -1, lastYsize = -1;
	public float lastXscale = -1, lastYscale = -1;
	
	/// States
	public State state;
	public StateMachine stateMachine;
	
	/**
	 * Evaluated per instance, so a subclass gets its own simple class name.
	 */
	public String TAG = getClass().getSimpleName();

	static Shape2D rectangle = new Rectangle(1,1);

	/// rotation scratch values
	float rad;
	/**
	 * These and rad are per-instance scratch values that the rotation methods overwrite, so one
	 * rotation call clobbers the values left by another, for example setOrientationOffset inside
	 * setOrientation.
	 */
	float cos;
	float sin;
	float rotCos;
	float rotSin;
	float x1, y1, x2, y2, x3, y3, x4, y4;
	float xx1, yy1, xx2, yy2, xx3, yy3, xx4, yy4;
	// ---------------------------------------------------------------------------//

	public Particle2D() {
		// Uses the default 1x1 size, giving mass 0.5 and inverseMass 2; constructors that set size
		// afterwards leave these values unchanged.
		mass = size.x * size.y * 0.5f;
		// Keeps mass positive so the division below cannot divide by zero.
		if(mass <= 0) mass = 0.000001f;
		inverseMass = 1 / mass;
		
		// A new particle is inactive and non-colliding until init() or enter() sets active.
		active = collision = frozen = passive = false;
		renderable = shadow = true;
		gameState = Particle2D.ALIVE;
		displayState = Particle2D.ON;
		
		parent = null;

		texRegion = null;
		bounds = new Rectangle();
		shape = new Rectangle();
		// Every cell slot starts at -1 before any grid work.
		for (int i = 0; i < 4; i++) cells[i] = -1;
	}
	
	// ---------------------------------------------------------------------------//
	public Particle2D(World2D world) {
		this();
		this.world = world;
	}
	

	public Particle2D(GLScreen screen){
		this();
		// A null screen is allowed and leaves world null and ID 0; the screen's IDCounter is read
		// but not incremented here.
		this.world = screen != null ? screen.world : null;
		this.screen = screen;
		this.ID = screen != null ? screen.IDCounter : 0; 
	}
	// ---------------------------------------------------------------------------//
	public Particle2D(World2D world, GLScreen screen) {
		this();
		this.world = world;
		this.screen = screen;
	}
	// ---------------------------------------------------------------------------//
	public Particle2D(float x, float y) {
		this();
		pos.x = x;
		pos.y = y;
		size.x = 1;
		size.y = 1;
		// bounds is set to the given rectangle, then updateShape builds the shape points around
		// pos, because the sentinel last values force a rebuild.
		bounds.set(x, y, size.x, size.y);
		updateShape();
	}
	// ---------------------------------------------------------------------------//
	public Particle2D(float x, float y, float width, float height) {
		this();
		pos.x = x;
		pos.y = y;
		size.x = width;
		size.y = height;
		bounds.set(x, y, width, height);
		updateShape();
	}

	// ---------------------------------------------------------------------------//
	public Particle2D(float x, float y, float width, float height, GLTextureRegion texRegion) {
		this();
		pos.x = x;
		pos.y = y;
		size.x = width;
		size.y = height;
		this.texRegion = texRegion;
		bounds.set(x, y, width, height);
		updateShape();
	}

	// ---------------------------------------------------------------------------//
	public Particle2D(float x, float y, GLTextureRegion texRegion) {
		// texRegion must be non-null, since its width and height are read before delegating.
		this(x, y, texRegion.width, texRegion.height, texRegion);
	}

	// ---------------------------------------------------------------------------//
	public void init() {
		// Only marks the particle active; position and velocity keep whatever they held.
		active = true;
	}
	// ---------------------------------------------------------------------------//
	public void init(Vector2D pos) {
		// Sets the position first so the particle becomes active already at the new spot.
		this.pos.set(pos);
		init();
	}
	// ---------------------------------------------------------------------------//
	public void init(float x, float y) {
		pos.set(x, y);
		init();
	}
	// ---------------------------------------------------------------------------//
	public void init(Vector2D pos, Vector2D direction) {
		// should be overloaded
	}
	// ---------------------------------------------------------------------------//
	public void init(Particle2D p) {
		// should be overloaded
	}
	// ---------------------------------------------------------------------------//
	public void init(Particle2D p, float size) {
		// should be overloaded
	}
	// ---------------------------------------------------------------------------//
	public void enter() {
			active = true;
			
	}
	// ---------------------------------------------------------------------------//
	/** Explicitly deactivate the Particle */
	public void exit() {
			active = false;
	}
	// ---------------------------------------------------------------------------//
	/** Explicitly deactivate the Particle and sets its new coordinats */
	public void exit(Vector2D pos) {
			this.pos.set(pos);
			exit();
	}
	// ---------------------------------------------------------------------------//
	/** Should be overloaded from the child class */
	public void update(float deltaTime) {
		// age drives the lifeSpan check and stateTime is only accumulated here; both grow even for
		// frozen or off-screen particles, because those returns come later.
		age += deltaTime;
		stateTime += deltaTime;

		// kill particle if age > lifeSpan
		if (lifeSpan > -1 && age >= lifeSpan) {
			// Example: lifeSpan 2 with deltaTime 0.5 reaches age 2.0 on the fourth call; age
			// resets to 0 and the particle goes inactive without moving on that frame.
			age = 0;
			this.active = false;
			return;
		}

		// do not update Particles if they are offScreen;
		if(offScreen && !updateOffScreen) return;
		// do not update Particles if they are frozen exept when linked to a parent to update its lin offset position;
		if(frozen && parent == null) return;
		
		// A frozen child still reaches here and keeps following its parent, while a frozen
		// unlinked particle has already returned.
		if(parent != null){
			// update the particle via its link offset to the parent
			
			if(!parent.active) {
				// An inactive parent takes its children down with it on their next update.
				this.active = false;
				return;
			}
			
			/// Physics will not be done if the particle IS frozen;
			if(!frozen){
				// Velocity is updated before position, so the new velocity moves the offset this
				// frame; forces act as an acceleration and mass is not used.
				vel.x += forces.x * deltaTime;
				vel.y += forces.y * deltaTime;
				linkOffsetPos.x += vel.x * deltaTime;
				linkOffsetPos.y += vel.y * deltaTime;
			}
			// scale the offset position then rotate
			float scaledXpos = linkOffsetPos.x * parent.scaling.x;
			float scaledYpos = linkOffsetPos.y * parent.scaling.y;
			// local rotated particle
			if(parent.angle != 0){
				// Rotates the scaled offset counter-clockwise by the parent's angle before adding
				// the parent's position, so children orbit the parent's pos.
				rad = parent.angle * Vector2D.toRAD;
				cos = FloatMath.cos(rad);
				sin = FloatMath.sin(rad);
				
				pos.x = cos * scaledXpos - sin * scaledYpos + parent.pos.x;
				pos.y = sin * scaledXpos + cos * scaledYpos + parent.pos.y;
			}
			else {
				pos.x = scaledXpos + parent.pos.x;
				pos.y = scaledYpos + parent.pos.y;
			}
			
			// linkTo stored each offset as the child value minus the parent value, so adding the
			// parent back restores the child's value and tracks later parent changes.
			if(inheritRotation) angle = linkOffsetAngle + parent.angle;
			if(inheritScaling){
				// Example: child scaling 1 and parent scaling 2 at link time give offset -1; if
				// the parent grows to 3, the child's scaling becomes 2.
				scaling.x = linkOffsetScaling.x + parent.scaling.x;
				scaling.y = linkOffsetScaling.y + parent.scaling.y;
			}
			
			// angleVel is ignored while linked, and update never calls updateShape, so shape and
			// bounding box only follow when a caller runs updateShape.
			return;
		}
		// use the particles linear and external force
		else {
			
			/// Physics will not be done if the particle IS frozen;
			if(!frozen){
				// Same integration as the linked branch, but it moves pos directly.
				vel.x += forces.x * deltaTime;
				vel.y += forces.y * deltaTime;
				pos.x += vel.x * deltaTime;
				pos.y += vel.y * deltaTime;
				// Angle changes only with a non-zero angleVel; updateShape later notices the
				// difference from lastAngle.
				if (angleVel != 0) {
					angle += angleVel * deltaTime;
				}
			}
		}
	}

	// ---------------------------------------------------------------------------//
	public void render(GLSpriteBatcher batcher) {
		// The batcher reads whatever it needs from the particle itself, so render takes no
		// position or texture arguments.
		batcher.drawSprite(this);
	}

	// ---------------------------------------------------------------------------//
	public void checkCollision(float deltaTime){}
	// ---------------------------------------------------------------------------//
	public  Shape2D shape;
	
	/**
	 * Picks the cheapest of three updates by comparing current values against the last* fields: a
	 * full rebuild on size or scale change, a translation when pos moved (plus a delta rotation),
	 * or a delta rotation alone. Nothing happens when nothing changed.
	 */
	public void updateShape() {
		// Rebuilding from local coordinates avoids compounding float drift from repeated
		// incremental rotations whenever scale or size changes.
		if(scaling.x != lastXscale || scaling.y != lastYscale || size.x != lastXsize || size.y != lastYsize){
			final float xx = size.x * scaling.x;
			final float yy = size.y * scaling.y;
			final Vector2D pt[];
	 		// A plain four-sided shape without a vertex buffer is laid out as a box from size,
	 		// scaling and pivot, in the order top-left, top-right, bottom-right, bottom-left.
	 		if (shape.vertexBuffer == null && shape.sides == 4){
	 			pt = shape.points;
	 			// Example: size 2x4, scaling 1, pivot (0,0) give (-1,2),(1,2),(1,-2),(-1,-2);
	 			// pivot.x 0.5 moves x to the range -2..0, putting pos on the right edge.
	 			pt[0].x = -xx * (pivot.x + 0.5f);
	 			pt[0].y = yy * (0.5f - pivot.y);
	 			pt[1].x = xx * (0.5f - pivot.x);
	 			pt[1].y = yy * (0.5f - pivot.y);
	 			pt[2].x = xx * (0.5f - pivot.x);
	 			pt[2].y = -yy * (0.5f + pivot.y);
	 			pt[3].x = -xx * (0.5f + pivot.x);
	 			pt[3].y = -yy * (0.5f + pivot.y);
 			}
 			else {
				// Shapes with a vertex buffer are scaled per axis from their stored vertices; size
				// and pivot are not used on this path.
				for ( int i = 0; i < shape.sides; i++){
 					shape.points[i].x = shape.vertexBuffer[i].x * scaling.x;
 					shape.points[i].y = shape.vertexBuffer[i].y * scaling.y;
 				}
 			}
			// Rotation runs about the origin while the points are still local and uses the full
			// angle; pos is added afterwards so the shape turns about pos.
			if(angle != 0) rotateMatrixInPlace();
			for(Vector2D sp: shape.points){
				sp.x += pos.x;
				sp.y += pos.y;
			}
			updateBoundingBox();
			lastXpos = pos.x;
			lastYpos = pos.y;
			lastXsize = size.x;
			lastYsize = size.y;
			lastXscale = scaling.x;
			lastYscale = scaling.y;
			lastAngle = angle;
			return;
		}
		// Example: pos moving from (3,4) to (5,4) adds 2 to every point's x, with no recomputation
		// from size.
		if(pos.x != lastXpos || pos.y != lastYpos){
			float xx = pos.x - lastXpos;
			float yy = pos.y - lastYpos;
			for(Vector2D sp: shape.points){
				sp.x += xx;
				sp.y += yy;
			}
			// The rotation runs after the translation because rotateMatrix turns points about the
			// current pos; lastAngle is updated afterwards because rotateMatrix reads it to find
			// the change.
			if(angle != lastAngle){
				rotateMatrix();
				lastAngle = angle;
			}
			updateBoundingBox();
			lastXpos = pos.x;
			lastYpos = pos.y;
			return;
		}
		// A pure rotation in place turns the existing points by angle - lastAngle around pos.
		if(angle != lastAngle){
			rotateMatrix();
			lastAngle = angle;
			updateBoundingBox();
			return;
		}
		
 	}

	// ---------------------------------------------------------------------------//
	public void updateBoundingBox() {
		// With no rotation, the box corners come directly from points 0 and 2, which updateShape
		// lays out as top-left and bottom-right.
		if(angle == 0 && shape.sides == 4){
			boundingBox.origin.x = shape.points[0].x;
			boundingBox.origin.y = shape.points[0].y;
			boundingBox.ending.x = shape.points[2].x;
			boundingBox.ending.y = shape.points[2].y;
		}
		else {
		// Seeding both corners from point 0 lets each axis use else-if, since one value cannot be
		// below the minimum and above the maximum at once.
		boundingBox.origin.x = boundingBox.ending.x = shape.points[0].x;
		boundingBox.origin.y = boundingBox.ending.y = shape.points[0].y;
		for(Vector2D sp: shape.points){
			if(sp.x < boundingBox.origin.x) boundingBox.origin.x = sp.x;
			else if(sp.x > boundingBox.ending.x) boundingBox.ending.x = sp.x;
			// origin keeps the largest y and ending the smallest, matching the top-left and
			// bottom-right corners of the fast path.
			if(sp.y > boundingBox.origin.y) boundingBox.origin.y = sp.y;
			else if(sp.y < boundingBox.ending.y) boundingBox.ending.y = sp.y;
		}}
		// Registration needs collision enabled and a world with a grid; off-screen particles
		// register only when collisionOffScreen is set.
		if(collision && world != null && world.collisionGrid != null && (collisionOffScreen || !offScreen)){
			world.collisionGrid.setGridCell(this);
		}
	}	
		
	// ---------------------------------------------------------------------------//
	/**
	 * sets pos, scaling and angle to the particle added to Particle2D parent.
	 */
	public void linkTo(Particle2D parent) {
		// Offsets are measured from the parent's pos, its pivot point, as update() adds them back.
		// Parent at (10,0) with pivot (0.5,0) and a child at (12,1) give offset (2,1).
		this.parent = parent;
		
		// make pivot location the referencepoint
		linkOffsetPos.set(pos).sub(parent.pos);
		// Stored as a difference because update adds the parent's scaling back when inheritScaling
		// is set.
		linkOffsetScaling.set(scaling).sub(parent.scaling);
		// Example: child angle 30 and parent angle 10 store 20, so a parent later at 40 gives the
		// child 60 when inheritRotation is set.
		linkOffsetAngle = angle - parent.angle;
	}
	// ---------------------------------------------------------------------------//
	public void unlink(){ parent = null; }
	// ---------------------------------------------------------------------------//
	public Particle2D set(Particle2D newParticle) {
		// Copies state field by field into this particle's existing vectors and returns this for
		// chaining; ID, world, screen, stateMachine and anim are not touched.
		pos.set(newParticle.pos);
		vel.set(newParticle.vel);
		acc.set(newParticle.acc);
		dir.set(newParticle.dir);
		pivot.set(newParticle.pivot);
		size.set(newParticle.size);
		scaleVel.set(newParticle.scaleVel);
		angle = newParticle.angle;
		angleVel = newParticle.angleVel;
		forces.set(newParticle.forces);
		tint.set(newParticle.tint);
		lifeSpan = newParticle.lifeSpan;
		age = newParticle.age;
		lastCollID = newParticle.lastCollID;
		bounciness = newParticle.bounciness;
		friction = newParticle.friction;
		springiness = newParticle.springiness;
		type = newParticle.type;
		
		active = newParticle.active;
		collision = newParticle.collision;
		frozen = newParticle.frozen;
		passive = newParticle.passive;
		touchable = newParticle.touchable;
		
		renderable = newParticle.renderable;
		shadow = newParticle.shadow;
		mass = newParticle.mass;
		
		inverseMass = newParticle.inverseMass;
		// parent and texRegion are assigned as references, so the copy stays linked to the same
		// parent and draws the same region.
		parent = newParticle.parent;
		linkOffsetPos.set(newParticle.linkOffsetPos);
		inheritPosition = newParticle.inheritPosition;
		inheritScaling = newParticle.inheritScaling;
		inheritRotation = newParticle.inheritRotation;
		texRegion = newParticle.texRegion;
		vertexColor = newParticle.vertexColor;

		for (int i = 0; i < cells.length; i++) {
			cells[i] = newParticle.cells[i];
		}
		// contact is copied only when both particles already have one; a null contact is never
		// created here.
		if (contact != null && newParticle.contact != null)
		contact.set(newParticle.contact);

		stateTime = newParticle.stateTime;
		phyState = newParticle.phyState;
		gameState = newParticle.gameState;
		dataCH_b = newParticle.dataCH_b;
		dataCH_i = newParticle.dataCH_i;
		dataCH_f = newParticle.dataCH_f;
		dataCH_2D.set(newParticle.dataCH_2D);
		dataCH_3D.set(newParticle.dataCH_3D);
		dataCH_4D.set(newParticle.dataCH_4D);
		bounds.set(newParticle.bounds);
		shape.set(newParticle.shape);
		// The copied points belong to the source's last values, so updateShape() starts from those.
		lastXpos = newParticle.lastXpos; lastYpos = newParticle.lastYpos;
		lastXsize = newParticle.lastXsize; lastYsize = newParticle.lastYsize;
		lastXscale = newParticle.lastXscale; lastYscale = newParticle.lastYscale;
		lastAngle = newParticle.lastAngle;
		score = newParticle.score;
		offScreen = newParticle.offScreen;
		return this;
	}

	// ---------------------------------------------------------------------------//
	public void rotateRect() {

		// Needs at least four shape points; it turns them about pos by the absolute angle, unlike
		// rotateMatrix, which uses the change since lastAngle.
		x1 = shape.points[0].x - pos.x;
		y1 = shape.points[0].y - pos.y;
		x2 = shape.points[1].x - pos.x;
		y2 = shape.points[1].y - pos.y;
		x3 = shape.points[2].x - pos.x;
		y3 = shape.points[2].y - pos.y;
		x4 = shape.points[3].x - pos.x;
		y4 = shape.points[3].y - pos.y;

		rad = angle * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);

		xx1 = x1 * cos - y1 * sin;
		yy1 = x1 * sin + y1 * cos;
		xx2 = x2 * cos - y1 * sin;
		yy2 = x2 * sin + y1 * cos;
		xx3 = x2 * cos - y3 * sin;
		yy3 = x2 * sin + y3 * cos;
		xx4 = x1 * cos - y3 * sin;
		yy4 = x1 * sin + y3 * cos;

		shape.points[0].x = xx1 + pos.x;
		shape.points[0].y = yy1 + pos.y;
		shape.points[1].x = xx2 + pos.x;
		shape.points[1].y = yy2 + pos.y;
		shape.points[2].x = xx3 + pos.x;
		shape.points[2].y = yy3 + pos.y;
		shape.points[3].x = xx4 + pos.x;
		shape.points[3].y = yy4 + pos.y;

	}
	
	// ---------------------------------------------------------------------------//
	public void rotateMatrix() {
		// Uses only the change since lastAngle, so callers must update lastAngle after calling it,
		// as updateShape does.
		rad = (angle - lastAngle) * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotCos = 1 * cos;
		rotSin = 1 * sin;
		// rotate the orientation vector;
		
		if(setOrientation){
			// The orientation vector is turned by the same delta as the points, but only when
			// setOrientation is true.
			x1 = orientation.x;
			y1 = orientation.y;
			orientation.x = -rotSin * y1 + rotCos * x1;
			orientation.y = rotSin * x1 + rotCos * y1;
		}
		// rotate all the points
		for(Vector2D sp: shape.points){
			// Example: if the change converts to rad = π/2, a point offset (1,0) from pos becomes
			// (0,1) from pos.
			x1 = sp.x - pos.x;
			y1 = sp.y - pos.y;
			sp.x = -rotSin * y1 + rotCos * x1 + pos.x;
			sp.y = rotSin * x1 + rotCos * y1 + pos.y;
		}
	}

	// ---------------------------------------------------------------------------//
	public void setOrientationOffset(float angleOffset) {
		// Stores the offset as a unit (cos, sin) vector; the setOrientationOffset flag is left as
		// it is, and rotateMatrixInPlace applies the vector only while that flag is true.
		rad = Vector2D.toRAD * angleOffset;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotCos = 1 * cos;
		rotSin = 1 * sin;
		
		// Example: an offset of 0 stores (1,0), which rotateMatrixInPlace then treats as a real
		// rotation because it is not (0,0).
		orientationOffset.set(rotCos,rotSin);
	}

	// ---------------------------------------------------------------------------//
	public void setOrientation(float angle, float offset) {
		// Replaces orientation with the unit vector of angle, then turns it by offset; angle 0
		// with offset 0 gives (1,0), not the default (0,-1).
		rad = Vector2D.toRAD * angle;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotCos = 1 * cos;
		rotSin = 1 * sin;
		
		orientation.set(rotCos,rotSin);
		// orientation is stored before setOrientationOffset runs, because that call overwrites the
		// shared rad, cos, sin, rotCos and rotSin.
		if(offset != 0){
			setOrientationOffset(offset);
			x1 = orientation.x;
			y1 = orientation.y;
			orientation.x = -orientationOffset.y * y1 + orientationOffset.x * x1;
			orientation.y = orientationOffset.y * x1 + orientationOffset.x * y1;
		}
	}

	// ---------------------------------------------------------------------------//
	public void rotateMatrixInPlace() {
		// Called from updateShape's rebuild while points are still relative to pos, so it rotates
		// about the origin by the full angle rather than a delta.
		rad = angle * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotCos = 1 * cos;
		rotSin = 1 * sin;
		for(Vector2D sp: shape.points){
			x1 = sp.x;
			y1 = sp.y;
			sp.x = -rotSin * y1 + rotCos * x1;
			sp.y = rotSin * x1 + rotCos * y1;
		}
		if(setOrientation){
			//rotate the orientation vector explicitly;
			orientation.set(rotCos, rotSin);
			if(setOrientationOffset){
				// orientationOffset starts at (0,0), so setting the flag without calling
				// setOrientationOffset(float) first leads to the flag being cleared here.
				if(orientationOffset.x == 0 && orientationOffset.y == 0) { 
					// reset setOrientationOffset to false since the offset runs on 00000 which means it is redundant to rotate twice plus it avoids 00000 to round to small values.
				if(D.log) Log.d("p rot matrix in place"," orientationOffset is 00000000... disable setOrientationOffset");
				 setOrientationOffset = false; 
				 }
				else {
					x1 = orientation.x;
					y1 = orientation.y;
					orientation.x = -orientationOffset.y * y1 + orientationOffset.x * x1;
					orientation.y = orientationOffset.y * x1 + orientationOffset.x * y1;
				}
			}
		}
	}
	// ---------------------------------------------------------------------------//
	@Override
	public boolean onMessage(Message msg) {
		// Without a state machine, messages are reported as not handled.
		if(stateMachine != null){
			return stateMachine.onMessage(msg);
		}
		return false;
	}
	// ---------------------------------------------------------------------------//
	@Override
	public String toString() {
		// Combines ID with the bounds' own string form.
		return ID + "- " + bounds;
	}
	// ----------------------------------------------------------------------------//
	@Override
	public boolean active() {
		// Returns the field directly, so it reflects init, enter, exit and lifeSpan expiry in
		// update.
		return active;
	}

}
