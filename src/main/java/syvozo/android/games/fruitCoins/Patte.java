/*
 * Places an invisible, always-active particle at the bottom centre of the view, rotated a quarter
 * turn. setSize chooses its size from the banner dimensions or from its texture region.
 */
package syvozo.android.games.fruitCoins;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;

public class Patte extends Particle2D
{

	public Patte(GLScreen screen) 
	{
		super(screen);

		// The y offset uses the size the particle has at construction, since setSize has not run
		// yet.
		pos.set(Objects.maxCenter).sub(0f, screen.camera.halfHeight - size.x * 0.5f);
		
		angle = -90f;
		updateShape();
		
		renderable = false;
		active = true;
		
		if (D.log) { Log.d("patte const", " pos " +  pos  + " size " + size  + " sum " + (Objects.maxCenter.y - screen.camera.halfHeight)  ); }
		
	}
	
	
	public void setSize() 
	{
		if (!Data.adError)
		{
			// The banner's pixel size is divided by pixels per camera unit, with x and y swapped
			// to match the -90° angle.
			size.set(Data.bannerSize.y, Data.bannerSize.x).divide(screen.width / screen.camera.width);
		}
		else 
		{ 
			size.set(texRegion.size); 
		}
	}
	
}
