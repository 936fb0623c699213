package syvozo.android.gamelib.stateMachine;

import syvozo.android.gamelib.particle.Particle2D;

/**
 * statemachine class
 * 
 */
public class StateMachine {
    
    // state shared by all state machines, updated before the current state
    public static State globalState;
    
    // current State Object
    public State currentState;
    // memory for returne option
    public State previousState;
    
    /**
     * Passed to every enter, update and exit call.
     */
    public Particle2D owner;
    
    /**
     * Adopts owner.state without calling enter, so its active flag is left as it is.
     */
    public StateMachine(Particle2D owner) {
        this.owner = owner;
        this.currentState = owner.state;
        this.previousState = owner.state;
        
    }
    
    /**
     * Enters the initial state with deltaTime 0; previousState starts as null.
     */
    public StateMachine(Particle2D owner, State initialState) {
        this.owner = owner;
        changeState(initialState, 0);
    }
    
    /**
     * globalState is static, so it runs once per machine per update, each time with that machine's
     * owner.
     */
    public void update(float deltaTime) {
        // first check the state of the global State Object
        if (globalState != null)
            globalState.update(owner, deltaTime);
        // ok do the regular update
        if (currentState != null)
            currentState.update(owner, deltaTime);
    }
    
    public void changeState(State newstate, float deltaTime) {
        // previous is set before the change, so calling revertToPreviousState twice switches back
        // and forth between two states.
        previousState = currentState;
        // exit from current state
        if (currentState != null)
            currentState.exit(owner, deltaTime);
        
        // change the state
        currentState = newstate;
        
        // entering the new state
        if (currentState != null)
            currentState.enter(owner, deltaTime);
    }
    
    public void revertToPreviousState(float deltaTime) {
        changeState(previousState, deltaTime);
    }
    
    // compares the type of the current state with the type of the test state
    public boolean equalToState(State test) {
        // Both states must be non-null. The type default is 0, so states that never set it count
        // as equal.
        return ((currentState.type == test.type));
    }
    
    // swap between two statemachine states, currently does nothing
    public void swapStates(State st1, State st2) {
        
    }
    
    // handle message for togling statemachine types
    public boolean onMessage(final Message msg) {
        // Returns true whenever the message is forwarded, whatever the state answers. The owner is
        // passed as the receiver and must implement MessageUser.
        if (currentState != null) {
            if (owner instanceof MessageUser) {
                currentState.onMessage(owner, msg);
                return true;
            }
        }
        return false;
    }
    
}
