package syvozo.android.games.fruitCoins;

import java.lang.reflect.Field;
import java.util.List;

import syvozo.android.gamelib.gfx.GLCamera2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.games.fruitCoins.bonus.Bonus;
import syvozo.android.games.fruitCoins.bonus.BonusManager;
import syvozo.android.games.fruitCoins.bonus.BonusSelector;
import syvozo.android.games.fruitCoins.reels.Symbol;

/**
 * What the bonus and wheel tests share: a spin with the symbols placed, the screen pixel of a world point,
 * the bonuses and the selector's parts.
 */
abstract class BonusGameTest extends GameTest
{
	static final int HIDDEN_FRUITS = 0, FRUIT_BOMB = 1, FRUIT_SHAKE = 2;

	/** A running bonus with free spins left and the times it was started, as a saved session left it. */
	static void savedBonus(String name, int freeSpins, int started)
	{
		savedPrefs().putInt("gameStartCounter", 4).putInt("credits", 100).putString("bonus_name " + name, name)
				.putInt("bonus_freeSpins " + name, freeSpins).putInt("bonus_bonusCounter " + name, started).commit();
	}

	/** A spin whose lines win nothing: stars, banana, strawberry. */
	void spinWithoutWin()
	{
		spin(Symbol.STARS, Symbol.BANANE, Symbol.ERDBEERE);
	}

	/** The screen pixel of world point x,y, from the game's camera. */
	static float[] pixel(float x, float y)
	{
		GLCamera2D cam = Data.screen.camera;
		return new float[] { (x - cam.pos.x + cam.width / 2) / cam.width * cam.screenWidth,
				(1 - (y - cam.pos.y + cam.height / 2) / cam.height) * cam.screenHeight };
	}

	void tapAt(Particle2D part)
	{
		float[] p = pixel(part.pos.x, part.pos.y);
		phone.tap(p[0], p[1]);
	}

	/** The registered bonuses in their order (Hidden Fruits, Fruit Bomb, Fruit Shake). */
	@SuppressWarnings("unchecked")
	static Bonus bonus(int index)
	{
		return ((List<Bonus>) field(BonusManager.class, null, "bonusList")).get(index);
	}

	static Particle2D arrow(String name)
	{
		return (Particle2D) field(BonusSelector.class, Objects.bonusSelector, name);
	}

	/** Waits until the selector, its panel and its arrows have slid in. */
	void selectorReady()
	{
		runUntil(() -> Objects.bonusSelector.active && Objects.bonusSelector.gameState == 1
				&& Objects.bonusSelector.getActiveBonusView().gameState == 1
				&& arrow("leftArrow").gameState == 1 && arrow("rightArrow").gameState == 1, 15);
	}

	static Object field(Class<?> owner, Object of, String name)
	{
		try
		{
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
