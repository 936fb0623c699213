/*
 * One grid cell: its row, column, bounds and room for at most 50 particles; ID starts at -1.
 */
package syvozo.android.gamelib.physics;

import syvozo.android.gamelib.particle.Particle2D;

public class GridCell {

	public int ID = -1;
	public int row = 0;
	public int column = 0;
	public float x1 = 0;
	public float x2 = 0;
	public float y1 = 0;
	public float y2 = 0;

	public Particle2D[] content = new Particle2D[50];

}
