package syvozo.android.gamelib.physics;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

/** Spring force calculations. The result is held in strength. */
public class Force2D {
	
	/** Current force direction and magnitude. */
	public static Vector2D strength = new Vector2D();
	
	/** Computes a spring force between anchor and particle into strength. */
	public static void spring(Vector2D anchor, Particle2D particle, float springConstant, float restLength, float deltaTime) {
        // Vector from anchor to particle.
        strength.set(particle.pos).sub(anchor);
        // Calculate spring pull strength.
        float springLength = strength.length() * springConstant;
        // Rewrite strength with magnitude. // Negative = loosen.
        strength.scale(restLength - springLength);
	}

    /**
     * springEnd is used as the offset from the origin, not from an anchor.
     */
    public static void spring(Vector2D springEnd, float springConstant, float restLength, float deltaTime) {
        // Set spring end.
        strength.set(springEnd);
        // Calculate spring pull strength.
        float springLength = strength.length() * springConstant;
        // Rewrite strength with magnitude. // Negative = loosen.
        strength.scale(restLength - springLength);
    }

    /**
     * Each axis is scaled by its own rest length, but springLength is shared by both axes.
     */
    public static void spring(Vector2D springEnd, float springConstant, Vector2D restLength, float deltaTime) {
        // Set spring end.
        strength.set(springEnd);
        // Calculate spring pull strength.
        float springLength = strength.length() * springConstant;
        // Rewrite strength per axis with magnitude. // Negative = loosen.
        strength.set(strength.x * (restLength.x - springLength), strength.y * (restLength.y - springLength));
    }
		
	
}
