/*
 * Checks how the collision grid numbers its cells for a world of 10 by 15: a cell is its row times
 * gridXTiles plus its column, and the numbering still holds when the grid has more than 127
 * columns.
 */
package syvozo.android.gamelib.physics;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.gameCtrl.World2D;

public class CollisionGrid2DTest {

	/** The world's camera reads the screen size from Gdx.graphics; 0 stands in for it here. */
	@ClassRule
	public static final NoDisplay display = new NoDisplay(0);

	World2D world;

	@Before
	public void setUp() {
		// Each test builds its grid on this world, and the cell size sets the grid's size.
		world = new World2D(null, null, 2, 10f, 15f);
	}

	@Test
	public void cellIsRowTimesWidthPlusColumn() {
		CollisionGrid2D grid = new CollisionGrid2D(world, 1f);
		// With a cell size of 1, point (0.5, 0.5) is in row 0, column 0, and (2.5, 3.5) is in row
		// 3, column 2.
		assertEquals(0, grid.calcGridCell(0.5f, 0.5f));
		assertEquals(3 * grid.gridXTiles + 2, grid.calcGridCell(2.5f, 3.5f));
	}

	@Test
	public void gridOfMoreThan127Columns() {
		// A cell size of 10/128 gives more than 127 columns, and the last cell's ID must still
		// equal its index gridCount - 1.
		CollisionGrid2D grid = new CollisionGrid2D(world, 10f / 128f);
		assertEquals(grid.gridCount - 1, grid.gridCell[grid.gridCount - 1].ID);
	}
}
