/*
 * Shows the slot machine's current win during the gamble phase as a centred row of large digit
 * textures. MainDisplay starts it on RISIKO_START and ends it on PAYOUT_FINISHED. init sets the
 * enter and exit animation for GameObject (scaling in from zero, fading and moving out) and builds
 * the digits. update rebuilds the digits when the win changes, and during ENTER and EXIT lets
 * GameObject animate and recentres the row.
 */
package syvozo.android.games.fruitCoins.displays;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

import java.util.ArrayList;
import java.util.List;

/**
 * class: RisikoDisplay
 *
 * @brief Gamble-Display
 */

public class RisikoDisplay extends GameObject {
    boolean start = false;
    /**
     * One texture per decimal digit of the win, most significant first.
     */
    List<GLTextureRegion> zahlenList = new ArrayList<GLTextureRegion>();
    float scalingX, startX, startY;
    /**
     * Digits are drawn at 0.8 of their texture size times the current scaling.
     */
    float scaleFactor = 0.80f;
    float width = 0;
    MainDisplay parentDisplay;
    String text = "** gamble **";
    /**
     * The win amount last turned into digits; init resets it to 0.
     */
    int lastWin;

    public RisikoDisplay(MainDisplay parentDisplay) {
        super(parentDisplay.screen);
        this.parentDisplay = parentDisplay;
    }

    @Override
    public void init() {
        // With a zero win, init returns before super.init, so the display is never started.
        if (Objects.slotMachine.win == 0) return;
        blendTimeOut = 0.75f;
        endPos.set(parentDisplay.pos.x, parentDisplay.pos.y - .3f);
        endScaling.set(1.f, 1.f);
        // The start point is at the parent's top bounding edge minus half of endScaling.y, which
        // is 0.5.
        startPos.set(endPos.x, parentDisplay.boundingBox.ending.y - (endScaling.y * .5f));
        startScaling.set(0f, 0f);
        fadeIn = false;
        fadeOut = true;
        moveIn = false;
        moveOut = true;
        scaleIn = true;
        scaleOut = false;
        super.init();
        lastWin = 0;
        start = true;
        setRisikoWinText();
        if (D.log) Log.d("cred disp", " init pos " + pos + " spos " + startPos + " epos " + endPos + " gs " + gameState);
    }

    @Override
    public void update(float deltaTime) {
        // While the slot machine is in state PAYOUT, the row sits 0.3 above the parent centre with
        // height scaled to 0.9. Otherwise the digits are rebuilt whenever the win changes, except
        // in gameState EXIT.
        if (Objects.slotMachine.gameState != StateList.PAYOUT) {
            if (gameState != EXIT) {
                if (Objects.slotMachine.win != lastWin) {
                    setRisikoWinText();
                    lastWin = Objects.slotMachine.win;
                }
            }
        } else {
            pos.y = endPos.y = parentDisplay.pos.y + .3f;
            endScaling.y = scaling.y = .9f;
        }
        // Scaling animates in states ENTER and EXIT, so the start x is recomputed every frame.
        if (gameState == ENTER | gameState == EXIT) {
            super.update(deltaTime);
            setRisikoWinTextStartPos();
        }
    }

    private void setRisikoWinText() {
        String winText = "" + Objects.slotMachine.win;
        zahlenList.clear();
        // one digit texture per character of the win amount
        for (int i = 0; i < winText.length(); i++) {
            // Subtracting 48 maps the characters '0' to '9' onto indices 0 to 9.
            zahlenList.add(Assets.risikoZahlenBigList.get(winText.codePointAt(i) - 48));
        }
        if (D.log) Log.d("setRisikoWinText", "----------------------------------------------------------------------");
        if (D.log) Log.d("setRisikoWinText", "blub " + winText + " zahlenList size " + zahlenList.size() + " win " + Objects.slotMachine.win);
        setRisikoWinTextStartPos();
    }

    private void setRisikoWinTextStartPos() {
        float sizeX = 0;
        for (GLTextureRegion tr : zahlenList) {
            sizeX += tr.size.x * scaleFactor * scaling.x;
        }
        // startX is the left edge of the row. For example, two digits of width 1 at scaling 1 give
        // sizeX 1.6, so the row starts at pos.x - 0.8.
        startX = pos.x - sizeX * .5f;
        scalingX = scaleFactor * .5f * scaling.x;
    }

    @Override
    public void render(GLSpriteBatcher spriteBatcher) {
        float posX = startX;
        for (GLTextureRegion tr : zahlenList) {
            // Half a step takes posX to the digit's centre, where it is drawn, and the second half
            // step reaches the next digit's left edge.
            posX += tr.size.x * scalingX;
            spriteBatcher.drawTexture(tr, posX, pos.y, tr.size.x * scaleFactor * scaling.x, tr.size.y * scaleFactor * scaling.y, 0f, false, false);
            posX += tr.size.x * scalingX;
        }

    }

    private float setTextWidth(String text) {
        width = text.length() * Assets.font.size.x * .5f;
        return width;
    }

}
