package syvozo.android.gamelib.stateMachine;

/**
 * Receiver of PostMan messages. Broadcasts skip users whose active() returns false.
 */
public interface MessageUser {
    
    
    
    /**
     * handles State changes and processes game messages
     * @param msg
     * @return true if the message was handled
     */
    boolean onMessage(Message msg);
    
    
    /**
     * @return true if object is active to get messages
     */
    boolean active();

}
