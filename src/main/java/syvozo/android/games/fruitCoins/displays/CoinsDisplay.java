/*
 * Shows the current coin value from the shared coin button on a plate placed as the mirror image
 * of BetLineDisplay's. When the slot machine flags a new WAIT state, init restarts the object and
 * also records the coin value and clears swap. update then runs the base update and recomputes the
 * fade. Render draws the live coin value from the button, not the recorded one.
 */
package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class CoinsDisplay extends GameObject {

    final Vector2D textScaling = new Vector2D();
    public final Vector4D textColor = new Vector4D(.25f, .25f, .5f, 1f);

    int lastCoinValue = 0;
    /**
     * Set from the coin button in init; render reads the button directly.
     */
    int coins = 1;
    boolean swap = false;

    float width = 0f;

    MainDisplay parentDisplay;

    public CoinsDisplay(MainDisplay mainDisplay) {
        super(mainDisplay.screen);

        parentDisplay = mainDisplay;

        texRegion = Assets.getTR("displayBgTR");
        // 2 * maxCenter.x - 4.056 mirrors BetLineDisplay's x of 4.056 about maxCenter.x.
        endPos.set(Objects.maxCenter.x + Objects.maxCenter.x - 4.056f, 4.366f);
        // The start lies one unit to the right.
        startPos.set(endPos.x + 1f, endPos.y);

        textScaling.set(1f, 0.75f);
        size.set(1.1f, 1.0f);

        // blendColor and tint are 1.25 times the base blue; textColor, set after them, is twice
        // the tint.
        blendColor.set(.25f, .25f, .5f, 1f).scale(1.25f);
        tint.set(blendColor);
        textColor.set(tint).scale(2f);

        angle = 0f;
        updateShape();

        fadeOutTime = 0.1f;
        fadeIn = false;
        fadeOut = false;
        moveIn = false;
        moveOut = false;

        active = true;
    }

    @Override
    public void init() {
        super.init();
        // Runs after super.init, so the base reset cannot overwrite the recorded value.
        coins = Objects.coinButton.coin;
        swap = false;
    }

    @Override
    public void update(float deltaTime) {

        if (Objects.slotMachine.newState) {

            switch (Objects.slotMachine.gameState) {
                case StateList.WAIT:
                    this.init();

                    break;
            }

        }
        super.update(deltaTime);

        setFadeFactor();
    }


    @Override
    public void render(GLSpriteBatcher spriteBatcher) {

        // Only this display's sprite and text are dimmed; the intensity returns to 1 at the end.
        spriteBatcher.globalIntensity = fadeFactor;

        spriteBatcher.drawSprite(this);

        String text = "" + Objects.coinButton.coin;
        Assets.font.drawText(spriteBatcher, text,
                pos.x - (setTextWidth(text) * 0.5f), pos.y - 0.1f,
                textScaling.x, textScaling.y,
                textColor
        );

        spriteBatcher.globalIntensity = 1f;

    }


    float blendTrim = 0.5f;
    float fadeFactor = 1f;

    /**
     * Fixed-width estimate; a two-digit value such as "10" is treated as twice as wide as "5".
     */
    private float setTextWidth(String text) {
        width = text.length() * Assets.font.size.x * textScaling.x;
        return width;
    }

    /**
     * fadeFactor keeps its last value when fade is off or the state is neither WAIT nor SPIN.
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
