/*
 * Runs a 400-particle pool for strike, stars, glow and pixel-transition effects, using FX's type
 * constants and the same claim and scan-up-to-highestID scheme as FX. update does not retire
 * off-screen particles. render instead refreshes each particle's shape and deactivates any whose
 * bounding box lies outside the main display's box, so clipping happens at draw time. render is
 * not gated by the pay table, so particles frozen in updateType are still drawn.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Objects;

public class FX_Display {

	public static final int fxCount=400;
	public static Particle2D[] fxParticle;
	public static GLScreen screen;
	public static World2D world;
	private static int highestID=0;
	
	static int counter=0;
	public static void init(GLScreen scrn){
		screen = scrn;
		world = screen.world;
		highestID=0;
		fxParticle = new Particle2D[fxCount];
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
			if(p!=null) p.active = false;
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
			// Unlike the other pools, off-screen particles are not checked here; render retires
			// them.
			switch(p.type){
				case FX.STRIKE:
					FX_Strike.update(p, deltaTime);
					break;
				case FX.STARS:
					FX_Stars.update(p, deltaTime);
					break;
				case FX.GLOW:
					FX_Glow.update(p, deltaTime);
					break;
				case FX.PIXEL_TRANSITION:
					FX_PixelTransition.update(p, deltaTime);
					break;
				default:
					if(D.log)Log.d("fxWorld", " NOTYPE "+p.type+" group "+p.group);
					p.active = false;
					break;
			}
		}
	}
	
	public static void render(GLSpriteBatcher spriteBatcher){
		counter = 0;
		for(Particle2D p:fxParticle){
			if(p!=null && p.active &&  p.renderable){
				p.updateShape();
				// Draws only when the boxes overlap on both axes; a particle lying entirely past
				// any edge of the main display is deactivated instead, freeing its slot.
				if(	!(p.boundingBox.origin.x > Objects.mainDisplay.boundingBox.ending.x) &&
					!(p.boundingBox.ending.x < Objects.mainDisplay.boundingBox.origin.x) &&
					!(p.boundingBox.origin.y < Objects.mainDisplay.boundingBox.ending.y) &&
					!(p.boundingBox.ending.y > Objects.mainDisplay.boundingBox.origin.y)  
						){
					spriteBatcher.drawSprite(p);
				}else{
					p.active = false;
				}
			}
			counter++;
			if(counter>highestID)break;
		}
	}


	public static Particle2D getFreeParticle(){
		// Before init the array is null and this returns null.
		if(fxParticle!=null){
			counter=0;
			for(Particle2D p:fxParticle){
				if(p==null || p.active){
					counter++;
				}else{
					if(counter>highestID)highestID = counter;
					p.active = true;
					p.offScreen=false;
					return p;
				}
			}
			// When the pool is full, counter equals 400 here.
			if(D.log)Log.d("FXworld - Display", " WARNING no free particle "+counter);
		}
		return null;
	}
}
