/*
 * Keeps a fixed pool of 200 particles in static fields shared by the effect classes. init builds
 * the pool; an effect claims an inactive particle with getFreeParticle, which raises highestID so
 * that update and render only scan up to that index. update sends each active particle to its
 * type's handler, and render draws the active, renderable ones; both do nothing to particles while
 * the pay table is active. Updating a COINS particle sets zBufferSwitch, which makes render
 * merge-sort the index buffers by friction.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Objects;

public class FX {
	public static final int STRIKE = 8000;
	public static final int STARS = 8001;
	public static final int GLOW = 8002;
	public static final int PIXEL_TRANSITION = 8003;
	public static final int COINS = 8004;
	public static final int NINJA_COINS = 8005;

	
	/**
	 * Pool size; it is also the length of both index buffers and the upper bound of the sort.
	 */
	public static final int fxCount=200;
	public static Particle2D[] fxParticle;
	public static int[] zBuffer;
	public static int[] zBuffer2;
	public static GLScreen screen;
	public static World2D world;
	/**
	 * Highest pool index ever claimed since init or reset. Scans stop once counter exceeds it, so
	 * indices 0..highestID are visited; with highestID 3, indices 0 to 3 are processed.
	 */
	private static int highestID=0;
	
	static int counter=0;
	/**
	 * Cleared at the start of every update and set when any coin particle is updated.
	 */
	static boolean zBufferSwitch = false;
	
	/**
	 * This class is setup to spawn and update world objects.
	 */
	public static void init(GLScreen scrn){
		screen = scrn;
		world = screen.world;
		fxParticle = new Particle2D[fxCount];
		zBuffer = new int[fxCount];
		zBuffer2 = new int[fxCount];
		highestID=0;
		for(int i=0; i<fxCount; i++){
			fxParticle[i] = new Particle2D();
			fxParticle[i].ID = i;
			fxParticle[i].active = false;
			fxParticle[i].passive = true;
			fxParticle[i].frozen = false;
			fxParticle[i].collision = false;		
			// Index buffer starts as the identity order 0..199.
			zBuffer[i]=i;
		}
	}
	
	/**
	 * After this call init must run again before update, render or getFreeParticle, since they
	 * iterate the arrays.
	 */
	public static void dispose(){
		fxParticle=null;
		zBuffer=null;
		zBuffer2=null;
	}
	
	public static void reset(){
		highestID=0;
		for(Particle2D p:fxParticle){
			// Particles are kept and only deactivated, so the pool can be reused without
			// reallocation.
			if(p!=null)	p.active = false;
		}
	}

	static int testActive;
	public static void update(float deltaTime){
		testActive = 0;
		counter = 0;
		zBufferSwitch = false;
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
		// While the pay table is active, particles are neither advanced nor retired; they stay
		// frozen in place.
		if(!Objects.payTable.active){
			// Off-screen particles go back to the pool before any type handler runs.
			if(p.offScreen){
				p.active = false;
			}else
			switch(p.type){

				case FX.STARS:
					FX_Stars.update(p, deltaTime);
					break;
				case FX.COINS:
					FX_Coins.update(p, deltaTime);
					zBufferSwitch = true;
					break;
				case FX.NINJA_COINS:
					FX_NinjaCoins.update(p, deltaTime);
					break;
				default:
					if(D.log)Log.d("fxWorld", " NOTYPE "+p.type+" group "+p.group);
					// Particles of an unknown type are returned to the pool.
					p.active = false;
					break;
			}
		}
	}
	
	public static void render(GLSpriteBatcher spriteBatcher){
		if(!Objects.payTable.active){
			if(zBufferSwitch){
				// Both buffers must hold the same indices before the sort, because mergeSort swaps
				// their roles at each level.
				zBuffer2 = zBuffer.clone();
				mergeSort(0, fxCount-1, zBuffer, zBuffer2);
			}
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
			if(p==null || p.active){
				counter++;
			}else{
				if(counter>highestID)highestID = counter;
				p.offScreen=false;
				p.active = true;
				return p;
			}
		}
		if(D.log)Log.d("FXworld - Fx", " WARNING no free particle");
		return null;
	}
	
	/**
	 * Top-down merge sort of particle indices by ascending friction. Each recursion swaps zahl and
	 * puffer, so every level merges two sorted halves from puffer into zahl without extra copying;
	 * for start 0 and stop 3 the halves are 0..1 and 2..3.
	 */
	public static void mergeSort(int start, int stop, int[] zahl, int[] puffer){
		if(start != stop){
			mergeSort(start, (start+stop)/2, puffer, zahl);
			mergeSort((start+stop)/2+1,stop, puffer, zahl);

			int indexLinks=start;
			int indexRechts=(start+stop)/2+1;
			
			for(int i=start;i<=stop;i++){
				// Once the left half is used up, the rest comes from the right half, and the next
				// branch handles the reverse.
				if(indexLinks>(start+stop)/2){
					zahl[i]=puffer[indexRechts];indexRechts++;
				}else {
					if(indexRechts > stop){
						zahl[i]=puffer[indexLinks];indexLinks++;						
					}else{
						// On equal friction the right-hand index is taken first.
						if(fxParticle[puffer[indexLinks]].friction < fxParticle[puffer[indexRechts]].friction){
							zahl[i]=puffer[indexLinks];indexLinks++;
						}else{
							zahl[i]=puffer[indexRechts];indexRechts++;
						}
					}
				}
			}
		}
	}
		
}
