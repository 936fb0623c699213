/*
 * Spawns a small burst of falling, spinning stars at a point, using the shared FX pool. update
 * shrinks and fades each star over its life. init stops early if the pool has no free particle.
 * update runs each frame after the particle's own physics step.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;

import java.util.Random;

public class FX_NinjaCoins {
	// fx types
	public static final int STARS = 1;
	public static final int COINS = 2;

	static Particle2D p;
	static float splashCount = 0;
	static int maxSplashCount = 25;
	static final Random random = new Random();

	static float blendFactor = 1.0f;
	

	public static void init (float x, float y, int ffxType, float deltaT) {
		
		// splashCount is a float and the loop subtracts one per particle, so a draw of 3.5 spawns
		// four stars.
		splashCount = Tools.randomMinMax(3, 6);
		
		if (D.log) {
			Log.d("fxStars", "FX NINJA COINS START -------------- ");
		}
		
		
		while ( splashCount > 0 ) {
				
			switch ( ffxType ) {
				case FX_NinjaCoins.STARS:
					p = FX.getFreeParticle();
					break;
				case FX_NinjaCoins.COINS:
					p = FX.getFreeParticle();
					break;
				default:
					break;
			}
			
			if(p==null) {
				break;
			}				
			
			
			p.type = FX.NINJA_COINS;
			p.group = ffxType;
			
			// Each star gets its own random heading rather than an evenly spaced ring. Its mass is
			// its area, so larger stars get a proportionally larger downward force.
			float dir = random.nextFloat() * 360.0f;
			
			switch (ffxType) {
				case FX_NinjaCoins.STARS:
					p.texRegion = Assets.getTR("fxStarTR");
					p.tint.set(1.0f, 1.0f, 1.0f, Tools.randomMinMax(0.5f, 1.0f));
					p.dataCH_2D.set(p.texRegion.size).scale(Tools.randomMinMax(0.75f, 1.25f) );
					
					p.vel.set (Tools.randomMinMax(0.50f, 1.0f) ,0f).rotate(90+dir);
					p.angle = Tools.randomMinMax(0.0f, 360.0f);
					p.angleVel = Tools.randomMinMax(-150f, 150f);
					p.mass = p.dataCH_2D.x * p.dataCH_2D.y;
					p.inverseMass = 1.0f/p.mass;
					
					p.forces.set(0, -2.0f * p.mass);
					
					p.lifeSpan = Tools.randomMinMax(0.2f, 0.5f);
					break;
				default:
					break;
			}			
			
			p.size.set(p.dataCH_2D);
			p.pos.set(x, y).add(p.vel);
			p.age = 0;
			p.active = true;
			 
			splashCount--;
			
			p.updateShape();
		}
	}
	
	public static void update (Particle2D p, float deltaT) {
		
		p.update(deltaT);
		
		if (p.active ) {
			// age/lifeSpan runs from 0 to 1: size falls to zero while alpha drops from 1.25 to
			// 0.25.
			blendFactor = p.age / p.lifeSpan; // 0..1
			
			p.size.set(p.dataCH_2D).scale(1.0f - blendFactor );
			p.tint.a = 1.25f - blendFactor;
		}
	}
}
