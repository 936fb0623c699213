/*
 * Creates four wall particles whose lines trace the camera's view rectangle head to tail: (0,0) to
 * (0,h) to (w,h) to (w,0) and back. Each line has a unit normal pointing inward. The walls are
 * held only in this object's fields and array. Nothing here adds them to a world list or sets
 * their collision flags.
 */
package syvozo.android.gamelib.gameObjects;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.shapes.Line2D;
import syvozo.android.gamelib.shapes.Shape2D;

public class WallsOld extends Particle2D {

	public Particle2D[] walls;
	public Particle2D LEFT;
	public Particle2D RIGHT;
	public Particle2D TOP;
	public Particle2D BOTTOM;

	public WallsOld(GLScreen screen) {
		walls = new Particle2D[4];
		
		LEFT = walls[0] = new Particle2D();
		LEFT.bounds = new Line2D(0.0f, 0.0f,
								 0.0f, screen.world.camera.height,
								 1.0f, 0.0f);
		RIGHT = walls[1] = new Particle2D();
		RIGHT.bounds = new Line2D(screen.world.camera.width, screen.world.camera.height,
								  screen.world.camera.width, 0.0f,
								  -1.0f, 0.0f);
		TOP = walls[2] = new Particle2D();
		TOP.bounds = new Line2D(0.0f, screen.world.camera.height,
								screen.world.camera.width, screen.world.camera.height,
								0.0f, -1.0f);
		BOTTOM = walls[3] = new Particle2D();
		BOTTOM.bounds = new Line2D(screen.world.camera.width, 0.0f,
								   0.0f, 0.0f,
								   0.0f, 1.0f);
		
		
		for (Particle2D p: walls) {
			p.bounds.type = Shape2D.WALL;
			p.texRegion = null;
			p.active = true;

			p.renderable = false;
			// Zero inverse mass makes the walls immovable.
			p.inverseMass = 0;
		}
	}
	
	@Override
	public void update(float deltaTime) {}

}
