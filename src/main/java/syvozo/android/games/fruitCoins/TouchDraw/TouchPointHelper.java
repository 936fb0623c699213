/*
 * A short-lived touch marker that tracks a shared position vector, shrinking from full size to
 * nothing over half a second and then switching itself off. It is built inactive, and each init
 * call restarts it with a new position to track.
 */
package syvozo.android.games.fruitCoins.TouchDraw;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;

import com.badlogic.gdx.math.Vector2;

public class TouchPointHelper extends Particle2D	//////////////////	ondaneinander erzeugte beruehrungspunkte	///////
	{
	public TouchDraw parentTouchDraw;
	Vector2 parentPos;
	final Vector2D maxScaling;

	public TouchPointHelper(TouchDraw parent)
		{
		super(parent.screen);
		this.maxScaling = new Vector2D(1, 1);
		this.texRegion = Assets.getTR("betLineLampTR");
		size.set(texRegion.size);

		active = false;
		}

	public void init(Vector2 parentPos)
		{
		// Only the reference is stored, so each update reads wherever that vector currently
		// points.
		this.parentPos = parentPos;

		scaling.set(maxScaling);
		tint.set(1, 1, 1, 1);

		stateTime = 0;

		gameState = ALIVE;
		active = true;
		lifeSpan = 0.5f;
		}

	public void update(float deltaTime)
		{
		stateTime += deltaTime;

		if(stateTime >= lifeSpan)
			{
			active = false;
			}
		else
			{
			// The scale falls linearly from 1 to 0, so at stateTime 0.25 of a 0.5 lifespan it is
			// 0.5.
			scaling.set(1 - stateTime / lifeSpan);

			pos.set(parentPos.x, parentPos.y);
			}

		}

	}
