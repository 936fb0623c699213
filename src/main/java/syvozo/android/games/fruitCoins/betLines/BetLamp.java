/*
 * A lamp drawn at one end of a bet line, with a ring behind it and a glow effect. BetLine creates
 * two lamps per line, and the constructor places each one from the line type and from whether the
 * line's left lamp already exists. Lamps take their tint from the parent line whenever they are
 * switched on, off or to win, so the line must set its own tint before calling them.
 */
package syvozo.android.games.fruitCoins.betLines;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Glow;

public class BetLamp extends Particle2D
	{
	public static final int LEFT = 500;
	public static final int RIGHT = 501;

	float length;
	int place;
	BetLine parentLine;
	final GLTextureRegion ringTR;

	/**
	 * The type is the bet line constant, and the side comes from BetLine's construction order.
	 */
	public BetLamp(BetLine betLine, int type)
		{
		super(betLine.screen);
		this.parentLine = betLine;

		this.type = type;
		this.group = Objects.BET_LAMP;

		this.ringTR = Assets.getTR("betLineRingTR");
		this.texRegion = Assets.getTR("betLineLampTR");
		size.set(this.texRegion.size);

		float offset = 0.9f;

		switch(type)
			{
			case BetLine.LINE_1:
				// BetLine assigns leftLamp only after the first lamp is built, so the first lamp
				// goes to the window's left x and the second to its right x.
				if(betLine.leftLamp == null)
					{
					pos.set(Objects.slotMachine.windowOrigin.x, Objects.centerReel.pos.y);
					}
				else
					{
					pos.set(Objects.slotMachine.windowEnding.x, Objects.centerReel.pos.y);
					}
				break;

			case BetLine.LINE_2:
				if(betLine.leftLamp == null)
					{
					pos.set(Objects.slotMachine.windowOrigin.x, Objects.centerReel.pos.y + Objects.centerReel.maxForce * offset);
					}
				else
					{
					pos.set(Objects.slotMachine.windowEnding.x, Objects.centerReel.pos.y + Objects.centerReel.maxForce * offset);
					}

				break;

			case BetLine.LINE_3:
				if(betLine.leftLamp == null)
					{
					pos.set(Objects.slotMachine.windowOrigin.x, Objects.centerReel.pos.y - Objects.centerReel.maxForce * offset);
					}
				else
					{
					pos.set(Objects.slotMachine.windowEnding.x, Objects.centerReel.pos.y - Objects.centerReel.maxForce * offset);
					}
				break;

			case BetLine.LINE_4:
				if(betLine.leftLamp == null)
					{
					pos.set(Objects.slotMachine.windowOrigin.x, Objects.slotMachine.windowOrigin.y + scaling.y * 0.1f);
					}
				else
					{
					pos.set(Objects.slotMachine.windowEnding.x, Objects.slotMachine.windowEnding.y - scaling.y * 0.1f);
					}
				break;

			case BetLine.LINE_5:
				if(betLine.leftLamp == null)
					{
					pos.set(Objects.slotMachine.windowOrigin.x, Objects.slotMachine.windowEnding.y - scaling.y * 0.1f);
					}
				else
					{
					pos.set(Objects.slotMachine.windowEnding.x, Objects.slotMachine.windowOrigin.y + scaling.y * 0.1f);
					}
				break;
			}

		// The glow handle is kept here so that setOn and setOff can switch it later.
		this.dataCH_particle_A = FX_Glow.init(this, 0, 1);

		this.angle = 0;
		updateShape();

		// The lamp takes the next free slot in the screen's object list and advances the counter.
		screen.objectList[screen.IDCounter++] = this;

		active = true;
		}

	public void init()
		{
		super.init();

		tint.set(this.parentLine.tint);
		}

	public void update(float deltaTime)
		{

		}

	public void render(GLSpriteBatcher spriteBatcher)
		{
		// The ring is drawn first, so the lamp sprite appears on top of it.
		spriteBatcher.drawTexture(this.ringTR, pos.x, pos.y, this.ringTR.size.x, this.ringTR.size.y, 0, false, false);
		spriteBatcher.drawSprite(this);
		}

	public void setOn()
		{
		tint.set(this.parentLine.tint);

		FX_Glow.glowOn(this, true);
		}

	public void setOff()
		{
		tint.set(this.parentLine.tint);

		FX_Glow.glowOn(this, false);
		}

	/**
	 * Unlike setOn and setOff, a win leaves the glow as it is and only refreshes the tint.
	 */
	public void setWin()
		{
		tint.set(this.parentLine.tint);
		}
	}
