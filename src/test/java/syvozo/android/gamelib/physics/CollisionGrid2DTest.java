package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.helpers.D;

public class CollisionGrid2DTest {

	Graphics graphics;
	boolean log;
	World2D world;

	@Before
	public void setUp() {
		// The world's camera reads the screen size from Gdx.graphics; 0 stands in for it here.
		graphics = Gdx.graphics;
		log = D.log;
		D.log = false;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class<?>[] { Graphics.class }, (proxy, method, args) -> 0);
		world = new World2D(null, null, 2, 10f, 15f);
	}

	@After
	public void tearDown() {
		Gdx.graphics = graphics;
		D.log = log;
	}

	@Test
	public void cellIsRowTimesWidthPlusColumn() {
		CollisionGrid2D grid = new CollisionGrid2D(world, 1f);
		assertEquals(0, grid.calcGridCell(0.5f, 0.5f));
		assertEquals(3 * grid.gridXTiles + 2, grid.calcGridCell(2.5f, 3.5f));
	}

	@Test
	public void gridOfMoreThan127Columns() {
		CollisionGrid2D grid = new CollisionGrid2D(world, 10f / 128f);
		assertEquals(grid.gridCount - 1, grid.gridCell[grid.gridCount - 1].ID);
	}
}
