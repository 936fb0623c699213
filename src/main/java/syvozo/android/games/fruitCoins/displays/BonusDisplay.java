/*
 * Shows the active bonus as a ring that scales in from zero to full size. The ring holds a colored
 * inlay, the remaining free spins, the bonus name laid around it and a caption below. All drawing
 * depends on BonusManager.getActiveBonus(), so nothing appears while there is none. exit passes to
 * the base class only when no bonus is active.
 */
package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.bonus.BonusManager;

public class BonusDisplay extends GameObject {

    final Vector2D textPos = new Vector2D();
    final GLTextureRegion colorTR;

    public BonusDisplay(GLScreen gScreen) {
        super(gScreen);

        texRegion = Assets.getTR("bonusRingTR");
        colorTR = Assets.getTR("bonusNewInlayTR");
        size.set(texRegion.size);
        // Scaling runs from 0 to 1 on the way in and back on the way out, because scaleIn and
        // scaleOut are both on.
        startScaling.set(0f);
        endScaling.set(1f);
        endPos.set(Objects.maxCenter.x, 14.85f);

        fadeOut = false;
        fadeIn = false;
        scaleOut = true;
        scaleIn = true;

    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void exit() {
        // stay visible while a bonus is running
        if (BonusManager.getActiveBonus() == null) {
            super.exit();
        }
    }

    @Override
    public void render(GLSpriteBatcher spriteBatcher) {

        if (BonusManager.getActiveBonus() != null) {

            // Inlay at 0.57 of its texture size, following the current scaling and tinted with the
            // bonus color; it is drawn under the ring sprite.
            spriteBatcher.drawTexture(
                    colorTR,
                    pos,
                    colorTR.size.x * 0.57f * scaling.x,
                    colorTR.size.y * 0.57f * scaling.y,
                    BonusManager.getActiveBonus().getColor());


            // The free spin count is drawn before the ring, so the ring sprite covers its edges.
            Assets.risikoFontSmall.drawText(
                    spriteBatcher, "" + BonusManager.getActiveBonus().getFreeSpins(),
                    pos.x, pos.y + 0.05f * scaling.y,
                    1f * scaling.x, 1f * scaling.y,
                    true
            );

            spriteBatcher.drawSprite(this);

            // bonus name is laid out letter by letter along the ring
            String name = BonusManager.getActiveBonus().getName();
            // The integer division runs before the multiplication by 0.5f: a 5-letter name gives
            // -180 / 5 = -36 and a start of -18, while 7 letters give -25, not -25.71.
            float textStartAngle = -180 / name.length() * 0.5f;
            GLTextureRegion tr;
            for (int i = 0; i < name.length(); i++) {

                // For 5 letters the angles are -18, -54, -90, -126 and -162, spreading the name
                // over about half a circle.
                float textAngle = -180 / name.length() * i + (textStartAngle);

                // An offset of 0.6 times the ring height points in the -x direction, is rotated to
                // the letter's angle and is then moved to the ring center.
                textPos.set(-size.y * 0.6f * scaling.x, 0f).rotate(textAngle).add(pos);

                tr = Assets.font.getFirstGlyphTR(name.substring(i, i + 1));
                // Each glyph is drawn at 0.75 of its width and half its height, turned 90 degrees
                // from its position angle.
                spriteBatcher.drawTexture(
                        tr,
                        textPos,
                        tr.size.x * 0.75f * scaling.x,
                        tr.size.y * 0.5f * scaling.y,
                        textAngle + 90);
            }

            // The caption sits below the center at 0.45 of the ring height and follows the
            // scaling.
            Assets.font.drawText(
                    spriteBatcher, "B O N U S",
                    pos.x, pos.y - size.y * .45f * scaling.y,
                    0.75f * scaling.x, 0.5f * scaling.y,
                    true);
        }
    }

}
