/*
 * Phone stand-in for the sound chip: Robolectric's SoundPool shadow, which leaves sounds that are loaded through
 * an AssetFileDescriptor (as libGDX loads the game's sounds) without a name. This one records each under its
 * asset's place in the package, so that what plays can be read back per asset (see Phone.played).
 */
package phone;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class PhoneSoundPool extends ShadowSoundPool
{
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority)
	{
		return load(key(afd), priority);
	}

	static String key(AssetFileDescriptor afd)
	{
		return "asset@" + afd.getStartOffset() + "+" + afd.getLength();
	}
}
