/*
 * Checks that SoundFx keeps its loop volume through stop, restart and mute. A proxy stands in for
 * the sound and records each loop volume, so the tests can read back what the wrapper asked for.
 */
package syvozo.android.gamelib.sound;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.audio.Sound;

import syvozo.android.gamelib.helpers.D;

public class SoundFxTest
{
	/** The volumes the wrapped sound was asked to loop at; a plain loop() plays at full volume. */
	final List<Float> loops = new ArrayList<Float>();
	SoundFx fx;

	@Before
	public void sound()
	{
		D.log = false;
		// Any method returning long gets the id 1; all others get null. A loop call without
		// arguments is recorded as volume 1.
		Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (p, m, a) -> {
			if(m.getName().equals("loop")) loops.add(a == null ? 1f : (Float) a[0]);
			return m.getReturnType() == long.class ? 1L : null;
		});
		fx = new SoundFx(sound, "loop.ogg");
	}

	@Test
	public void aPlainLoopRestartsAtFullVolume()
	{
		fx.loop();
		fx.stop();
		fx.restart();
		// Index 0 is the first loop and index 1 is the restart, which must use full volume because
		// the first loop was started without one.
		assertEquals(1f, loops.get(1), 0);
	}

	@Test
	public void stoppingAMutedLoopKeepsItsVolumeForUnmute()
	{
		fx.loop(0.6f);
		fx.mute(true);
		fx.stop();
		fx.restart();
		fx.mute(false);
		// The volume of 0.6 must survive mute, stop, restart and unmute.
		assertEquals(0.6f, fx.volume, 0);
	}
}
