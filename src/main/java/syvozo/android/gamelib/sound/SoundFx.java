package syvozo.android.gamelib.sound;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * sound wrapper for extening functionality
 * - loop sound play for mute and restart
 * - save last play SoundId and volume settings
 * 
 *
 */
public class SoundFx implements Sound {
    
    
    /**
     * Wrapped libGDX sound; every playback call is passed on to it.
     */
    Sound sound;
    
    String fileName;
    
    //id from sound
    public long ID;
    //is the last playing sound loop was played
    public boolean isLooping;
    //was the last playing sound looping
    public boolean wasLooping;
    //last given volume
    public float volume;
    
    /**
     * Volume to restore on restart or unmute. Stop (unless muted) and mute copy the current volume
     * here, and every volume change keeps the old value here.
     */
    public float volumeCache;
    //mute flag
    public boolean mute;
    
    public SoundFx(String filename) {
        this.fileName = filename;
        // Loads the file from internal assets. The other constructor wraps a sound that is already
        // loaded.
        sound = Gdx.audio.newSound(Gdx.files.internal(filename));
    }
    
    public SoundFx(Sound sound, String filename) {
        
        this.sound = sound;
        this.fileName = filename;
        
    }
    
    @Override
    public void dispose() {
        sound.dispose();
    }
    
    @Override
    public long loop() {
        isLooping = true;
        // The wrapped loop() plays at full volume, so that is the volume to keep.
        volumeCache = this.volume;
        this.volume = 1;
        ID = sound.loop();
        return ID;
    }
    
    @Override
    public long loop(float volume) {
        isLooping = true;
        // The old volume is cached before it is overwritten.
        volumeCache = this.volume;
        this.volume = volume;
        ID = sound.loop(volume);
        return ID;
    }
    
    @Override
    public long loop(float volume, float pitch, float pan) {
        isLooping = true;
        volumeCache = this.volume;
        this.volume = volume;
        ID = sound.loop(volume, pitch, pan);
        return ID;
    }
    
    @Override
    public long play() {
        // Plain play leaves isLooping as it is, so a loop started earlier still counts as looping
        // on the next stop.
        ID = sound.play();
        return ID;
    }
    
    @Override
    public long play(float volume) {
        ID = sound.play(volume);
        volumeCache = this.volume;
        this.volume = volume;
        return ID;
    }
    
    @Override
    public long play(float volume, float pitch, float pan) {
        ID = sound.play(volume, pitch, pan);
        volumeCache = this.volume;
        this.volume = volume;
        return ID;
    }
    
    @Override
    public void pause() {
        sound.pause();
    }
    
    @Override
    public void pause(long soundId) {
        sound.pause(soundId);
    }
    
    @Override
    public void resume() {
        sound.resume();
    }
    
    @Override
    public void resume(long soundId) {
        sound.resume(soundId);
    }
    
    /**
     * uses isLooping marker for internal restart capabilities
     * 
     */
    @Override
    public void setLooping(long soundId, boolean looping) {
        isLooping = looping;
        sound.setLooping(soundId, looping);
    }
    
    @Override
    public void setPan(long soundId, float pan, float volume) {
        sound.setPan(soundId, pan, volume);
    }
    
    @Override
    public void setPitch(long soundId, float pitch) {
        sound.setPitch(soundId, pitch);
    }
    
    @Override
    public void setPriority(long soundId, int priority) {
    }
    
    @Override
    public void setVolume(long soundId, float volume) {
        sound.setVolume(soundId, volume);
        volumeCache = this.volume;
        this.volume = volume;
    }
    
    /**
     * uses isLooping marker for internal restart capabilities
     *
     */
    @Override
    public void stop() {
        // Records whether the sound was looping so restart() can start the loop again at the
        // volume it had when stopped.
        if (isLooping) {
            wasLooping = true;
            // While muted the cache already holds the volume from before the mute.
            if (!mute) volumeCache = this.volume;
            isLooping = false;
        } else {
            wasLooping = false;
        }
        sound.stop();
        // An ID of 0 marks that no instance is tracked.
        ID = 0;
    }
    
    /**
     * uses isLooping marker for internal restart capabilities
     *
     */
    @Override
    public void stop(long soundId) {
        if (isLooping) {
            wasLooping = true;
            // While muted the cache already holds the volume from before the mute.
            if (!mute) volumeCache = this.volume;
            isLooping = false;
        } else {
            wasLooping = false;
        }
        sound.stop(soundId);
        ID = 0;
    }
    
    /**
     * Starts the loop again only if the last stop hit a looping sound. Clearing wasLooping keeps a
     * second call from starting a second loop. Otherwise it returns the current ID, which is 0
     * after a stop.
     */
    public long restart() {
        if (wasLooping) {
            if (D.log)
                Log.d("SoundFx restart", "wasLooping - restart ------------------------------------- " + fileName);
            volume = volumeCache;
            // A muted sound restarts at 0 and keeps its volume cached for unmute.
            ID = loop(mute ? 0 : volume);
            wasLooping = false;
        }
        return ID;
    }
    
    /**
     * Only the stored volume and the flag change; the playing instance keeps its volume. On unmute
     * the cached volume is restored only while looping, otherwise volume stays 0 until the next
     * volume-setting call.
     */
    public void mute(boolean mute) {
        if (mute) {
            volumeCache = this.volume;
            volume = 0;
        } else {
            if (isLooping) {
                volume = volumeCache;
            }
        }
        this.mute = mute;
    }
    
    @Override
    public String toString() {
        return fileName;
    }
    
}
