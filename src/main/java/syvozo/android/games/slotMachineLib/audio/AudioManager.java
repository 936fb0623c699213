/*
 * Audio controller that is an always-active, non-rendered particle and registers with PostMan in
 * its constructor. Each audio control and update method has an empty body, onMessage returns true
 * for any message, and active() always returns true.
 */
package syvozo.android.games.slotMachineLib.audio;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;

public class AudioManager extends Particle2D implements MessageUser {

    public float    spinVolume = 0;
    public float    payoutStopTime = .5f;
    public boolean  payoutFadeOut;


    public AudioManager(GLScreen screen){
        super();
        active              = true;
        renderable          = false;
        // Registration happens per instance, so each AudioManager built is added to PostMan.
        PostMan.register(this);
    }

    public void init(){
    }

    public void stopAllAudio(){
    }

    public void muteAllAudio(boolean swap){
    }

    public void restartAllAudio(){
    }
    public void update(float timeStep){
    }

    @Override
    public boolean onMessage(Message msg) {
        return true;
    }


    public boolean active() {
        return true;
    }

}
