/*
 * Splits a rectangular emitter into square tiles drawn with the display background texture and
 * scatters them in one of five patterns. createGrid must run first, because it stores the tile
 * size, half extents and tile centres that init reads. init takes one display-pool particle per
 * tile and sets its velocity and lifetime by transition type. update then shrinks each tile to
 * nothing as it ages.
 */
package syvozo.android.games.fruitCoins.fx;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;

import java.util.Random;

public class FX_PixelTransition {
	
	static Particle2D p;
	static int splashCount = 0;
	static float maxSplashCount = 25;
	static final Random random = new Random();
	
	// transition types
	public static final int GATE		= 500;
	public static final int CIRLCE		= 501;
	public static final int GARDINE		= 502;
	public static final int LINEAR_TOP_DOWN		= 503;
	public static final int LINEAR_DOWN_TOP		= 504;
		
	
	static Vector2D []tilePos;
	static float emitterHalfWidth;
	static float emitterHalfHeight;
	private static float distance;
	private static float factor;
	private static boolean swap = false;
	private static float dir = 1;
	static float blendFactor = 1.0f;
	static float tileSize = 0;
	
	/**
	 * Takes tiles from the end of tilePos downward and stops early when the display pool is empty.
	 */
	public static void init (Particle2D emitter ,final int transitionType, float deltaT) {
		
		splashCount = (int) maxSplashCount-1;
		
		while ( splashCount > 0 ) {
			
			p = FX_Display.getFreeParticle();
		
			
			if(p==null) {
				break;
			}				
			
			p.type = FX.PIXEL_TRANSITION;
			p.group = emitter.type;
			
			p.texRegion = Assets.getTR("displayBgTR");
			p.tint.set(emitter.tint);
			
			p.dataCH_2D.set(tileSize);
			p.size.set(p.dataCH_2D);
			p.scaling.set(1.0f);
			
			p.pos.set(tilePos[splashCount]);
			
			switch(transitionType) {
				// GARDINE overrides the tile position. With 18 tiles and splashCount 9, the factor
				// is 0.5, so the tile sits a quarter of the width from centre, at mid height. The
				// static swap flag alternates left and right from tile to tile.
				case GARDINE:
					if (swap) {
						dir = 1.0f;
					}
					else {
						dir = -1.0f;
					}
					factor = splashCount / maxSplashCount;
					distance = emitter.size.x * 0.5f * factor;
					p.vel.x = ( (emitter.size.x * .5f - distance ) * Tools.randomMinMax(10,20) * dir) + 5.0f;
					p.vel.y = Tools.randomMinMax(-5,5);
					p.pos.x = emitter.pos.x + distance * dir;
					p.pos.y = emitter.pos.y - emitter.size.y * .5f + emitter.size.y * factor;
					
					swap = !swap;
				break;
				case GATE:
					// dataCH_f is 1 on the centre line and near 0 at the edges, so centre tiles
					// fly outward fastest, toward the side they lie on.
					distance = p.pos.x-emitter.pos.x;
					dir = distance<= 0 ? -1 : 1;
					p.dataCH_f = 1.0f -Math.abs(distance / (emitterHalfWidth));
					p.vel.x = p.dataCH_f * Tools.randomMinMax(2,20) * dir;
					p.vel.y = Tools.randomMinMax(-2,2);
				break;
				case CIRLCE:
					// Spreads tiles round a ring by index; the speed factor is 1 at 180 degrees
					// and 3 at 0 or 360.
					dir = (360.0f / maxSplashCount * splashCount);
					p.vel.set(Tools.randomMinMax(0.25f, 0.75f) ,0).rotate(dir + 90.0f );
					p.vel.scale((Math.abs(dir-180)/180.0f) * 2.0f + 1.0f);
					p.pos.set(emitter.pos).add(p.vel);
				break;
				case LINEAR_TOP_DOWN:
					// Measured from the top edge, so top tiles get dataCH_f near 1 and fall
					// fastest. LINEAR_DOWN_TOP mirrors this from the bottom edge upward.
					distance = (emitter.pos.y + emitterHalfHeight) - p.pos.y;
					p.dataCH_f = 1.0f -Math.abs(distance / (emitter.size.y));
					p.vel.x = Tools.randomMinMax(-2,2);
					p.vel.y = p.dataCH_f * - Tools.randomMinMax(5,30);
					break;
				case LINEAR_DOWN_TOP:
					distance = p.pos.y - (emitter.pos.y - emitterHalfHeight);
					p.dataCH_f = 1.0f -Math.abs(distance / (emitter.size.y));
					p.vel.x = Tools.randomMinMax(-2,2);
					p.vel.y = p.dataCH_f * Tools.randomMinMax(5,30);
					break;
			}						
			
			p.angle = p.angleVel = 0;			
			p.mass = p.size.x * p.size.y *2.0f;
			p.inverseMass = 1 / p.mass;			
			p.forces.set(0,0);
			// A higher dataCH_f allows shorter lives: with 1.0 the span is drawn from 0.25 to 1.0,
			// with 0 it is exactly 1.0.
			p.lifeSpan = Tools.randomMinMax(1 - 0.75f*p.dataCH_f, 1.0f);
			p.age = 0;
			p.active = true;
			
			splashCount--;

		}
	}
	
	public static void update (Particle2D p, float deltaT) {
		
		p.update(deltaT);	
		
		if (p.active ) {
			
			// Clamped to 0..1 so the tile shrinks linearly from full size to zero.
			blendFactor = 1-p.age / p.lifeSpan;	
			if (blendFactor<0 ){
				blendFactor = 0;
			}
			else if (blendFactor > 1) {
				blendFactor = 1;
			}
			
			p.size.set(p.dataCH_2D).scale(blendFactor);
		}		
	}
	public static void createGrid(Particle2D emitter, float tileWidth) {
		tileSize = tileWidth;
		emitterHalfWidth = emitter.size.x * 0.5f;
		emitterHalfHeight = emitter.size.y * 0.5f;
		// The +1 covers any remainder: a 100x50 emitter with 20-unit tiles gives 6 by 3 tiles, 18
		// in all. Tiles are stored column by column at index x*yTiles+y.
		int xTiles = (int) ( emitter.size.x / tileWidth) + 1;
		int yTiles = (int) ( emitter.size.y / tileWidth) + 1;
		maxSplashCount = xTiles * yTiles;
		tilePos = new Vector2D[(int)maxSplashCount];
		float xStart = emitter.pos.x - emitter.size.x * 0.5f;
		float yStart = emitter.pos.y - emitter.size.y * 0.5f;
		int index = 0;
		
		for (int x = 0; x < xTiles; x++) {
			for (int y = 0; y < yTiles; y++) {
				tilePos[index] = new Vector2D();
				tilePos[index].x = x*tileWidth + xStart + tileWidth * 0.5f;
				tilePos[index].y = y*tileWidth + yStart + tileWidth * 0.5f;
				
				index++;
			}
		}
		
		if (D.log) {
			Log.d("fxPixelTranse ", "emitter size "+emitter.size+" tile size "+tileSize+" tilePos.length "+tilePos.length);
		}
		if (D.log) {
			Log.d("fxPixelTranse ", "maxSplashCount "+maxSplashCount+" xTiles "+xTiles+" yTiles "+yTiles+" index "+index);
		}
	}
	
}
