/*
 * Shows the bet per line from the shared bet line button on a tinted plate. When the slot machine
 * flags a new WAIT state, the object restarts through init. Each frame the base update runs, and
 * then the fade factor is recomputed from the slot machine. Render draws the sprite and the
 * number, both dimmed by that factor.
 */
package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

public class BetLineDisplay extends GameObject {

    final Vector2D textScaling = new Vector2D();
    public final Vector4D textColor = new Vector4D(.25f, .25f, .5f, 1f);

    float width = 0f;

    MainDisplay parentDisplay;

    public BetLineDisplay(MainDisplay mainDisplay) {
        super(mainDisplay.screen);

        parentDisplay = mainDisplay;

        texRegion = Assets.getTR("displayBgTR");
        // CoinsDisplay uses the x value 2 * maxCenter.x - 4.056 at the same y, so the two plates
        // mirror each other about maxCenter.x.
        endPos.set(4.056f, 4.366f);
        startPos.set(endPos.x, endPos.y + 0.5f);

        textScaling.set(1f, 0.75f);
        size.set(1.1f, 1.0f);

        // textColor copies tint, so tint has to be set first; the text ends up twice as bright as
        // the plate.
        tint.set(.25f, .25f, .5f, 1f).scale(1.25f);
        textColor.set(tint).scale(2f);

        angle = 0f;
        updateShape();

        // With every fade and move flag off, init restarts the object without any slide.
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

            // Only state WAIT restarts this display, and it has no exit branch.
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

        // The intensity is reset to 1 at the end, so only this display is dimmed.
        spriteBatcher.globalIntensity = fadeFactor;

        spriteBatcher.drawSprite(this);

        // The number is taken live from the button every frame, so a bet change shows on the next
        // frame.
        String text = "" + Objects.betLineButton.bet;
        Assets.font.drawText(spriteBatcher, text,
                pos.x - (setTextWidth(text) * 0.5f), pos.y - 0.1f,
                textScaling.x, textScaling.y,
                textColor
        );

        spriteBatcher.globalIntensity = 1f;

    }

    float blendTrim = 0.5f;
    float fadeFactor = 1f;

    private float setTextWidth(String text) {
        width = text.length() * Assets.font.size.x * textScaling.x;
        return width;
    }

    /**
     * Same rule as the other displays: the factor is only recomputed while fade is set, rising in
     * WAIT and falling in SPIN.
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
