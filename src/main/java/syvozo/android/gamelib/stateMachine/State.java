package syvozo.android.gamelib.stateMachine;

import syvozo.android.gamelib.particle.Particle2D;

/**
 * basic State
 * override methods
 * 
 */
public abstract class State implements MessageUser {
    
    //class tag
    public String TAG;
    
    //not necessary, if the state needs an ID, please insert here
    public int type = 0;
    //state code - used as enum for status
    public int gameState = 0;
    /**
     * Not advanced here; subclasses keep it up to date.
     */
    public float stateTime = 0;
    
    /**
     * extending State helper var
     * you need some logic for activate a released state to not happen ugly foo
     * 
     */
    public boolean active;
    
    public State() {
        TAG = this.getClass().getSimpleName();
    }
    
    /**
     * - event on entering the state
     * - enter state has to set var active = true (to bypass possible update call conflicts)
     */
    public void enter(Particle2D entity, float deltaTime) {
        // Overrides must call super or set active, otherwise broadcasts skip this state.
        active = true;
    }
    
    /**
     * - update the entity depending on status
     * - can toggle statemachine on evaluated conditions
     * 
     */
    public void update(Particle2D entity, float deltaTime) {
    }
    
    /**
     * - event on exit the state 
     * - exit state has to set var active = false
     *   - to bypass possible update call conflicts
     *   - better use a bypass the update/enter and exit method with the switch
     *     "if (State.active) { update(gameobj, delta());}"
     * 
     */
    public void exit(Particle2D entity, float deltaTime) {
        active = false;
    }
    
    /**
     * - is only for sending messages to the next state
     * 
     * @param msg
     * @return true if there is a message worked out
     */
    @Override
    public boolean onMessage(Message msg) {
        // For broadcasts msg.receiver is null.
        return onMessage(msg.receiver, msg);
    }
    
    /**
     * fill this with eventual messages and logic
     * 
     * @param receiver
     * @param msg
     * @return boolean
     */
    public boolean onMessage(MessageUser receiver, Message msg) {
        // By default every message is rejected; a subclass must return true to count as a
        // receiver.
        return false;
    }
    
    @Override
    public boolean active() {
        return active;
        
    }
    
}
