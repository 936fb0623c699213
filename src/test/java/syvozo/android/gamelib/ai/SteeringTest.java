package syvozo.android.gamelib.ai;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.gameObjects.Agent;
import syvozo.android.gamelib.gameObjects.Wall;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;

public class SteeringTest
{
	/** A 320x320 display for the screen's camera; no Android log. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(320);

	static GLScreen screen;

	@BeforeClass
	public static void screen()
	{
		screen = new GLScreen(GLScreen.GLES_10, 10);
	}

	@Test
	public void everyFeelerThatTouchesAWallAddsItsHit()
	{
		Agent agent = new Agent(screen, 0);
		agent.speed = 2;
		agent.angle = 0; // feelers to (3,1) turned by -45, 0 and +45 degrees: all three cross the wall at x = 1
		Wall wall = new Wall(screen, 1, -5, 1, 5, 0);
		wall.init();
		agent.steering.wallList = new Wall[] { wall };
		agent.steering.avoidWalls();
		assertEquals(-0.5f, agent.steering.feelerHits[0].y, 0.001f);
		assertEquals(1 / 3f, agent.steering.feelerHits[1].y, 0.001f);
		assertEquals(2, agent.steering.feelerHits[2].y, 0.001f);
	}

	@Test
	public void hideGoesToTheNearestHidingSpot()
	{
		Agent agent = new Agent(screen, 0);
		Agent hunter = new Agent(screen, 1);
		hunter.pos.set(10, 0);
		Particle2D far = new Particle2D(), near = new Particle2D();
		far.pos.set(0, 20);
		near.pos.set(2, 0);
		agent.steering.obstacleList = new Particle2D[] { far, near };
		// behind the near obstacle, seen from the hunter: (0.75, 0), reached with a deceleration of 0.9
		Vector2D force = agent.steering.hide(hunter);
		assertEquals(0.75f / 0.9f, force.x, 0.001f);
		assertEquals(0, force.y, 0.001f);
	}
}
