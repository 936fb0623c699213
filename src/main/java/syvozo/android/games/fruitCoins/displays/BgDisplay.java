package syvozo.android.games.fruitCoins.displays;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.StateList;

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

        // Runs every frame, not only on a new state. States not listed keep the last tint. In BILL
        // the tint changes only on bingo, otherwise the previous one stays.
        switch (Objects.slotMachine.gameState) {
            case StateList.WAIT:
                tint.set(.25f, .25f, .5f, 1f);
                break;

            case StateList.SPIN:
                tint.set(.05f, .05f, .75f, 1f);
                break;

            case StateList.BILL:
                if (Objects.slotMachine.bingo) {
                    tint.set(0.2f, 0.5f, 0.1f, 1f);
                }
                break;

            case StateList.RISIKO:
                tint.set(0.75f, 0.15f, 0.01f, 1f);
                break;

            case StateList.WHEEL_OF_FORTUNE:
                tint.set(1f, .447058823529f, .1f, 1f);
                break;

        }

    }
}
