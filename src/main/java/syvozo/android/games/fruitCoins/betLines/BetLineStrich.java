/*
 * Draws the stroke joining a bet line's two lamps and blinks it by fading its alpha. The
 * constructor measures the gap between the lamps to set the stroke's length and angle, so both
 * lamps must already be placed. setOn and setWin restart the blink cycle with different counts and
 * durations, and update fades each blink and then hides the stroke or leaves it half visible.
 */
package syvozo.android.games.fruitCoins.betLines;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class BetLineStrich extends Particle2D implements MessageUser
	{
	public static final int BLINK = 2000;

	float length;
	BetLine parentLine;
	int blinkCounter = 0;
	int maxBlinks = 0;
	float maxBlinkTime;
	boolean win;

	final Vector4D symbolColor = new Vector4D();

	GLTextureRegion drawTR;

	public BetLineStrich(BetLine betLine)
		{
		super(betLine.screen);

		this.parentLine = betLine;
		this.type = 12345;

		this.texRegion = Assets.getTR("betLineStrichTR");

		// size serves as a scratch vector here: right minus left gives the direction, and its
		// length is the stroke length.
		this.length = size.set(betLine.rightLamp.pos).sub(betLine.leftLamp.pos).length();

		// The texture's long side runs along y, because size becomes (width, length) below, so the
		// direction's angle is turned by 90 degrees.
		this.angle = size.angle() - 90;

		size.set(this.texRegion.size.x, this.length);

		this.pivot.set(0, -0.5f);

		// The stroke is anchored on the left lamp and reaches the right lamp through its angle and
		// length.
		pos.set(betLine.leftLamp.pos);

		updateShape();

		screen.objectList[screen.IDCounter++] = this;

		// The stroke stays hidden until setOn or setWin starts a blink cycle.
		active = false;

		if(D.log)
			Log.d("BET strich const", betLine.leftLamp.type + " pos " + pos + " angle " + angle + " size " + size);

		if(D.log)
			Log.d("BET strich const", betLine.leftLamp.type + " left lamp pos " + betLine.leftLamp.pos);
		}

	public void init()
		{

		}

	public void update(float deltaTime)
		{
		this.stateTime += deltaTime;

		// Each blink lasts maxBlinkTime, and once it is over the counter rises and either the next
		// blink restarts or the cycle ends. setOn gives one blink of 0.15 s, and setWin gives two
		// blinks of 0.25 s.
		if(this.stateTime > this.maxBlinkTime)
			{
			this.blinkCounter++;

			if(this.blinkCounter >= this.maxBlinks)
				{
				// After the last blink a plain switch-on hides the stroke. A win keeps it at half
				// alpha unless the machine is in state WAIT.
				if(!this.win | Objects.slotMachine.gameState == StateList.WAIT)
					{
					active = false;
					}
				else

					tint.set(1, 1, 1, 0.5f);
				}
			else
				reset();
			}
		else
			{
			tint.set(this.parentLine.tint);
			// Alpha fades from 1 to 0 within each blink, so at 0.1 s of a 0.25 s blink it is 0.6.
			tint.a = 1 - this.stateTime / this.maxBlinkTime;
			}
		}

	public void render(GLSpriteBatcher spriteBatcher)
		{
		spriteBatcher.drawSprite(this);
		}

	public void setOn()
		{
		reset();

		this.maxBlinks = 1;
		this.maxBlinkTime = 0.15f;

		this.blinkCounter = 0;

		active = true;
		this.win = false;
		}

	public void setWin()
		{
		reset();

		this.maxBlinks = 2;
		this.maxBlinkTime = 0.25f;

		this.blinkCounter = 0;

		active = true;
		this.win = true;
		}

	/**
	 * Restarting the blink timer and copying the line's tint happen together.
	 */
	private void reset()
		{
		tint.set(this.parentLine.tint);
		this.stateTime = 0;
		}

	@Override
	public boolean active()
		{
		return this.active;
		}

	}
