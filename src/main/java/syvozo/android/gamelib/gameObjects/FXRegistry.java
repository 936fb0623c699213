package syvozo.android.gamelib.gameObjects;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;

/**
 * The FXRegistry contains particle effects. 
 * 
 */
public class FXRegistry {
	
	/**
	 * Equals the length of fxList when the constructor ran.
	 */
	public int fxCount;						// the number of effects
	
	// fx list
	public final Particle2D[] fxList;			// effect container

	/**
	 * Fills a fixed pool of particles at construction. update and render both go through the whole
	 * pool and handle only the particles whose active flag is set.
	 */
	public FXRegistry (int fxCount){
		this.fxCount = fxCount;
		this.fxList = new Particle2D[fxCount];
		for (int i=0; i<fxCount; i++){
			fxList[i] = new Particle2D();
		}
		if (D.log) Log.d ("fxRegistry", "fxCount " + fxCount);
	}
	
	public void add(Particle2D fx) {
	}
	
	public void update(  float dt ){
		for (Particle2D fx : fxList) {
			if ( fx.active )
				fx.update(dt);
		}
	}

	public void render( GLSpriteBatcher spriteBatcher ) {
		for (Particle2D fx : fxList) {
			if ( fx.active )
				fx.render( spriteBatcher );
		}
		
	}

}
