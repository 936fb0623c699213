/*
 * Spawns and animates coin particles from FX's pool. init claims one particle, places it at random
 * in a band 4.5 wide and 0.5 high centred on Objects.maxCenter.x and y 1.8, and launches it in a
 * random direction between 65 and 115 with speed 5–20 under a constant force of −20 in y. update
 * runs the particle's physics and then brightens, resizes and animates the coin from its
 * stateTime.
 */
package syvozo.android.games.fruitCoins.fx;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

import java.util.Random;

public class FX_Coins {

	static Particle2D p;
	static float splashCount = 0;
	static int maxSplashCount = 25;
	static float emitterWidth = 4.5f;
	static float emitterHeight = 0.5f;
	/**
	 * Computed once when the class loads, so Objects.maxCenter must be set before FX_Coins is
	 * first used.
	 */
	static float emitterStart_x = Objects.maxCenter.x-emitterWidth*0.5f; 
	static float emitterStart_y = 1.8f+emitterHeight*0.5f;
	static float emitterEnd_x = Objects.maxCenter.x+emitterWidth*0.5f;
	static float emitterEnd_y = 1.8f-emitterHeight*0.5f;
	final static Random random = new Random();
	
	static Particle2D tempParticle = new Particle2D();
	static float maxVel = 20;
	static float scaleFactor = 1f;
	static float color = 1f;

	public static void init(){

		p = FX.getFreeParticle();
		// When the pool is full no coin is spawned.
		if(p!=null){
			p.type = FX.COINS;
			p.dataCH_3D.x = Tools.randomMinMax(0.05f, 0.25f); 
			p.texRegion = Assets.coinAnim.getKeyFrameTR(0);
			
			p.tint.set(1f, 1f, 1f, 1f);
			p.size.set(p.texRegion.size).scale(scaleFactor);
			p.dataCH_2D.set(p.size);
			
			p.vel.set(Tools.randomMinMax(0.25f,1f),0f).rotate(Tools.randomMinMax(65,115));
			p.pos.set(
				Tools.randomMinMax(emitterStart_x, emitterEnd_x),
				Tools.randomMinMax(emitterStart_y, emitterEnd_y));
			p.vel.scale(maxVel);
			// Speed squared over 1000 taken from 0.5: speed 10 gives 0.4 and speed 20 gives 0.1,
			// so faster coins reach full brightness sooner in update.
			p.dataCH_f = 0.5f -p.vel.lengthSqr()/1000f;
			
			// friction acts as the coin's size scale in update, and FX sorts particles by it.
			p.friction = 0;
			p.angle = Tools.randomMinMax(-45f, 45f);
			p.angleVel = Tools.randomMinMax(-45f,45f);
			p.mass=50f;
			p.inverseMass=1f/p.mass;
			p.forces.set(0f,-20f);
			p.lifeSpan=p.mass*10f;
			p.stateTime = 0f;
			p.age = 0f;
			splashCount--;
			
			p.updateShape();
		}	
	
			
	}
	
	public static void update(Particle2D p, float deltaTime){
		p.update(deltaTime);
		if(p.active){
			// Brightness starts at 0.5 and reaches 1 when stateTime equals dataCH_f; with dataCH_f
			// 0.4 and stateTime 0.2 it is 0.75.
			color = p.stateTime/p.dataCH_f*0.5f+0.5f;
			p.tint.set(color, color, color, 1f);
			// Capped at 1, so the coin grows to its texture size and stops there.
			p.friction = color>1f? 1f:color;
			p.texRegion = Assets.coinAnim.getKeyFrameTR(p.stateTime, 0);
			p.size.set(p.texRegion.size).scale(p.friction);
		}
	}
}
