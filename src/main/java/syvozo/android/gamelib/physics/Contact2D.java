/*
 * Holds the data of one collision pair: the contact's own particle objects, their radii, two
 * contact points, the normal and tangent, the penetration depth, and the center distance in plain
 * and squared form.
 */
package syvozo.android.gamelib.physics;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

public class Contact2D {
	public int ID;
	
	public Particle2D p1 = new Particle2D();
	public Particle2D p2 = new Particle2D();
	
	public int p1LastGamestate;
	public int p2LastGameState;
	
	public float radius1, radius2;
	
	public final Vector2D contactPoint1 = new Vector2D(),
				   contactPoint2 = new Vector2D();
	
	public Vector2D collisionNormal = new Vector2D();
	public final Vector2D collisionTangent = new Vector2D(); //same as normal, but 1 makes our circle turn around
	
	public float penetrationDepth;
	
	public final Vector2D distanceVector = new Vector2D();
	public float distanceSqr; //we use the squared version, because we take it into collision detections and collision handlings more than once
	public float distance;
	
	
	/**
	 * Copies every field from contactNew except ID and the two last-game-state values. It writes
	 * into this contact's existing particle and vector objects rather than taking contactNew's
	 * references, then returns this so calls can be chained.
	 */
	public Contact2D set(Contact2D contactNew) {
		this.p1.set(contactNew.p1);
		this.p2.set(contactNew.p2);
		this.radius1 = contactNew.radius1;
		this.radius2 = contactNew.radius2;
		this.contactPoint1.set(contactNew.contactPoint1);
		this.contactPoint2.set(contactNew.contactPoint2);
		this.collisionNormal.set(contactNew.collisionNormal);
		this.collisionTangent.set(contactNew.collisionTangent);
		this.penetrationDepth = contactNew.penetrationDepth;
		this.distanceVector.set(contactNew.distanceVector);
		this.distance = contactNew.distance;
		this.distanceSqr = contactNew.distanceSqr;
		return this;
	}
	
	@Override
	public String toString() {
		return "contact no " + ID;
	}
}
