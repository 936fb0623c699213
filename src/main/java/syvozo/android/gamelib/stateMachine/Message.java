/*
 * Pooled message slot: create fills in the delay, sender, receiver, type and extra values and
 * marks the slot in use, and send delivers it. Send goes to one receiver, or to every non-null
 * active user in PostMan.objectList when the receiver is null, and counts how many reported it
 * handled. It then clears the extras and frees the slot so PostMan can hand it out again.
 */
package syvozo.android.gamelib.stateMachine;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;

/**
 * message class for internal game messages
 * extra info for one integer,boolean and float
 * creates an id for message class item
 * if receiver in send method null: sends to all registered objects in postMan objectList
 * 
 * 
 */
public class Message {
    
    /**
     * PostMan only sends active slots and only reuses inactive ones.
     */
    public boolean active = false;
    public int ID;
    public int msgType;
    
    //delayed time for sending message
    public float sendTime;
    public float delay = 0;
    
    public MessageUser receiver;
    public MessageUser sender;
    
    boolean extraInfo_b;
    float extraInfo_f;
    Integer extraInfo_i;
    
    public Message(int ID) {
        this.ID = ID;
        active = false;
    }
    
    public void create(float delay, MessageUser sender, MessageUser receiver, int msgType, boolean extraInfo_b, float extraInfo_f, int extraInfo_i) {
        this.delay = delay;
        this.sender = sender;
        this.receiver = receiver;
        this.msgType = msgType;
        
        this.extraInfo_b = extraInfo_b;
        this.extraInfo_f = extraInfo_f;
        this.extraInfo_i = extraInfo_i;
        
        active = true;
        if (D.log)
            Log.i("Message >>> create ", " ID " + ID + " type " + msgType);
    }
    
    public boolean send() {
        int msgCounter = 0;
        if (D.log)
            Log.i("Message >>> send ", " start sending  ID " + ID + " msgType " + msgType);
        
        // Broadcast: users that are null or whose active() is false are skipped.
        if (receiver == null) {
            // send to all registered objects
            
            for (MessageUser item : PostMan.objectList) {
                if (item != null && item.active()) {
                    boolean isReceived = item.onMessage(this);
                    if (isReceived)
                        msgCounter++;
                }
            }
        } else {
            if (receiver.onMessage(this)) {
                msgCounter++;
            }
        }
        // Extras are cleared and the slot freed whether or not anyone handled it, so receivers
        // must read the extras inside onMessage.
        clearExtrainfo();
        
        active = false;
        // True if at least one handler returned true, e.g. three users of which two accept gives a
        // count of 2 and true.
        if (msgCounter > 0) {
            if (D.log)
                Log.i("Message >>> send ", "" + msgCounter + " messages sent " + " ID " + ID + " msgType " + msgType);
            return true;
        }
        
        if (D.log)
            Log.i("Message >>> send ", "!!!! --- messages nicht zustellbar  ID " + ID + " msgType " + msgType);
        return false;
    }
    
    private void clearExtrainfo() {
        extraInfo_b = false;
        extraInfo_f = 0;
        extraInfo_i = 0;
    }
    
    /**
     * @return int extraInfo
     */
    public int getExtraInfoInteger() {
        return extraInfo_i;
    }
    
    /**
     * @return int ID
     *
     */
    public int getID() {
        return ID;
    }
    
}
