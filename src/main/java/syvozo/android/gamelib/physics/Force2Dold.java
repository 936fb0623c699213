/*
 * Computes a spring force per instance into strength; each spring call overwrites strength and
 * springLength with its own result.
 */
package syvozo.android.gamelib.physics;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Rectangle;
import syvozo.android.gamelib.shapes.Shape2D;

public class Force2Dold {
	
	public final Vector2D strength = new Vector2D();
	
	public float springLength;
	
	Shape2D rect = new Rectangle();

	/**
	 * springLength uses the squared length: anchor (0,0), particle (3,4), constant 1 and rest 10
	 * give 25, so strength becomes (3,4) times -15, which is (-45,-60).
	 */
	public void spring(Vector2D anchor, Particle2D particle, float springConstant, float restLength,
			float deltaTime) {
		// Vector from anchor to particle.
		strength.set(particle.pos).sub(anchor);
		// Calculate spring pull strength.
		springLength = strength.lengthSqr() * springConstant;
		// Rewrite strength with magnitude.
		strength.scale(restLength - springLength);
		
	}
	
}
