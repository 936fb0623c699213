/*
 * Shows the player's credits from the slot machine in a strip as wide as the main display. The
 * strip moves from 0.25 below the top edge of the main display's bounding box to a spot above it
 * while stretching vertically. It registers with PostMan when constructed, and setColor recolors
 * the strip and text according to a message type. It starts inactive, active() reports the flag,
 * and update only runs the base update.
 */
package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;

public class CreditsDisplay extends GameObject implements MessageUser {

    final Vector2D textScaling = new Vector2D();
    public final Vector4D textColor = new Vector4D(.25f, .25f, .5f, 1f);
    public final Vector4D backgroundColor = new Vector4D(.25f, .25f, .5f, 1f);

    float width = 0f;

    MainDisplay parentDisplay;

    public CreditsDisplay(MainDisplay mainDisplay) {
        super(mainDisplay.screen);

        parentDisplay = mainDisplay;

        texRegion = Assets.getTR("displayBgTR");

        textScaling.set(1f, 1f);
        // The strip height equals the vertical text scale, 1 unit.
        size.set(mainDisplay.size.x, textScaling.y);

        tint.set(.25f, .25f, .5f, 1f).scale(1.25f);
        // Alpha is set after the scale so the scale does not change it.
        tint.a = 0.75f;

        textColor.set(tint).scale(2f);
        textColor.a = 0.75f;

        // Starts inactive, and nothing in this class sets active to true; active() returns this
        // flag.
        active = false;

        startPos.set(Objects.maxCenter.x, parentDisplay.boundingBox.ending.y - 0.25f);
        // The constructor ends 0.3 above the edge, but init uses 0.4, so once init runs the strip
        // rests 0.1 higher.
        endPos.set(startPos.x, parentDisplay.boundingBox.ending.y + 0.3f);
        endScaling.set(1f, 1f);
        // Only y grows from 0 to 1, so the strip unfolds vertically while keeping its full width.
        startScaling.set(1f, 0f);

        fadeOut = false;
        fadeIn = false;
        moveOut = true;
        moveIn = true;
        scaleOut = true;
        scaleIn = true;

        // Each instance registers itself as soon as it is built.
        PostMan.register(this);

    }

    @Override
    public void init() {
        // Positions are recomputed from the parent's bounding box on every init, so changes to
        // that box since construction are used.
        startPos.set(Objects.maxCenter.x, parentDisplay.boundingBox.ending.y - 0.25f);
        endPos.set(startPos.x, parentDisplay.boundingBox.ending.y + 0.4f);
        endScaling.set(1f, 1f);
        startScaling.set(1f, 0f);
        fadeOut = false;
        fadeIn = false;
        moveOut = true;
        moveIn = true;
        scaleOut = true;
        scaleIn = true;
        super.init();
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }

    @Override
    public void render(GLSpriteBatcher spriteBatcher) {

        spriteBatcher.drawSprite(this);

        // The text size follows the current scaling, so the text stretches with the strip;
        // setTextWidth uses the same factor to keep it centered.
        Assets.font.drawText(spriteBatcher, "" + Objects.slotMachine.getCredits(),
                pos.x - (setTextWidth() * .5f), pos.y + 0.035f,
                textScaling.x * scaling.x, textScaling.y * scaling.y,
                textColor
        );
    }

    private float setTextWidth() {
        String text = "" + Objects.slotMachine.getCredits();
        // For 250 credits the width is 3 times the font width times the x scalings.
        width = text.length() * Assets.font.size.x * textScaling.x * scaling.x;
        return width;
    }

    public void setColor(Vector4D color) {
        setColor(color, -1);
    }

    /**
     * Alpha is set after each scale so the scaling does not change it. WHEEL_START and RISIKO_START
     * give the same faint look at 0.25. SPIN_START scales the text color by 10.
     */
    public void setColor(Vector4D color, int messageType) {

        switch (messageType) {

            case MessageList.WHEEL_START:
                backgroundColor.set(color).scale(1.25f);
                backgroundColor.a = 0.25f;
                textColor.set(backgroundColor).scale(2f);
                textColor.a = 0.25f;
                break;

            case MessageList.RISIKO_START:
                backgroundColor.set(color).scale(1.25f);
                backgroundColor.a = 0.25f;
                textColor.set(backgroundColor).scale(2f);
                textColor.a = 0.25f;
                break;

            case MessageList.SPIN_START:
                // SPIN_START keeps the background closer to the passed color, using 1.1 instead of
                // 1.25.
                backgroundColor.set(color).scale(1.1f);
                backgroundColor.a = 0.75f;
                textColor.set(backgroundColor).scale(10f);
                textColor.a = 0.75f;
                break;

            // Any type not listed above gives an opaque background and text at 0.75 alpha.
            default:
                backgroundColor.set(color).scale(1.25f);
                backgroundColor.a = 1f;
                textColor.set(backgroundColor).scale(2f);
                textColor.a = 0.75f;
                break;
        }

        // The strip color takes effect through tint, while render uses textColor directly for the
        // text.
        tint.set(backgroundColor);

    }

    @Override
    public boolean active() {
        return active;
    }
}
