/*
 * Moves an agent by steering forces. Each update asks its Steering for a force, divides it by
 * mass, adds a push away from the camera borders, then integrates velocity and position. After
 * that it runs the collision hook and either wraps or clamps the position to the camera area. init
 * should run before updates, since it sets the mass, the radius and the speed limits. The screen's
 * camera size is the area for the border push, the wrapping and the clamping.
 */
package syvozo.android.gamelib.gameObjects;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.ai.Steering;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.physics.Contact2D;
import syvozo.android.gamelib.shapes.Circle;

public class Agent extends Particle2D {
	
	public float maxSpeed = 10;
	public float maxSpeedSqr;
	public float maxForce = 10; // for arrive behaviour
	public float speed;
	public float maxRotate;
	
	// perpendicular direction
	public final Vector2D dirPerp = new Vector2D();
	
	// the target for SEEK, PURSUIT, ARRIVE, EVADE
	public final Vector2D target = new Vector2D();
	
	public Circle circle;
	public Steering steering;
	
	public boolean screenWrap = true;
	public float screenForceDistance = 2;
	public float screenForceMultiplicator = 10;
	
	public Agent ( GLScreen screen, int localID ) {
		super( screen );
		// The ID is one less than the screen's IDCounter as read after the superclass constructor
		// has run.
		this.ID =  screen.IDCounter-1;
		this.localID = localID;
		this.bounds = circle = new Circle();
		steering = new Steering( this );
		contact = new Contact2D();
		target.set(screen.touchPoint); // debug
		
		contact = new Contact2D();
		updateShape();
		// Overrides the field's default of true, so update clamps the agent with screenStop unless
		// screenWrap is turned back on.
		screenWrap = false;
	}
	
	public Agent( GLScreen screen ) {
		this( screen, 0 );
	}
	
	@Override
	public void init() {
		// The random offset uses maxSpeed before the next line re-rolls it, so with the default of
		// 10 it lies within ±2.5.
		this.pos.set(screen.camera.halfWidth, screen.camera.halfHeight).add(Tools.randomMinMax(- maxSpeed*0.25f, maxSpeed*0.25f));
		this.scaling.x = this.scaling.y = Tools.randomMinMax(0.25f, 0.35f);
		// Draws a new limit between half and all of the current value, for example 10 gives 5 to
		// 10. Calling init again can therefore lower the limit further.
		this.maxSpeed = Tools.randomMinMax( 0.5f*maxSpeed, maxSpeed );
		this.maxSpeedSqr = maxSpeed * maxSpeed;
		this.circle.radius = this.size.x*0.5f*scaling.x;
		this.maxForce = maxSpeed;
		// Mass equals the scale, so a smaller agent gets more acceleration from the same steering
		// force.
		this.mass = scaling.x;
		this.inverseMass =  1f/mass;
		this.speed = 0;
		this.collision = true;
		this.active = true;
	}
	
	@Override
	public void update(float dt) {
		// get steering (calculate forces)
			forces.set(steering.update()).divide( mass );
			screenForce();
		// update velocity	
			vel.addScaled(forces, dt).scale(0.99f);
			// truncate returns the resulting length, so speed never exceeds maxSpeed.
			speed = truncate(vel, maxSpeed);
		// update direction, dirPerp, angle
			if (speed > 0.01f) {
				dir.set(vel).normalize();
				dirPerp.set(dir).perp();
				angle = dir.angle();
			} 
		// position
			pos.addScaled(vel, dt);
		// check collision - resolve collision
			checkCollision( dt );
		// update checks
			if (this.screenWrap)
				screenWrap();
				else
					screenStop();
	}	
	
	@Override
	public void checkCollision( float dt ) {
		// subclass & override
	}
	
	/* Truncates vector to given length, returns the resulting length */
	public float truncate( final Vector2D v, float max) {
		// Example: v=(6,8) with max 5 gives l=10 and r=0.5, so v becomes (3,4) and the method
		// returns 5. If l=3, v is left as it is and the method returns 3.
		float l = v.length();
		if ( l > max) {
			float r = max / l;
			v.x *= r;
			v.y *= r;
		} else {
			max = l;
		}
		return max;
	}

	public void screenWrap () {
		// screen wrap
		if (pos.x < 0) {
			pos.x = screen.camera.width;
		} else if (pos.x > screen.camera.width) {
			pos.x = 0;
		}
		if (pos.y < 0) {
			pos.y = screen.camera.height;
		} else if (pos.y > screen.camera.height) {
			pos.y = 0;
		}
	}
	
	public void screenForce() {
		float distanceFromBorder = screenForceDistance;
		// This uses the speed from the previous update, so a resting agent gets no push. Example:
		// speed 4 and multiplicator 10 give 40, and at pos.x=0.5 the x force rises by
		// (2-0.5)*40=60.
		float force = Math.abs(this.speed * screenForceMultiplicator);
		// check x distance - add some absoluteForce
		if (pos.x < distanceFromBorder) {
			// if pursuing evader and running towards borders, dont add force
			if (! (this.steering.pursuit && this.steering.evader!=null &&
				this.steering.evader.pos.x<pos.x)) 
				this.forces.add( (distanceFromBorder - pos.x)*force, 0 );
		} else if (pos.x > screen.camera.width - distanceFromBorder) {
			// Near the far edge the added term is negative, which pushes back inward. It is
			// skipped when the agent is pursuing an evader that lies even further toward that
			// edge.
			if (! (this.steering.pursuit && this.steering.evader!=null &&
				this.steering.evader.pos.x>pos.x)) 
				this.forces.add( (screen.camera.width-distanceFromBorder - pos.x)*force, 0 );
		}
		if (pos.y < distanceFromBorder) {
			if (! (this.steering.pursuit && this.steering.evader!=null &&
					this.steering.evader.pos.y<pos.y)) 
					this.forces.add( 0, (distanceFromBorder - pos.y)*force );
		} else if (pos.y > screen.camera.height - distanceFromBorder) {
			if (! (this.steering.pursuit && this.steering.evader!=null &&
					this.steering.evader.pos.y>pos.y)) 
					this.forces.add( 0, (screen.camera.height-distanceFromBorder - pos.y)*force );
		}
	}
	
	public void screenStop () {
		// screen stop
		if (pos.x < 0) {
			pos.x = 0;
		} else if (pos.x > screen.camera.width) {
			pos.x = screen.camera.width;
		}
		if (pos.y < 0) {
			pos.y = 0;
		} else if (pos.y > screen.camera.height) {
			pos.y = screen.camera.height;
		}
	}
}
