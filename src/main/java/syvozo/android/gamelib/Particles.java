/*
 * Damps a sprite's speed by its friction, then moves it by the speed scaled by speedFactor.
 */
package syvozo.android.gamelib;

public class Particles {

    public static void rocketTrail(Sprite s) {

        s.ySpeed *= s.frictionY;
        s.xSpeed *= s.frictionX;

        s.y += s.ySpeed * Ctrl.speedFactor;
        s.x += s.xSpeed * Ctrl.speedFactor;
    }
}
