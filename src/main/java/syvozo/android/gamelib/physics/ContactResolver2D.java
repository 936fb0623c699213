package syvozo.android.gamelib.physics;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;

/**
 * All methods share these static scratch vectors, so calls must not overlap, either across threads
 * or through re-entry.
 */
public class ContactResolver2D {	

	static Vector2D relativeVelocity = new Vector2D();
	static Vector2D finalVelocity = new Vector2D();	
	static Vector2D impulsePerIMass = new Vector2D();
	static Vector2D movePerIMass = new Vector2D();
	static Vector2D accCausedVelocity=new Vector2D();
	static Vector2D pushVector= new Vector2D();
	static Contact2D contactTemp=new Contact2D();
	
	/**
	 * Only p1's velocity counts toward the closing speed, and p1 takes the full impulse as if it
	 * had unit mass. deltaTime must be nonzero.
	 */
	public static void speculative(Contact2D contacts, float deltaTime) {	
		
		if (D.log) Log.d("im Loop", "p1Vel before " + contacts.p1.vel);
		if (D.log) Log.d("im Loop", "p1Pos before " + contacts.p1.pos);
		
		if (D.log) Log.d("im Loop", "p2Vel before " + contacts.p2.vel);
		if (D.log) Log.d("im Loop", "collNorm " + contacts.collisionNormal);
		
		float remove;
		// Relative speed along contact normal
		relativeVelocity.set(contacts.p1.vel);
		if (D.log) Log.d("im Loop", "relativeVelocity " + relativeVelocity);

		float relVel = relativeVelocity.dot(contacts.collisionNormal);
		if (D.log) Log.d("im Loop", "relVel " + relVel);
		if (D.log) Log.d("im Loop", "relVel * deltaTime" + relVel * deltaTime);
		
		// The distance the objects have moved in deltaTime seconds 
		if (D.log) Log.d("im Loop", "distance " + contacts.distance);
		if (D.log) Log.d("im Loop", "distance * deltaTime " +  contacts.distance * deltaTime);
		if (D.log) Log.d("im Loop", "deltaTime " + deltaTime);
		if (D.log) Log.d("im Loop", "pos+oldVel*delta " + (contacts.p1.pos.y+contacts.p1.vel.y * deltaTime));

		
		// Work out how big the velocity needs to be so that the distance moved in the frame is what it needs to be
		remove =  relVel + contacts.distance / deltaTime; 
		if (D.log) Log.d("im Loop", "remove " + remove);
				
		// A zero or positive value means the gap absorbs the motion this frame, so nothing is
		// changed.
		if (remove < 0) {

			// Calculate impulse size.
			float impulse = remove / 1.0f;
			if (D.log) Log.d("im Loop", "impulse " + impulse);

			// Apply impulses
				finalVelocity.set(contacts.collisionNormal).scale(impulse).scale(1f);
				if (D.log) Log.d("im Loop", "finalVel " + finalVelocity);
				contacts.p1.vel.sub(finalVelocity);
				if (D.log) Log.d("im Loop", "p1Vel after " + contacts.p1.vel);
				if (contacts.p2 != null && !contacts.p2.passive) {
					// p2 gets the impulse the other way, scaled by its inverse mass. A passive or null
					// p2 is left untouched.
					finalVelocity.set(contacts.collisionNormal).scale(impulse).scale(contacts.p2.inverseMass);
					contacts.p2.vel.add(finalVelocity);	
				}
		}
	}
	

	/**
	 * A null or passive p2 is treated as immovable, so only p1's velocity, acceleration and
	 * inverse mass count. contacts.p2 must still be set, because p1's update reads p2.springiness.
	 */
	public static void resolveVelocity(Contact2D contacts, float deltaTime) {
		
			// Calculate the separating velocity, relative to collision normal
			relativeVelocity.set(contacts.p1.vel);
			if (contacts.p2 != null && !contacts.p2.passive) relativeVelocity.sub(contacts.p2.vel);// Subtract velocity of p2
			float separatingVelocity = relativeVelocity.dot(contacts.collisionNormal);

			// Check to see if we need to do anything at all
			if (separatingVelocity > 0f) return;// Objects moving away
			
			float totalInverseMass = contacts.p1.inverseMass;
			if (contacts.p2!= null && !contacts.p2.passive) totalInverseMass += contacts.p2.inverseMass;

			// Objects don't move
			if (totalInverseMass <= 0f) return;

			// Current Acceleration in scalar number: Calculate the separating acceleration
			accCausedVelocity.set(contacts.p1.acc);
			if (contacts.p2 != null && !contacts.p2.passive) accCausedVelocity.sub(contacts.p2.acc);
			float accCausedSepVelocity  = accCausedVelocity.dot(contacts.collisionNormal) * deltaTime; // Scalar nature
			

			// bounce
			// Calculate the new separating velocity
			float newSepVelocity = -separatingVelocity * contacts.p1.bounciness;

			// Check the velocity build-up due to acceleration only
			if (accCausedSepVelocity < 0f) {// only if carrying over acceleration
				// This removes the closing speed that acceleration alone built up this frame,
				// scaled by bounciness. The clamp keeps the result from becoming a closing
				// velocity.
				newSepVelocity += contacts.p1.bounciness * accCausedSepVelocity;
				if(newSepVelocity < 0f) newSepVelocity = 0f; // If we've got a closing velocity due to acceleration build-up,remove it from the new separating velocity 
			}

			float deltaVelocity;
			float impulse;			
			
			// Calculate total amount of velocity change
			deltaVelocity = newSepVelocity - separatingVelocity; 
			// Example: separatingVelocity -4 and bounciness 0.5 give newSepVelocity 2 and
			// deltaVelocity 6. With totalInverseMass 2 that makes an impulse of 3.
			impulse = deltaVelocity / totalInverseMass;			
			// Apply the change in velocity to each object in proportion to their inverse mass (i.e.those with lower inverse mass [higher actual mass] get less change in velocity)
			impulsePerIMass.set(contacts.collisionNormal).scale(impulse);
			// p1's share is scaled by its own inverse mass and by the other body's springiness.
			contacts.p1.vel.addScaled(impulsePerIMass, contacts.p2.springiness * contacts.p1.inverseMass);
			
			if (contacts.p2 != null && !contacts.p2.passive){
				// Calculate the new separating velocity
				newSepVelocity = -separatingVelocity * contacts.p2.bounciness;
				
				// Check the velocity build-up due to acceleration only
				if (accCausedSepVelocity < 0f) {// only if carrying over acceleration
					newSepVelocity += contacts.p2.bounciness * accCausedSepVelocity;
					if(newSepVelocity < 0f) newSepVelocity = 0f;
				}
				
				// Calculate total amount of velocity change
				deltaVelocity = newSepVelocity - separatingVelocity; 
				impulse = deltaVelocity / totalInverseMass;					
				// Apply the change in velocity to each object in proportion to their inverse mass (i.e.those with lower inverse mass [higher actual mass] get less change in velocity)
				impulsePerIMass.set(contacts.collisionNormal).scale(impulse);
				contacts.p2.vel.addScaled(impulsePerIMass, -contacts.p2.inverseMass * contacts.p1.springiness);				
			}
			return;
		
	}

	/**
	 * Positions are pushed apart along the normal in proportion to inverse mass, so the two moves
	 * add up to the depth. Example: depth 3 with inverse masses 1 and 2 gives total 3 and
	 * movePerIMass 1, so p1 moves +1 and p2 moves -2.
	 */
	public static void resolvePenetration(Contact2D contacts) {
	
			// Nothing to worry about
			if (contacts.penetrationDepth <= 0f) return;

			float totalInverseMass = contacts.p1.inverseMass;
			if (contacts.p2!= null && !contacts.p2.passive) {
				totalInverseMass += contacts.p2.inverseMass;
			}

			// Objects don't move
			if (totalInverseMass <= 0f) return;

			// move
			movePerIMass.set(contacts.collisionNormal).scale(contacts.penetrationDepth/totalInverseMass);
			pushVector.set(movePerIMass).scale(contacts.p1.inverseMass);
			contacts.p1.pos.add(pushVector);

			if (contacts.p2 != null && !contacts.p2.passive) {
				pushVector.set(movePerIMass).scale(-contacts.p2.inverseMass);
				contacts.p2.pos.add(pushVector);
			}

			return;
	}
}
