/*
 * Divides the world into a uniform grid of square cells, so that each particle need only be
 * compared with particles in the same cells. The constructor builds the cells row by row from the
 * world size. setGridCell maps a particle's four shape points to cell indices, getCellContent
 * gathers the distinct particles in those cells, and checkCellContent tells whether two particles
 * share a cell. A particle's cell indices must be set before either query is used.
 */
package syvozo.android.gamelib.physics;

import android.util.Log;

import syvozo.android.gamelib.gameCtrl.World2D;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;

import java.util.ArrayList;
import java.util.List;

public class CollisionGrid2D {
	
	/**
	 * Flat array indexed by y*gridXTiles + x, which is the order the constructor fills it in and
	 * the order calcGridCell computes.
	 */
	public GridCell[] gridCell;
	GridCell cell;
	public int maxCellContent = 0;
	
	public float gridCellSize, gridMultiplicator;
	public int gridXTiles, gridYTiles, gridCount;
	
	World2D world;

	/**
	 * Reused result buffer: getCellContent clears and refills it, so a list it returned is
	 * overwritten by the next call.
	 */
	List<Particle2D> collObjectList = new ArrayList<Particle2D>();
	
	public CollisionGrid2D(World2D world, float cellSize) {
		//INIT
		this.world = world;
		gridCellSize = cellSize;
		// Storing the inverse lets calcGridCell multiply instead of divide.
		gridMultiplicator = 1/cellSize;
		// The +1 adds a spare column so positions at the far edge still fall inside the grid;
		// width 100 with cell size 10 gives 11 tiles.
		gridXTiles = (int) (world.size.x * gridMultiplicator + 1);
		gridYTiles = (int) (world.size.y * gridMultiplicator + 1);		
		
		gridCount = gridXTiles * gridYTiles;
		
		gridCell = new GridCell[gridCount];
		
		if (D.log) Log.d("grid - int ", "world size: " + world.size);
		if (D.log) Log.d("grid - int ", "gridCellSize: " + gridCellSize);
		if (D.log) Log.d("grid - int ", "gridMultiplicator: " + gridMultiplicator);
		if (D.log) Log.d("grid - int ", "gridXTiles: " + gridXTiles);
		if (D.log) Log.d("grid - int ", "gridYTiles: " + gridYTiles);
		if (D.log) Log.d("grid - int ", "gridCount: " + gridCount);

		
		int cellcounter = 0;

		//CREATE GRIDCELLS
		for (int y = 0; y < gridYTiles; y++) {
			
			for (int x = 0; x < gridXTiles; x++) {
				gridCell[cellcounter] = new GridCell();
				gridCell[cellcounter].ID = cellcounter;
				
				gridCell[cellcounter].row = x;
				gridCell[cellcounter].column = y;

				gridCell[cellcounter].x1 = x*cellSize;
				gridCell[cellcounter].x2 = gridCell[cellcounter].x1+cellSize;
				gridCell[cellcounter].y1 = y*cellSize;
				gridCell[cellcounter].y2 = gridCell[cellcounter].y1+cellSize;

				cellcounter++;
			}
		}
		
		if (D.log) Log.d("grid - int ", "gridCells: " + cellcounter);
	}
	
	/**
	 * Example with 11 x-tiles and cell size 10: position (35, 22) gives (int)2.2*11 + (int)3.5 =
	 * 2*11 + 3 = 25. The int casts truncate toward zero.
	 */
	public int calcGridCell(float xPos, float yPos) {
		return (int) (yPos * gridMultiplicator) * gridXTiles + (int) (xPos * gridMultiplicator);
	}
	
	public void setGridCell (Particle2D theOne) {
		if (theOne != null) {
			for (int i = 0; i < 4; i++){
				theOne.cells[i] = -1;
				// Each of the four shape points fills its own slot, so one particle may hold up to
				// four different indices or repeats of the same one.
				theOne.cells[i] = calcGridCell(theOne.shape.points[i].x, theOne.shape.points[i].y);
				// An index past the end of the array is stored as -1, which the other methods
				// treat as unset.
				if (theOne.cells[i] >= gridCount) {
					theOne.cells[i] = -1;
				}
			}
		}
	}
	
	public void removeGridCell (Particle2D theOne) {
		for (int i = 0; i < 4; i++){
			if (theOne.cells[i] >= 0) {
				// Clears the whole cell's content, not only this particle's entry.
				gridCell[theOne.cells[i]].content = null;
				theOne.cells[i] = -1;
			}
		}
	}
	
	public void clearSpridGridCell (Particle2D theOne){
		for (int i = 0; i < 4; i++){
			theOne.cells[i] = -1;
		}
	}
	
	public void clearAllGridCells (){
		for (GridCell entry : gridCell){
			entry.content = null;
		}
	}
	
	public List<Particle2D> getCellContent (Particle2D particle) {
		collObjectList.clear();
		// iterate throug each point from the particle to get its gamegrid cells
		for (int i = 0; i < 4; i++){
			// test if particle has gamegrid cells set
			if (particle.cells[i] >= 0) {
				// it may occur, that a particle has some gamegrid cell indexes set twice
				if(((i != 1) || (particle.cells[i] != particle.cells[i-1])) &&
				((i != 2) || ((particle.cells[i] != particle.cells[i-2]) && (particle.cells[i] != particle.cells[i-1]))) &&
				((i != 3) || ((particle.cells[i] != particle.cells[i-3]) && (particle.cells[i] != particle.cells[i-2]) && (particle.cells[i] != particle.cells[i-1])))) {
					
					// get the content from the current cell we are iterating through
					cell = world.collisionGrid.gridCell[particle.cells[i]];
					// iterate throug every content
					for (Particle2D entry : cell.content) {
						// iterate through the already added objects and test if it is in it, if so break
						int listSize = collObjectList.size();
						boolean proceed = true;
						// This linear ID check keeps a particle reached through two different
						// cells from being listed twice.
						for (int j = 0; j < listSize; j++) {
							if (collObjectList.get(j).ID == entry.ID) {
								proceed = false;
								break;
							}
						}
						// if 'proceed' is still 'true' it means it is another 
						// particle and we will add it
						if (proceed) {
							collObjectList.add(entry);
						}
						
					}
				}
			}
		}
		
		return collObjectList;
	}

	public boolean checkCellContent(Particle2D particle, Particle2D other) {
		for(int i = 0; i < 4; i++) {
			// Returns on the first shared index; unset slots of other are skipped, so -1 never
			// counts as a match.
			if (other.cells[i] >= 0)
				if ((other.cells[i] == particle.cells[0]) || (other.cells[i] == particle.cells[1]) || (other.cells[i] == particle.cells[2]) || (other.cells[i] == particle.cells[3])) return true;
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		return gridXTiles + " x " + gridYTiles + " cellSize: " +  gridCellSize; 
	}
	
}
