/*
 * Builds four inward-facing collision lines along the World2D camera rectangle and registers each
 * in the world's object list. The lines chain head to tail: up the left edge, across the top, down
 * the right and back along the bottom. Each wall is made frozen, passive and collidable, with zero
 * inverse mass.
 */
package syvozo.android.gamelib.gameObjects;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Line2D;
import syvozo.android.gamelib.shapes.Shape2D;

public class WallsOld02 extends Particle2D {

	public Particle2D[] walls;
	public Particle2D LEFT;
	public Particle2D RIGHT;
	public Particle2D TOP;
	public Particle2D BOTTOM;

	public WallsOld02(World2D world) {
		
		walls = new Particle2D[4];
		
		LEFT = walls[0] = new Particle2D();
		LEFT.bounds = new Line2D(0.0f, 0.0f,
								 0.0f, world.camera.height,
								 1.0f, 0.0f);
		RIGHT = walls[1] = new Particle2D();
		RIGHT.bounds = new Line2D(world.camera.width, world.camera.height,
								  world.camera.width, 0.0f,
								  -1.0f, 0.0f);
		TOP = walls[2] = new Particle2D();
		TOP.bounds = new Line2D(0.0f, world.camera.height,
								world.camera.width, world.camera.height,
								0.0f, -1.0f);
		BOTTOM = walls[3] = new Particle2D();
		BOTTOM.bounds = new Line2D(world.camera.width, 0.0f,
								   0.0f, 0.0f,
								   0.0f, 1.0f);
		
		
		for (Particle2D p: walls) {
			p.bounds.type = Shape2D.WALL;
			p.texRegion = null;
			p.active = true;

			p.renderable = false;
			p.inverseMass = 0;
			
			// Each wall takes the current IDcounter as both its ID and its slot, then the counter
			// advances; e.g. starting at 5 the walls use 5 to 8. The container itself is not
			// registered.
			p.ID = world.IDcounter;
			p.collision = true;
			p.frozen = true;
			p.passive = true;

			world.objectList[world.IDcounter++] = p;
		}
	}
	
	@Override
	public void update(float deltaTime) {}

}
