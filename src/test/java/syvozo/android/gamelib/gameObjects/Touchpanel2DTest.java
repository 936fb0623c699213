/*
 * Checks that a touch released at (6.8, 5.5) over a Touchpanel2D at (5, 5), 4 by 2 in size, sets
 * its gameState to 3.
 */
package syvozo.android.gamelib.gameObjects;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import syvozo.android.gamelib.NoDisplay;
import syvozo.android.gamelib.gfx.GLScreen;

public class Touchpanel2DTest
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
	public void aReleaseNearThePanelsEdgeHitsAPanelOfGivenSize()
	{
		Touchpanel2D panel = new Touchpanel2D(screen, 5, 5, 4, 2);
		// Only touchUp is set, as a release; the panel reads the touch fields of the shared screen
		// during update.
		screen.touchUp = true;
		screen.touchPoint.set(6.8f, 5.5f); // inside the 4 x 2 panel
		panel.update(0.02f);
		assertEquals(3, panel.gameState);
	}
}
