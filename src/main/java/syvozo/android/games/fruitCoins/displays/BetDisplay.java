/*
 * Shows the total stake, the bet per line times the coin value, on a lamp sprite that slides in on
 * a new WAIT state and slides out on a new SPIN state. Each update first reacts to a state change
 * flagged by the shared slot machine, then lets the base class advance the motion, keeps the
 * object active and recomputes the fade factor. Render draws a plate fixed at the resting position
 * with one copy of the total, then the moving sprite with a second copy at its current position,
 * all dimmed by the fade factor.
 */
package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class BetDisplay extends GameObject {

    final Vector2D textScaling = new Vector2D();
    public final Vector4D textColor = new Vector4D(.25f, .25f, .5f, 1f);
    final Vector4D bgColor = new Vector4D();
    final Vector4D bgTextColor = new Vector4D();

    float width = 0f;

    MainDisplay parentDisplay;

    public BetDisplay(MainDisplay mainDisplay) {
        super(mainDisplay.screen);

        parentDisplay = mainDisplay;

        texRegion = Assets.getTR("startBtnLampOffTR");
        // The resting position is centered on Objects.maxCenter.x, and the first slide-in starts
        // one unit above it.
        endPos.set(Objects.maxCenter.x, 3.5f);
        startPos.set(endPos.x, endPos.y + 1f);

        textScaling.set(1f, 1f);
        size.set(.9f, .9f);

        blendColor.set(1f, 0.9f, 0.8f, 1f);
        tint.set(blendColor);
        bgColor.set(.1f, .1f, .5f, 1f);
        bgColor.a = 1f;
        // bgTextColor copies bgColor as it is at this point, so bgColor must be set first; later
        // changes to bgColor do not carry over.
        bgTextColor.set(bgColor).scale(1.75f);
        // Replaces the value given at the field declaration.
        textColor.set(.4f, .1f, .0f, 1f);

        angle = 0f;
        updateShape();

        // All fade and move flags start off; update switches on moveIn or moveOut when the state
        // changes.
        fadeOut = false;
        fadeIn = false;
        moveOut = false;
        moveIn = false;

        active = true;

    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void update(float deltaTime) {

        if (Objects.slotMachine.newState) {

            switch (Objects.slotMachine.gameState) {
                case StateList.WAIT:
                    fadeIn = false;
                    moveIn = true;
                    // startPos is set before init() and exit(), so the move in state WAIT uses one
                    // unit above endPos and the move in SPIN uses one unit below.
                    startPos.set(endPos.x, endPos.y + 1f);
                    this.init();

                    break;

                case StateList.SPIN:
                    fadeOut = false;
                    moveOut = true;
                    // The slide-out starts one unit below the resting position.
                    startPos.set(endPos.x, endPos.y - 1f);
                    this.exit();
                    break;

            }

        }

        super.update(deltaTime);

        // Whatever super.update did to active, the display is active again when update returns.
        if (!active) {
            active = true;
        }

        setFadeFactor();
    }


    @Override
    public void render(GLSpriteBatcher spriteBatcher) {

        spriteBatcher.globalIntensity = fadeFactor;

        // Drawn at endPos rather than pos, so the plate stays still while the sprite moves.
        spriteBatcher.drawTexture(
                Assets.getTR("displayBgTR"),
                endPos.x,
                endPos.y,
                size.x,
                size.y,
                0f,
                false, false, bgColor
        );

        // For example, a bet of 5 with a coin value of 2 shows "10".
        String text = "" + (Objects.betLineButton.bet * Objects.coinButton.coin);
        Assets.font.drawText(spriteBatcher, text,
                endPos.x - (setTextWidth(text) * 0.5f), endPos.y - 0.05f,
                textScaling.x, textScaling.y,
                bgTextColor
        );

        // Draw order sets the layering: plate, plate text, sprite, then the sprite's text on top.
        spriteBatcher.drawSprite(this);

        Assets.font.drawText(spriteBatcher, text,
                pos.x - (setTextWidth(text) * 0.5f), pos.y - 0.05f,
                textScaling.x, textScaling.y,
                textColor
        );

        spriteBatcher.globalIntensity = 1f;

    }

    float blendTrim = 0.5f;
    float fadeFactor = 1f;

    /**
     * Assumes every character has the same width; for "10" with a font width of 0.2 and text scale
     * 1 this gives 0.4, so the text starts 0.2 left of center.
     */
    private float setTextWidth(String text) {
        width = text.length() * Assets.font.size.x * textScaling.x;
        return width;
    }

    /**
     * fadeFactor changes only while the slot machine's fade flag is set and the state is WAIT or
     * SPIN; otherwise it keeps its last value.
     */
    public void setFadeFactor() {

        if (Objects.slotMachine.fade) {

            switch (Objects.slotMachine.gameState) {
                case StateList.WAIT:
                    fadeFactor = Objects.blendLogic(Objects.UP, blendTrim);
                    break;
                case StateList.SPIN:
                    fadeFactor = Objects.blendLogic(Objects.DOWN, blendTrim);
                    break;
            }
        }
    }

}
