package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

public class BgDisplay extends Particle2D {

    MainDisplay parentDisplay;

    public BgDisplay(MainDisplay mainDisplay) {
        super(mainDisplay.screen);

        parentDisplay = mainDisplay;

        texRegion = Assets.getTR("displayBgTR");
        pos.set(Objects.maxCenter.x, 12.856f);
        size.set(mainDisplay.size);
        tint.set(.25f, .25f, .5f, 1f);
    }

    @Override
    public void update(float deltaTime) {

        // Runs every frame, not only on a new state. States not listed keep the last tint. In 1003
        // the tint changes only on bingo, otherwise the previous one stays.
        switch (Objects.slotMachine.gameState) {
            case 1001:
                tint.set(.25f, .25f, .5f, 1f);
                break;

            case 1002:
                tint.set(.05f, .05f, .75f, 1f);
                break;

            case 1003:
                if (Objects.slotMachine.bingo) {
                    tint.set(0.2f, 0.5f, 0.1f, 1f);
                }
                break;

            case 1004:
                tint.set(0.75f, 0.15f, 0.01f, 1f);
                break;

            case 1009:
                tint.set(1f, .447058823529f, .1f, 1f);
                break;

        }

    }
}
