/*
 * Attaches a lasting glow sprite from the additive-blend pool to an emitter particle. init picks
 * the glow's texture, size and alpha ceiling by the emitter's group, and can also set a fixed
 * tint. It then links the glow back to its emitter. update runs each frame, copying the emitter's
 * position and tint and fading the glow near the wheel of fortune. glowOn shows or hides a linked
 * glow.
 */
package syvozo.android.games.fruitCoins.fx;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

import java.util.Random;

public class FX_Glow {
	
	static Particle2D p;
	static float splashCount = 0;
	static int maxSplashCount = 25;
	static final Random random = new Random();
	
	
	static Particle2D tempParticle = new Particle2D();
	static float blendFactor = 1.0f;
	

	/**
	 * Returns null when the additive pool has no free particle, so callers must check. The alpha
	 * ceiling goes into dataCH_f, and a fixed tint into dataCH_4D, flagged by dataCH_b. The
	 * default case sets no texture or size.
	 */
	public static Particle2D init (Particle2D emitter, int splashCount, float alpha ) {
		
		FX_Glow.splashCount = maxSplashCount;
	
		p = FX_BlendAdditive.getFreeParticle();
	
		
		if(p==null) {
			return null;
		}
					
		p.type = FX.GLOW;
		p.group = emitter.group;
		
		p.dataCH_particle_A = emitter;
		p.dataCH_b = false;
		
		// set various particle properties according to origin
		switch ( emitter.group ) {
			case Objects.LOGO_FRUIT_COINS:
				
				p.texRegion = Assets.getTR("fxGlowFruitCoinsTR");
				p.size.set(p.texRegion.size).scale(2.0f);
				p.dataCH_f = 0.25f;
				
				p.dataCH_b = true;
				p.dataCH_4D.set(1.0f, 217.0f/255.0f, 0, 1);
				break;
			case Objects.RISIKO_BONUS:
				p.texRegion = Assets.getTR("fxGlowCircleTR");
				p.size.set(emitter.size).scale(1.5f);
				p.dataCH_f = 1.0f;
				break;
			case Objects.BET_LAMP:
				
				p.texRegion = Assets.getTR("fxGlowCircleTR");
				p.size.set(p.texRegion.size);
				p.dataCH_f = 1.0f;
				break;
				
			case Objects.RISIKO_LEVEL :
				p.texRegion = Assets.getTR("fxGlowLevelTR");
				
				// Twice the emitter's scaled size: a 50x20 emitter with scaling 1.2 gives a 120x48
				// glow.
				p.size.set(emitter.size.x*emitter.scaling.x, emitter.size.y*emitter.scaling.y).scale(2.0f);
				p.dataCH_f = 1.0f;
				break;
			case Objects.STOP_BUTTON :
				p.texRegion = Assets.getTR("fxGlowCircleTR");
				p.size.set(emitter.size).scale(1.5f);
				p.dataCH_f = 1.0f;
				p.dataCH_b = true;
				p.dataCH_4D.set(1.0f, 1.0f, 0.0f, 1);
				break;
			
			case Objects.BUTTON :
				p.texRegion = Assets.getTR("fxGlowCircleStopButtonTR");
				p.size.set(emitter.size).scale(2.0f);
				p.dataCH_f = 0.5f;
				break;
				
			default:
				break;
		}
		
		p.vel.set(0, 0);
		p.pos.set(emitter.pos);
	  		
		p.angle = 0.0f;	
    	p.forces.set(0, 0);		
		
		p.lifeSpan = -1f; // no life span limit
		p.age = 0;
		p.renderable = p.active = true;
		p.updateShape();		

		return p;
	}
	
	public static void update (Particle2D p, float deltaT) {
		if(!p.renderable) {
			return;
		}
		// Without a fixed tint the glow copies the emitter's colour each frame; its alpha is
		// replaced just below.
		if (!p.dataCH_b) {
			p.tint.set(p.dataCH_particle_A.tint);
		}
		else {
			p.tint.set(p.dataCH_4D);
		}
		
		if(Objects.wheelOfFortune.active) {
			// Distance from the glow centre to the wheel's rim, compared with the mean of width
			// and height. With ceiling 1.0, pRadius 40 and distance 10, alpha becomes 0.25.
			float distance = p.pos.distance(Objects.wheelOfFortune.pos) - ((Circle)Objects.wheelOfFortune.bounds).radius;
			float pRadius = (p.size.x+p.size.y)*0.5f;
			if(distance < pRadius) {
				p.tint.a = p.dataCH_f *(distance/pRadius);
			}
			else {
				p.tint.a = p.dataCH_f;
			}
		}
		else {
			p.tint.a = p.dataCH_f;
		}
		p.pos.set(p.dataCH_particle_A.pos);
	}
	
	/**
	 * While not renderable, update returns at once, so the glow stops following its emitter until
	 * switched back on.
	 */
	public static void glowOn (Particle2D emitter, boolean isOn) {
		if (emitter.dataCH_particle_A != null) {
			emitter.dataCH_particle_A.renderable = isOn;
		}
	}
}
