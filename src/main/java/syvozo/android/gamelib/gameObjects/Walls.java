/*
 * Builds four invisible collision lines that frame the world rectangle from (0,0) to world.size.
 * Each line's normal points into the world, and each wall particle is centred half a world-size
 * outside its edge. The walls are registered in the world's object list in the order LEFT, RIGHT,
 * TOP, BOTTOM, followed by the container. Each one takes the current IDcounter as its slot, then
 * the counter is raised; e.g. a counter of 10 puts the walls at 10 to 13 and the container at 14.
 */
package syvozo.android.gamelib.gameObjects;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Line2D;
import syvozo.android.gamelib.shapes.Shape2D;

public class Walls extends Particle2D {

	public static final int LEFT_WALL = 0;
	public static final int RIGHT_WALL = 1;
	public static final int TOP_WALL = 2;
	public static final int BOTTOM_WALL = 3;
	
	public Particle2D[] walls;
	public Particle2D LEFT;
	public Particle2D RIGHT;
	public Particle2D TOP;
	public Particle2D BOTTOM;

	public Walls(World2D world) {
		this.world = world;
		
		walls = new Particle2D[4];
		
		LEFT = walls[LEFT_WALL] = new Particle2D();
		LEFT.localID = LEFT_WALL;
		// For an 800 by 480 world this is (-400,240), with the line running from (0,0) to (0,480)
		// and the normal (1,0).
		LEFT.pos.set(-world.size.x*0.5f,world.size.y*0.5f);
		LEFT.bounds = new Line2D(0.0f, 0.0f,
								 0.0f, world.size.y,
								 1.0f, 0.0f);
		LEFT.size.set(12f, world.size.y);

		RIGHT = walls[RIGHT_WALL] = new Particle2D();
		RIGHT.localID = RIGHT_WALL;
		RIGHT.pos.set(world.size.x+world.size.x*0.5f,world.size.y*0.5f);
		RIGHT.bounds = new Line2D(world.size.x, 0.0f,
								  world.size.x, world.size.y,
								  -1.0f, 0.0f);
		RIGHT.size.set(12f, world.size.y);

		TOP = walls[TOP_WALL] = new Particle2D();
		TOP.localID = TOP_WALL;
		TOP.pos.set(world.size.x*0.5f,world.size.y+world.size.y*0.5f);
		TOP.bounds = new Line2D(0.0f, world.size.y,
								world.size.x, world.size.y,
								0.0f, -1.0f);
		TOP.size.set(world.size.x, 12f);
		
		BOTTOM = walls[BOTTOM_WALL] = new Particle2D();
		BOTTOM.localID = BOTTOM_WALL;
		BOTTOM.pos.set(world.size.x*0.5f,-world.size.y*0.5f);
		BOTTOM.bounds = new Line2D(0.0f, 0.0f,
								   world.size.x, 0.0f,
								   0.0f, 1.0f);
		BOTTOM.size.set(world.size.x, 12f);
		
		for (Particle2D p: walls) {
			p.bounds.type = Shape2D.WALL;
			p.type = 4444;			
			
			if (D.log) Log.d("walls", p.ID+" size "+p.size+" shape  p0: "+p.shape.points[0]+" p1: "+p.shape.points[1]
			                                             		  				  +" p2: "+p.shape.points[2]+" p3: "+p.shape.points[3]);
			p.updateShape();
			if (D.log) Log.d("walls", p.ID+" size "+p.size+" shape  p0: "+p.shape.points[0]+" p1: "+p.shape.points[1]
  			                                             		  		  +" p2: "+p.shape.points[2]+" p3: "+p.shape.points[3]);
			
			p.texRegion = null;
			p.renderable = false;
			// Zero inverse mass keeps the walls from being moved by collision response.
			p.inverseMass = 0;
			p.ID = world.IDcounter;
			p.collision = true;
			p.frozen = true;
			p.passive = true;
			
			p.renderable = false;
			// Stores the wall at the counter's slot and advances the counter. This also assigns
			// the container's own ID on each pass, and the final registration below overwrites it.
			world.objectList[ID = world.IDcounter++] = p;
			if (D.log) Log.d("Wall", "ID "+world.IDcounter);
			
			p.active = true;
		}
		
		active = true;
		renderable = false;
		// The container takes no part in collisions; only its four walls do.
		collision = false;
		passive = true;
		frozen = false;
		
		world.objectList[ID = world.IDcounter++] = this;
	}

	@Override
	public void update(float deltaTime) {}
}
