/*
 * Abstract screen contract: subclasses supply a per-frame update and render, a render that takes a
 * texture, and the pause, resume and dispose lifecycle hooks.
 */
package syvozo.android.gamelib.gfx;

public abstract class GameScreen {
    public abstract void update(float deltaTime);

    public abstract void render(float deltaTime);

    public abstract void render(GLTexture curTexture);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
