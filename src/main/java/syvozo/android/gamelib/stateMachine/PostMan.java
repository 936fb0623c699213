package syvozo.android.gamelib.stateMachine;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;

import java.util.ArrayList;
import java.util.List;

/**
 * game message class
 * mechanism for sending, delayed sending and receiving messages
 * 
 * 
 */
public class PostMan {
    
    
    /**
     * 250 messages are preallocated so sending does not allocate; getFreeMessage adds one more
     * when all are active.
     */
    static int postBoxSize;
    static List<Message> postBox = new ArrayList<Message>();
    
    // all listeners to game messages
    static List<MessageUser> objectList = new ArrayList<MessageUser>();
    
    static Message msg;
    
    /**
     * -1 delivers synchronously inside sendMessage, 0 on the next update, and a positive value
     * after that many seconds.
     */
    public static final int SEND_NOW = -1;
    public static final int SEND_ON_NEXT_UPDATE = 0;
    
    static float clock;
    
    /**
     * Must run before messages are sent. It also drops all registered users.
     */
    public static void init() {
        postBox.clear();
        objectList.clear();
        
        postBoxSize = 250;
        for (int i = 0; i < postBoxSize; i++) {
            postBox.add(new Message(i));
        }
        
        clock = System.nanoTime() / 1000000000f;
    }
    
    /**
     * adding objects to the PostMan objectList for message receiving
     * - doesnt allow multiple adding of an object - only the first add is valid
     * - please disables unused objects with active() = false
     * 
     * @param obj
     *            MessageUser
     * @return false on error (null object or object already registered)
     */
    public static boolean register(MessageUser obj) {
        
        if (obj != null) {
            for (MessageUser item : objectList) {
                // Identity comparison, so equal but distinct objects both register.
                if (item == obj) {
                    // stop adding one object twice
                    return false;
                }
            }
            objectList.add(obj);
            return true;
        }
        return false;
    }
    
    /**
     * remove an object out of the PostMan ID-objectList list
     * 
     * @param obj
     *            MessageUser
     * @return true if successfully removed
     */
    public static boolean remove(MessageUser obj) {
        
        if (obj != null) {
            for (MessageUser item : objectList) {
                if (item == obj) {
                    // Returning right after removal ends the loop before the modified list is
                    // iterated again.
                    objectList.remove(obj);
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * send message with a time delay
     * use SEND_NOW for sending immediately, SEND_ON_NEXT_UPDATE for sending at the next update
     * 
     * @param delay
     *            time delay for sending (seconds)
     * @param sender
     * @param receiver
     * @param msgType
     */
    public static void sendMessage(float delay, final MessageUser sender, final MessageUser receiver, final int msgType, final boolean extraInfo_b, final float extraInfo_f, final int extraInfo_i) {
        
        msg = getFreeMessage();
        // message overflow protection
        if (msg != null) {
            msg.create(delay, sender, receiver, msgType, extraInfo_b, extraInfo_f, extraInfo_i);
            // Only exactly -1 is immediate. Another negative value, e.g. -0.5 at time 100.0, gives
            // sendTime 99.5 and is sent on the next update.
            if (delay == SEND_NOW) {
                msg.send();
            } else {
                if (delay != SEND_ON_NEXT_UPDATE)
                    msg.sendTime = (System.nanoTime() / 1000000000f) + delay;
                else
                    msg.sendTime = delay;
            }
        } else {
            if (D.log)
                Log.e("postMan *******", " WARNING - no free message");
        }
    }
    
    public static void sendMessage(final float delay, final int msgType) {
        sendMessage(delay, null, null, msgType, false, 0, 0);
    }
    
    public static void sendMessage(final float delay, final MessageUser sender, final MessageUser receiver, final int msgType) {
        sendMessage(delay, sender, receiver, msgType, false, 0, 0);
    }
    
    public static void sendMessage(final float delay, final MessageUser sender, final MessageUser receiver, final int msgType, final boolean extraInfo_b) {
        sendMessage(delay, sender, receiver, msgType, extraInfo_b, 0, 0);
    }
    
    public static void sendMessage(final float delay, final MessageUser sender, final MessageUser receiver, final int msgType, final float extraInfo_f) {
        sendMessage(delay, sender, receiver, msgType, false, extraInfo_f, 0);
    }
    
    public static void sendMessage(final float delay, final MessageUser sender, final MessageUser receiver, final int msgType, final int extraInfo_i) {
        sendMessage(delay, sender, receiver, msgType, false, 0, extraInfo_i);
    }
    
    public static void update(float delta) {
        float runTime = (System.nanoTime() / 1000000000f);
        // By index, because a receiver may grow the postBox while it is sent to; slots added
        // here wait for the next update.
        for (int i = 0, n = postBox.size(); i < n; i++) {
            Message item = postBox.get(i);
            // message item must not be null!
            if (item != null) {
                if (item.active) {
                    // send when the delay has run out
                    if ((item.sendTime == SEND_ON_NEXT_UPDATE) | (item.sendTime <= runTime)) {
                        item.send();
                    }
                }
            }
        }
        
    }
    
    /**
     * find free message space in postbox
     * 
     * @return a free message, the postbox grows if none is free
     */
    public static Message getFreeMessage() {
        
        // look for a message slot in the pre-allocated messages
        for (Message item : postBox) {
            if (item != null) {
                if (!item.active) {
                    return item;
                }
            }
        }
        
        // no more free spaces
        if (D.log)
            Log.e("postMan getFreeMsg", " WARNING - increas postbox size " + postBox.size() + " to " + (postBox.size() + 1));
        
        // The new message's ID equals its index in the postBox.
        postBox.add(new Message(postBox.size()));
        return postBox.get(postBox.size() - 1);
    }
    
    public static void dispose() {
        postBox.clear();
        objectList.clear();
    }
    
}
