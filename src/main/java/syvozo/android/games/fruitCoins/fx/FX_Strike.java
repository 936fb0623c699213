/*
 * Throws up to fifteen copies of the winning symbol's effect texture out of the emitter in a ring,
 * using the display pool. The copies fly under gravity, and each one grows as it ages. init stops
 * when the pool is empty. update runs each frame after the particle's physics step.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.reels.Symbol;

import java.util.Random;

public class FX_Strike {
	
	static Particle2D p;
	static float splashCount = 0;
	static int maxSplashCount = 15;
	static final Random random = new Random();
	
	static float blendFactor = 1.0f;

	public static void init (Particle2D emitter, final int winSymbolId, float deltaT) {
		
		splashCount = maxSplashCount;
		
		while ( splashCount > 0 ) {
		
			
			p = FX_Display.getFreeParticle();
		
			
			if(p==null) {
				break;
			}				
			
			p.type = FX.STRIKE;
			p.group = emitter.type;
			
			if (D.log) {
				Log.d("fxStrike", " winSymbol "+winSymbolId);
			}
			p.texRegion = Symbol.getFxTexRegion(winSymbolId);
			p.tint.set(1.0f, 1.0f, 1.0f, 1.0f);
			p.dataCH_2D.set(p.texRegion.size).scale(Tools.randomMinMax(1.5f, 2.0f) );
			
			p.size.set(p.dataCH_2D);
			p.scaling.set(1.0f);
			
			// Headings step 24 degrees, from 360 down to 24. The speed factor is 3 at 360 and
			// about 1.13 at 192.
			float dir = (360.0f / maxSplashCount * splashCount);
			p.vel.set(Tools.randomMinMax(0.25f, 0.75f) ,0).rotate(dir + 90.0f );
			p.vel.scale((Math.abs(dir-180)/180.0f) * 2.0f + 1.0f);
			
			p.pos.set(emitter.pos).add(p.vel);
			
			p.angle = Tools.randomMinMax(0.0f, 360.0f);
			p.angleVel = Tools.randomMinMax(-150f, 150f);
			p.mass = p.size.x * p.size.y * 2.0f;
			p.inverseMass = 1 / p.mass;			
			p.forces.set(0,-3.0f * p.mass);
			// Mass is twice the area, so lifeSpan equals the sprite's area.
			p.lifeSpan = p.mass * 0.5f;
			p.age = 0;
			
			p.active = true;
			 
			splashCount--;
			
			p.stateTime = 0;
		}
	}
	
	public static void update (Particle2D p, float deltaT) {
		
		p.update(deltaT);	
		
		if (p.active ) {
			blendFactor = 1-p.age / p.lifeSpan;
			if (blendFactor<0 ){
				blendFactor = 0;
			}
			else if (blendFactor > 1) {
				blendFactor = 1;
			}
			// The scale runs from 0.25 at spawn, where blendFactor is 1, to 1.25 at the end of
			// life. It grows fastest just after spawn.
			p.size.set(p.dataCH_2D).scale(1.0f - blendFactor*blendFactor*blendFactor + 0.25f);
		}
		
	}
}
