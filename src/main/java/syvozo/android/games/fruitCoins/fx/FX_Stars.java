/*
 * Emits a ring of stars or blue dots around an emitter, then shrinks and fades them over a short
 * life. The emitter's group decides both the particle pool and the look. The two coordinate
 * overloads wrap the point in a shared temporary particle and pass it on. update runs each frame
 * after the particle's own physics step.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

import java.util.Random;

public class FX_Stars {
	
	static Particle2D p;
	static float splashCount = 0;
	static int maxSplashCount = 25;
	static final Random random = new Random();
	
	static Particle2D tempParticle = new Particle2D();

	static float blendFactor = 1.0f;

	public static void init (Vector2D emitPos, float deltaT) {
		tempParticle.pos.set(emitPos);
		init (tempParticle ,1.0f);
	}
	
	public static void init (float x, float y, float deltaT) {
		tempParticle.pos.set(x, y);
		tempParticle.group = 0;
		init (tempParticle ,1.0f);
	}
	
	/**
	 * Emitter group picks the pool: DISPLAY uses display, SYMBOL uses FX, any other uses additive
	 * blend. Spawning stops early once the chosen pool is empty.
	 */
	public static void init (Particle2D emitter, float deltaT) {
		
		// Up to 25 particles are spawned per call; fewer if the chosen pool runs out.
		splashCount = maxSplashCount;
		
		if (D.log) {
			Log.d("fxStars", "FX STARS START -------------- emitter group "+emitter.group);
		}
		
		while ( splashCount > 0 ) {
			
			switch (emitter.group) {
				case Objects.DISPLAY:
					p = FX_Display.getFreeParticle();
					break;
				case Objects.SYMBOL:
					p = FX.getFreeParticle();
					break;
				default:
					p = FX_BlendAdditive.getFreeParticle();
					break;
			}
		
			if(p==null) {
				break;
			}			
			
			p.type = FX.STARS;
			p.group = emitter.type;

			// With splashCount falling from 25 to 1, headings step 14.4 degrees, from 360 down to
			// 14.4, before the extra 90-degree turn.
			float dir = (360.0f / maxSplashCount * splashCount);
			
			switch (emitter.group) {
				case Objects.SYMBOL:
					p.texRegion = Assets.getTR("fxCircleTR");
					p.tint.set(37.0f/255.0f, 184.0f/255.0f, 253.0f/255.0f,1.0f);
					p.dataCH_2D.set(p.texRegion.size).scale(Tools.randomMinMax(0.25f, 0.75f) );
					
					p.vel.set (Tools.randomMinMax(0.50f, 1.0f) ,0f).rotate(90+dir);
					p.angle = 0;
					p.angleVel = 0;
					p.mass = p.dataCH_2D.x * p.dataCH_2D.y * 1.0f;
					p.forces.set(0, -1.0f * p.mass);
					p.lifeSpan = Tools.randomMinMax(0.2f, 0.5f);
					break;
				default:
					p.texRegion = Assets.getTR("fxStarTR");
					p.tint.set(1.0f, 1.0f, 1.0f, Tools.randomMinMax(0.5f, 1.0f));
					p.dataCH_2D.set(p.texRegion.size).scale(Tools.randomMinMax(0.75f, 1.25f) );
					
					p.vel.set (Tools.randomMinMax(0.50f, 1.0f) ,0f).rotate(90+dir);
					p.angle = Tools.randomMinMax(0.0f, 360.0f);
					p.angleVel = Tools.randomMinMax(-150f, 150f);
					p.mass = p.dataCH_2D.x * p.dataCH_2D.y * 1.0f;
					p.inverseMass = 1.0f/p.mass;
					
					p.forces.set(0, -2.0f * p.mass);
					
					p.lifeSpan = Tools.randomMinMax(0.2f, 0.5f);
					break;
			}			
			
			p.size.set(p.dataCH_2D);
			// The first velocity doubles as the spawn offset, so particles start on a small ring;
			// the velocity is then doubled for flight.
			p.pos.set(emitter.pos).add(p.vel);
			p.vel.scale(2.0f);
			p.age = 0;
			p.active = true;
			 
			splashCount--;
			
			p.updateShape();
		}
	}
	
	public static void update (Particle2D p, float deltaT) {
		p.update(deltaT);	
		
		if (p.active ) {
			
			// Particles whose group equals 1 lose a tenth of their velocity each update; that
			// group was copied from the emitter's type in init.
			switch (p.group) {
				case 1:
					p.vel.scale(0.9f);
					break;
				default:
					break;
			}			
			
			// Size falls linearly to zero over the life, while alpha drops from 1.25 to 0.25
			// without clamping.
			blendFactor = p.age / p.lifeSpan;	
			p.size.set(p.dataCH_2D).scale(1.0f - blendFactor );
			p.tint.a = 1.25f - blendFactor;
		}
	}
}
