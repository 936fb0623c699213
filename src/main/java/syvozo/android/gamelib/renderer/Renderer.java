/*
 * Contract for drawing a single particle and linking a shader to the renderer.
 */
package syvozo.android.gamelib.renderer;

import syvozo.android.gamelib.glShader.GLShader;
import syvozo.android.gamelib.particle.Particle;

public interface Renderer {
		public void render(Particle p);
		public void linkShader(GLShader shader);
}
