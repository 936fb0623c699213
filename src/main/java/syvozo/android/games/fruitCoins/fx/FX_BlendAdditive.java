/*
 * Runs a second pool of 200 particles, separate from FX's pool, with the same claim, scan and
 * dispatch scheme, but handling only GLOW and STARS and without a depth sort. The constants have
 * the same values as FX's, so a particle typed with FX.STARS is recognised here too. The array is
 * allocated at class load and filled by init; getFreeParticleCount counts the inactive particles
 * across the whole pool.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Objects;

public class FX_BlendAdditive {
	public static final int STRIKE = 8000;
	public static final int STARS = 8001;
	public static final int GLOW = 8002;
	public static final int PIXEL_TRANSITION = 8003;
	public static final int COINS = 8004;

	
	public static final int fxCount=200;
	/**
	 * Allocated at class load, so reset before init finds only null entries and skips them.
	 */
	public static Particle2D[] fxParticle= new Particle2D[fxCount];
	public static GLScreen screen;
	public static World2D world;
	private static int highestID=0;
	
	static int counter=0;
	
	/**
	 * This class is setup to spawn and update world objects.
	 */
	public static void init(GLScreen scrn){
		screen = scrn;
		world = screen.world;
		highestID=0;
		for(int i=0; i<fxCount; i++){
			fxParticle[i] = new Particle2D();
			fxParticle[i].ID = i;
			fxParticle[i].active = false;
			fxParticle[i].passive = true;
			fxParticle[i].frozen = false;
			fxParticle[i].collision = false;		
		}
	}
	
	public static void reset(){
		highestID=0;
		for(Particle2D p:fxParticle){
			if(p!=null)	p.active = false;
		}
	}

	static int testActive;
	public static void update(float deltaTime){
		testActive = 0;
		counter = 0;
		for(Particle2D p:fxParticle){
			if(p!=null && p.active){
				testActive++;
				updateType(p, deltaTime);
			}
			counter++;
			if(counter>highestID)break;
		}
	}
	
	public static void updateType(Particle2D p, float deltaTime){
		if(!Objects.payTable.active){
			// Off-screen particles return to the pool instead of being updated.
			if(p.offScreen){
				p.active = false;
			}else
			switch(p.type){
				case FX_BlendAdditive.GLOW:
					FX_Glow.update(p, deltaTime);
					break;
				case FX_BlendAdditive.STARS:
					FX_Stars.update(p, deltaTime);
					break;
				default:
					if(D.log)Log.d("fxWorld", " NOTYPE "+p.type+" group "+p.group);
					// Any other type, including FX.COINS, is deactivated here.
					p.active = false;
					break;
			}
		}
	}
	
	public static void render(GLSpriteBatcher spriteBatcher){
		if(!Objects.payTable.active){
			counter = 0;
			for(Particle2D p:fxParticle){
				if(p!=null && p.active &&  p.renderable){
					spriteBatcher.drawSprite(p);
				}
				counter++;
				if(counter>highestID)break;
			}
		}
	}
	
	public static Particle2D getFreeParticle(){
		counter=0;
		for(Particle2D p:fxParticle){
			// Each taken entry advances counter, so counter equals the index of the particle that
			// gets returned.
			if(p==null || p.active){
				counter++;
			}else{
				if(counter>highestID)highestID = counter;
				p.active = true;
				p.offScreen=false;
				return p;
			}
		}
		if(D.log)Log.d("FXworld - Additive", " WARNING no free particle");
		return null;
	}
	
	/**
	 * Scans the whole array rather than stopping at highestID, so it returns a count from 0 to 200
	 * (0 before init).
	 */
	public static int getFreeParticleCount(){
		counter=0;
		for(Particle2D p:fxParticle){
			if(p!=null && !p.active){
				counter++;
			}
		}
		return counter;
	}
}
