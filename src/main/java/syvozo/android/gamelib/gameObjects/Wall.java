/*
 * Turns a straight wall segment into a sprite particle. The constructor stores the two endpoints
 * and the flags. init() derives a centre, a length-based x scale, a rotation angle and a facing
 * direction, and render() then hands the particle to the sprite batcher. init() has to run before
 * rendering, because pos, scaling, angle, tint and active are set there and not in the
 * constructor.
 */
package syvozo.android.gamelib.gameObjects;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;

public class Wall extends Particle2D {

	static float alpha = 1f;
	
	/**
	 * Each colour copies alpha when the class loads, so a later change to alpha does not reach it.
	 */
	static final Vector4D defaultColor = new Vector4D(1f,1f,1f,alpha);
	static final Vector4D tagColor = new Vector4D(1f,0.9f,0f,alpha);
	static final Vector4D closestObjectColor = new Vector4D(1f,0f,0f,alpha);
	
	
	public final Vector2D startPoint = new Vector2D();
	public final Vector2D endPoint = new Vector2D();
	public final Vector2D normal = new Vector2D();
	
	public Wall(GLScreen screen, float startPointX, float startPointY, float endPointX, float endPointY, int localID) {
		super(screen);
		
		this.startPoint.set(startPointX, startPointY);
		this.endPoint.set(endPointX, endPointY);
		this.localID = localID;
		
		ID = screen.IDCounter;
		type = 70707;
		size.set(1f,1f);
		frozen = false;
		passive = true;
	}

	@Override
	public void init() {
		scaling.y = 0.25f;
		
		// E.g. start (0,0) and end (4,3) give an x scale of 5, an offset of (4,3) and a centre of
		// (2,1.5).
		scaling.x = startPoint.distance(endPoint);
		dataCH_2D.set(endPoint).sub(startPoint);
		// centre of the wall lies halfway between start and end point
		pos.set(dataCH_2D).scale(0.5f).add(startPoint);

		angle = dataCH_2D.angle();
		dir.set(0f, 1f).rotate(angle);
		
		updateShape();
		
		tint.set(defaultColor);		
		
		active = true;
	}

	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.drawSprite(this);
	}
}
