package syvozo.android.games.fruitCoins.TouchDraw;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;

import com.badlogic.gdx.math.Vector2;

/**
 * Debug trail of the touch point: while the screen is touched, a TouchPointHelper is started at
 * the touch point every SPAWN_TIME seconds and shrinks away over its lifespan. It is not in the
 * screen's objectList and MachineScreen only renders it, so render() also does the update. New
 * points are only started in test mode or with Objects.debugRender; started ones always finish.
 */
public class TouchDraw extends Particle2D
	{
	// 0.5 s lifespan / 0.05 s spacing = 10 live points at most, so 12 slots never run short.
	static final int POINT_COUNT = 12;
	static final float SPAWN_TIME = 0.05f;

	final TouchPointHelper[] helperList = new TouchPointHelper[POINT_COUNT];
	// One fixed point per helper: the helper keeps the Vector2 by reference, so each slot needs its
	// own, or every marker would jump along with the finger.
	final Vector2[] pointList = new Vector2[POINT_COUNT];
	int nextHelper = 0;
	float spawnTime = 0;

	public TouchDraw(GLScreen screen)
		{
		super(screen);

		for (int i = 0; i < POINT_COUNT; i++)
			{
			helperList[i] = new TouchPointHelper(this);
			helperList[i].parentTouchDraw = this;
			pointList[i] = new Vector2();
			}

		active = true;
		}

	@Override
	public void render(GLSpriteBatcher spriteBatcher)
		{
		final float deltaTime = screen.deltaTime;

		spawnTime += deltaTime;

		if ((Data.testMode || Objects.debugRender) && (screen.touchDown || screen.touchMove))
			{
			if (spawnTime >= SPAWN_TIME)
				{
				spawnTime = 0;

				pointList[nextHelper].set(screen.touchPoint.x, screen.touchPoint.y);
				helperList[nextHelper].init(pointList[nextHelper]);

				nextHelper = (nextHelper + 1) % POINT_COUNT;
				}
			}

		for (TouchPointHelper helper : helperList)
			{
			if (!helper.active) continue;

			helper.update(deltaTime);

			if (helper.active) { helper.render(spriteBatcher); }
			}
		}

	}
