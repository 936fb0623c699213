package syvozo.android.gamelib;

import java.lang.reflect.Proxy;

import org.junit.rules.ExternalResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

import syvozo.android.gamelib.helpers.D;

/**
 * For library tests that run without Android: no log, and a display of the given size in pixels
 * (every int that Gdx.graphics answers) with no input; the earlier values come back afterwards.
 */
public class NoDisplay extends ExternalResource
{
	final int size;
	boolean log;
	Graphics graphics;
	Input input;

	public NoDisplay(int size)
	{
		this.size = size;
	}

	@Override
	protected void before()
	{
		log = D.log;
		graphics = Gdx.graphics;
		input = Gdx.input;
		D.log = false;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? size : null);
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, method, args) -> null);
	}

	@Override
	protected void after()
	{
		D.log = log;
		Gdx.graphics = graphics;
		Gdx.input = input;
	}
}
