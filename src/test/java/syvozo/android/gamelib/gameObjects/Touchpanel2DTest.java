package syvozo.android.gamelib.gameObjects;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;

public class Touchpanel2DTest
{
	static GLScreen screen;

	/** A 320x320 display for the screen's camera; no Android log. */
	@BeforeClass
	public static void screen()
	{
		D.log = false;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (p, m, a) -> 320);
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class }, (p, m, a) -> null);
		screen = new GLScreen(GLScreen.GLES_10, 10);
	}

	@Test
	public void aReleaseNearThePanelsEdgeHitsAPanelOfGivenSize()
	{
		Touchpanel2D panel = new Touchpanel2D(screen, 5, 5, 4, 2);
		screen.touchUp = true;
		screen.touchPoint.set(6.8f, 5.5f); // inside the 4 x 2 panel
		panel.update(0.02f);
		assertEquals(3, panel.gameState);
	}
}
