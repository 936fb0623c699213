/*
 * Models a 2D particle with position, velocity, size, scale, pivot and rotation, and keeps a
 * world-space vertex outline and a bounding box in step with them. update advances age and, unless
 * the particle has expired or is skipped off screen, adds forces to velocity and then velocity to
 * position. updateShape is a separate call that refreshes the outline from cached last values: it
 * rebuilds vertices only when size or scale changes, and otherwise just translates or rotates by
 * the change since the last call. The rotation helpers share scratch float fields on the instance,
 * and set copies another particle together with its cached values.
 */
package syvozo.android.gamelib.particle;

import android.util.FloatMath;
import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.physics.Contact2D;
import syvozo.android.gamelib.shapes.Box;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;
import syvozo.android.gamelib.stateMachine.Message;

public class Particle2Dx extends Particle {

	//LOCATION, VELOCITY, ACCELERATION
	public final Vector2D pos = new Vector2D(0f,0f);	
	public final Vector2D vel = new Vector2D(0f,0f);

	public final Vector2D acc = new Vector2D(0f,0f);	
	public final Vector2D dir = new Vector2D(0f,0f);

	//used to set a constant default direction (1,0) is right, (0,-1) is down.
	//use in conjuction with setOrientation to orient the particles towards the direction of movement
	public final Vector2D orientation = new Vector2D(0,-1);
	/**
	 * Holds the cosine and sine of an offset angle, written by setOrientationOffset, which
	 * rotateMatrixInPlace and setOrientation multiply into orientation like a complex number.
	 */
	public final Vector2D orientationOffset = new Vector2D(0,0);
	/**
	 * When true, rotateMatrix turns orientation by the same angle change as the shape, and
	 * rotateMatrixInPlace resets orientation from the full angle.
	 */
	public boolean setOrientation = false;
	public boolean setOrientationOffset = false;
	
	/**
	 * Shifts the quad against pos as a fraction of its scaled size: (0,0) centres it on pos, while
	 * pivot (0.5,0.5) gives x from -width to 0 and y from 0 to -height, so pos sits on the right
	 * and top edges.
	 */
	public final Vector2D pivot = new Vector2D(0,0);
	public final Vector2D size = new Vector2D(1f,1f);
	public final Vector2D scaleVel = new Vector2D(0f,0f);
	public final Vector2D scaling = new Vector2D(1f,1f); // can be used for non-uniform scaling
	public float angle = 0f;
	public float lastAngle = 0f; // if equal to angle, skip shape rotation: no change
	public float angleOffset = 0f;
	public float angleVel;
	public Contact2D contact;

	public final Vector2D forces = new Vector2D(0f, 0f);
	public final Vector2D linkOffsetPos = new Vector2D(0,0);		
	public final Box boundingBox = new Box();
	
	public final Vector4D fadeInColor = new Vector4D(1f,1f,1f,0f);
	public final Vector4D fadeOutColor = new Vector4D(1f,1f,1f,0f);
	public final Vector4D activeColor = new Vector4D(1f,1f,1f,1f);
	public float fadeInTime = 2f;
	public float fadeOutTime = 2f;
	public float displayTime = 0.0f; // if timed, this is how long it remains without fading

	public float lastXpos = 0f;
	public float lastYpos = 0f;
	/**
	 * Size and scale caches start at -1 so the first updateShape sees a change and builds the
	 * vertices from scratch.
	 */
	public float lastXsize = -1f;
	public float lastYsize = -1f;
	public float lastXscale = -1f;
	public float lastYscale = -1f;

	public Shape2D bounds;
	public Shape2D shape;

	public Particle2Dx() {
		// Mass comes from the default 1x1 size, giving 0.5. The clamp keeps mass positive so
		// inverseMass stays finite.
		mass = (size.x * size.y) * 0.5f;
		if ( mass <= 0f ) mass = 0.000001f;
		inverseMass = 1f/mass;
		active = false;
		renderable = true;
		shadow = true;
		collision = false;
		frozen = false;
		passive = false;
		gameState = Particle2D.ALIVE;
		parent = null;
		texRegion = null;

		bounds = new Rectangle();
		shape = new Rectangle();

		for(int i = 0; i < 4; i++ ) cells[i] = -1; // disable 4 quadrants
	}
	
	public Particle2Dx(World2D world) { 
		this();
		this.world = world;
	}
	
	public Particle2Dx(GLScreen glScreen) { 
		this();
		// A null screen leaves world null and ID 0.
		this.world = glScreen != null ? glScreen.world : null;
		this.screen = glScreen;
		// The ID is read from the screen's counter; this constructor does not advance it.
		this.ID = (glScreen != null ? glScreen.IDCounter : 0);
	}
	
	public Particle2Dx(World2D world, GLScreen glScreen) { 
		this();
		this.world = world;
		this.screen = glScreen;
	}
	
	public Particle2Dx(float x, float y)	{
		this();
		pos.x = x;
		pos.y = y;
		size.x = 1f;
		size.y = 1f;
		// bounds gets the raw rectangle, while updateShape builds the outline in shape, which the
		// -1 caches force to happen here.
		bounds.set(pos.x, pos.y, size.x, size.y);
		updateShape();
	}

	public Particle2Dx(float x, float y, float width, float height) {
		this();
		pos.x = x;
		pos.y = y;
		size.x = width;
		size.y = height;
		bounds.set(pos.x, pos.y, size.x, size.y);
		updateShape();
	}

	public Particle2Dx(float x, float y, float width, float height, GLTextureRegion textureRegion) {
		this();
		pos.x = x;
		pos.y = y;
		size.x = width;
		size.y = height;
		this.texRegion = textureRegion;
		bounds.set(pos.x, pos.y, size.x, size.y);
		updateShape();
	}
	
	public Particle2Dx(float x, float y, GLTextureRegion texRegion) {
		// texRegion must be non-null, because its width and height become the particle size.
		this(x, y, texRegion.width, texRegion.height, texRegion);
	}


	public void init () { active = true; }
	public void init (Vector2D p) { pos.set(p); init(); }
	public void init (float x, float y) { pos.set(x, y); init();}
	/**
	 * These overloads have empty bodies, so unlike the ones above they do not set active.
	 */
	public void init (Vector2D p, Vector2D target) { } //TEMPLATE
	public void init (Particle2Dx p) { }//TEMPLATE
	public void init (Particle2Dx p, float target) { }//TEMPLATE
	
	public void enter () { active = true; }
	public void exit () { active = false; }
	public void exit (Vector2D p) { pos.set(p); exit();}

	/**
	 * Age and stateTime grow even when movement is skipped. A negative lifeSpan at or below -1
	 * means no expiry. For example, with lifeSpan 2 and steps of 0.5, the fourth call resets age
	 * to 0 and deactivates the particle. This method does not call updateShape.
	 */
	public void update(float deltaTime) {	
		
		age += deltaTime;
		stateTime += deltaTime;

		if ( lifeSpan > -1.0f && age >= lifeSpan) {
			age = 0.0f;
			active = false;
		} else if ( !offScreen || updateOffScreen ) {
			if ( frozen == false || parent != null ) { // frozen particles only move when linked to a parent
				//acceleration
				vel.x += forces.x * deltaTime;
				vel.y += forces.y * deltaTime;

				//movement
				pos.x += vel.x * deltaTime;
				pos.y += vel.y * deltaTime;
			}
		}
	}
	
	public void render(GLSpriteBatcher batcher) {	}
	public void render(GLSpriteBatcher batcher, GLTextureRegion texRegion) {	}
	public void render(GLSpriteBatcher batcher, float gameTime) {	}
	
	public void checkCollision(float deltaTime) { }
	

	//update vertices ONLY if data changed
	public void updateShape() {	
		// A change of size or scale forces a full rebuild from local coordinates. That rebuild
		// also takes in any change of position or angle, so the method returns after it.
		if (scaling.x != lastXscale || scaling.y != lastYscale ||size.x != lastXsize || size.y != lastYsize ) {
			float tmpX = size.x * scaling.x; //non-uniform scaling
			float tmpY = size.y * scaling.y;
			
			// Builds corners clockwise from top-left, with y pointing up. For size 2x1, scaling 1
			// and pivot 0 the corners are (-1,0.5), (1,0.5), (1,-0.5) and (-1,-0.5) before
			// rotation and translation.
			if ( shape.vertexBuffer == null && shape.sides == 4 ) { //standard quad. Recreate all vertices:
				shape.points[0].x = -tmpX * ( pivot.x + 0.5f );
				shape.points[0].y = tmpY * ( 0.5f - pivot.y );

				shape.points[1].x = tmpX * ( 0.5f - pivot.x );
				shape.points[1].y = tmpY * ( 0.5f - pivot.y );

				shape.points[2].x = tmpX * ( 0.5f - pivot.x );
				shape.points[2].y = -tmpY * ( pivot.y + 0.5f );

				shape.points[3].x = -tmpX * ( pivot.x + 0.5f );
				shape.points[3].y = -tmpY * ( pivot.y + 0.5f );
			} else { //collision shape in use: reference points from vertex buffer and scale:
				// vertexBuffer points are multiplied by scaling only; size is not applied to them.
				for(int i = 0; i < shape.sides; i++) {
					shape.points[i].x = shape.vertexBuffer[i].x * scaling.x;
					shape.points[i].y = shape.vertexBuffer[i].y * scaling.y;
				}
			}

			// Points are still local here, so the rotation uses the full angle about the origin
			// rather than a delta.
			if ( angle != 0f ) rotateMatrixInPlace();

			//translate
			for(Vector2D p : shape.points) {
				p.x += pos.x;
				p.y += pos.y;
			}

			updateBoundingBox();

			//save data
			lastXpos = pos.x; lastYpos = pos.y;		
			lastXsize = size.x; lastYsize = size.y;
			lastXscale = scaling.x; lastYscale = scaling.y;
			lastAngle = angle;

			return;
		}

		// Only the position changed, so every point is shifted by the difference. For example, a
		// last position of (1,1) and a new pos of (3,2) add (2,1) to each point.
		if ( pos.x != lastXpos || pos.y != lastYpos ) {
			//translate
			float xDelta = pos.x - lastXpos;
			float yDelta = pos.y - lastYpos;
			for(Vector2D p : shape.points) {
				p.x += xDelta;
				p.y += yDelta;
			}

			if ( angle != lastAngle) {
				// This runs after translation, so the points turn around the new pos by angle
				// minus lastAngle, which is why lastAngle is updated only afterwards.
				rotateMatrix(); //uses lastAngle for rotation delta
				lastAngle = angle;
			}

			updateBoundingBox();

			//save position
			lastXpos = pos.x;
			lastYpos = pos.y;
			return;
		}

		if(angle != lastAngle) {
			rotateMatrix();
			updateBoundingBox();
			lastAngle = angle;
			return;
		}
	}

	public void updateBoundingBox() {		
		// In the fast path, points[0] becomes origin and points[2] becomes ending, as for the
		// unrotated quad built in updateShape.
		if ( angle == 0f && shape.sides == 4 ) { //fast update for particles, avoid loops and granular flags:
			boundingBox.origin.x = shape.points[0].x;
			boundingBox.origin.y = shape.points[0].y;
			boundingBox.ending.x = shape.points[2].x;
			boundingBox.ending.y = shape.points[2].y;
		} else {	//scan shape (min and maxx/y), for non-particles
			// In the scanned path, origin ends up holding the smallest x and largest y, and ending
			// the largest x and smallest y.
			boundingBox.origin.x = boundingBox.ending.x = shape.points[0].x;
			boundingBox.origin.y = boundingBox.ending.y = shape.points[0].y;

			for(Vector2D p : shape.points)	{
				if ( p.x < boundingBox.origin.x ) boundingBox.origin.x = p.x; 
				else if ( p.x > boundingBox.ending.x ) boundingBox.ending.x = p.x;

				if ( p.y > boundingBox.origin.y ) boundingBox.origin.y = p.y;
				else if ( p.y < boundingBox.ending.y ) boundingBox.ending.y = p.y;	
			}
		}

		if ( collision && world != null && world.collisionGrid != null && offScreen && !collisionOffScreen ) {
		}
	}

	public void linkTo(Particle2Dx parent) {
		// parent must be non-null. A parent also lets a frozen particle move in update.
		this.parent = parent;
		// This stores the offset of this particle from parent at the time of linking.
		linkOffsetPos.set(pos).sub(parent.pos);
	}

	/**
	 * linkOffsetPos is kept, so relinking with linkTo overwrites it.
	 */
	public void unlink() { parent = null;}

	/**
	 * Returns this for chaining. The parent reference and texRegion are shared rather than copied.
	 * contact is copied only when both particles already have one, so a particle without its own
	 * contact stays without one.
	 */
	public Particle2Dx set(Particle2Dx p) {
		pos.set(p.pos);
		vel.set(p.vel);
		acc.set(p.acc);
		dir.set(p.dir);

		pivot.set(p.pivot);
		size.set(p.size);
		scaleVel.set(p.scaleVel);
		this.angle = p.angle;
		this.angleVel = p.angleVel;

		forces.set(p.forces);
		tint.set(p.tint);
		lifeSpan = p.lifeSpan;
		age = p.age;
		bounciness = p.bounciness;
		friction = p.friction;
		springiness = p.springiness;

		type = p.type;
		active = p.active;
		collision = p.collision;
		frozen = p.frozen;
		passive = p.passive;
		touchable = p.touchable;
		renderable = p.renderable;
		shadow = p.shadow;

		mass = p.mass;
		inverseMass = p.inverseMass;

		parent = p.parent;
		linkOffsetPos.set(p.linkOffsetPos);
		inheritPosition = p.inheritPosition;
		inheritScale = p.inheritScale;
		inheritRotation = p.inheritRotation;
		this.texRegion = p.texRegion;
		vertexColor = p.vertexColor;

		// Loops over this particle's cells length, so p.cells must be at least that long.
		for ( int i = 0; i < cells.length; i++ ) cells[i] = p.cells[i];

		if ( contact != null && p.contact != null ) 
			contact.set(p.contact);

		stateTime = p.stateTime;
		gameState = p.gameState;
		
		dataCH_b = p.dataCH_b;
		dataCH_i = p.dataCH_i;
		dataCH_f = p.dataCH_f;
		dataCH_2D.set(p.dataCH_2D);
		dataCH_3D.set(p.dataCH_3D);
		dataCH_4D.set(p.dataCH_4D);

		this.bounds.set(p.bounds);
		this.shape.set(p.shape);
		// The copied points belong to p's last values, so updateShape starts from those.
		lastXpos = p.lastXpos; lastYpos = p.lastYpos;
		lastXsize = p.lastXsize; lastYsize = p.lastYsize;
		lastXscale = p.lastXscale; lastYscale = p.lastYscale;
		lastAngle = p.lastAngle;
		this.score = p.score;
		offScreen = p.offScreen;

		return this;
	}

	/**
	 * One instance is shared by all particles, because the field is static.
	 */
	static Shape2D rectangle = new Rectangle(1,1);
	//utility functions:
	
	float x1, x2, x3, x4;
	/**
	 * Scratch values shared by the rotation helpers. Each call overwrites them, so calls on one
	 * instance must not overlap.
	 */
	float y1, y2, y3, y4;
	float xx1, xx2, xx3, xx4;
	float yy1, yy2, yy3, yy4;
	float rotCos, rotSin, rad;
	float cos, sin;
	
	/**
	 * Rotates the four quad corners around pos by the full angle rather than the change since
	 * lastAngle, and leaves lastAngle untouched. updateShape does not call this method.
	 */
	public void rotateRect() {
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
	
	public void rotateMatrix () {
		// Turns by the change only. With lastAngle 30 and angle 45 the points rotate by 15 around
		// pos, so they must already sit at lastAngle about the current pos. Callers update
		// lastAngle afterwards.
		rad = ( angle - lastAngle ) * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotSin = 1f * sin;
		rotCos = 1f * cos;

		if ( setOrientation ) {
			x1 = orientation.x;	y1 = orientation.y;
			//x` = xcos(angle) - ysin(angle) // y` = xsin(angle) + ycos(angle)
			orientation.x = x1 * rotCos + -rotSin * y1;
			orientation.y = x1 * rotSin + rotCos * y1;
		}

		for (Vector2D p : shape.points) {
			x1 = p.x - pos.x; y1 = p.y - pos.y;
			// Each point is moved to pos-relative form, rotated, and moved back.
			p.x = x1 * rotCos + -rotSin * y1 + pos.x;
			p.y = x1 * rotSin + rotCos * y1 + pos.y;			
		}
	}

	//sets the offset rotation that is applied to the orientation vector
	public void setOrientationOffset (float offset) {
		// Stores the unit vector for offset; an offset of 0 gives (1,0), which leaves orientation
		// unchanged when multiplied in. The setOrientationOffset flag is not changed here.
		rad = offset * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotSin = 1f * sin;
		rotCos = 1f * cos;
		orientationOffset.set(rotCos, rotSin);
	}
	
	//set offset to 0 to ignore the offset
	public void setOrientation (float angle, float offset) {
		// Replaces orientation with the unit vector for angle, dropping earlier rotation. An
		// offset of 0 skips the offset step and leaves orientationOffset as it was.
		rad = angle * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotSin = 1f * sin;
		rotCos = 1f * cos;
		orientation.set(rotCos, rotSin);
		
		if ( offset != 0.0f ) {
			setOrientationOffset(offset);
			x1 = orientation.x;	y1 = orientation.y;
			orientation.x = x1 * orientationOffset.x + -orientationOffset.y * y1;
			orientation.y = x1 * orientationOffset.y + orientationOffset.x * y1;
		}
	}

	/**
	 * Expects untranslated, local points, as updateShape supplies before adding pos. It rotates
	 * them about the origin by the full angle.
	 */
	public void rotateMatrixInPlace () {
		rad = angle * Vector2D.toRAD;
		cos = FloatMath.cos(rad);
		sin = FloatMath.sin(rad);
		rotSin = 1f * sin;
		rotCos = 1f * cos;

		for (Vector2D p : shape.points) {
			x1 = p.x; y1 = p.y;
			p.x = x1 * rotCos + -rotSin * y1;
			p.y = x1 * rotSin + rotCos * y1;			
		}
		
		if ( setOrientation ) { //set a direction vector as a function of orientation
			// orientation is rebuilt from the absolute angle, so any earlier incremental turns are
			// overwritten.
			orientation.set(rotCos, rotSin);
			if ( setOrientationOffset ) {
				// Multiplying by (0,0) would zero orientation, so the flag is cleared instead and
				// later calls skip the offset.
				if ( orientationOffset.x == 0.0f && orientationOffset.y == 0.0f ) { // skip any unneccessary calculations
					if ( D.log ) Log.d("p rot matrix in place", " orientationOffset is 00000000... disable setOrientationOffset");
					setOrientationOffset = false;
				} else {
					x1 = orientation.x;	y1 = orientation.y;
					//x` = xcos(angle) - ysin(angle) // y` = xsin(angle) + ycos(angle)
					orientation.x = x1 * orientationOffset.x + -orientationOffset.y * y1;
					orientation.y = x1 * orientationOffset.y + orientationOffset.x * y1;
				}
			}
		}
	}

	/**
	 * No message is handled; it always returns false.
	 */
	public boolean onMessage(Message msg) { return false; }

	/**
	 * Shows the ID followed by bounds, not shape.
	 */
	public String toString() { return String.valueOf(ID) + "- " + bounds; }
}
