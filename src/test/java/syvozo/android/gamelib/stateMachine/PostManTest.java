/*
 * Checks that a receiver can send a message from inside onMessage while the queue is full of
 * pending messages, and that this message is delivered on the following update.
 */
package syvozo.android.gamelib.stateMachine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import syvozo.android.gamelib.helpers.D;

public class PostManTest
{
	@Test
	public void aReceiverMaySendWhileEverySlotIsPending()
	{
		D.log = false;
		PostMan.init();
		List<Integer> received = new ArrayList<Integer>();
		PostMan.register(new MessageUser() {
			public boolean onMessage(Message msg)
			{
				received.add(msg.msgType);
				if(msg.msgType == 1) PostMan.sendMessage(PostMan.SEND_ON_NEXT_UPDATE, 2);
				return true;
			}
			public boolean active()
			{
				return true;
			}
		});
		// With these 249 delayed messages and message 1, 250 messages are pending when the
		// receiver sends message 2.
		for(int i = 1; i < 250; i++) PostMan.sendMessage(1000, 3); // pending for a long while
		PostMan.sendMessage(PostMan.SEND_ON_NEXT_UPDATE, 1);
		PostMan.update(0.02f);
		PostMan.update(0.02f);
		// The first update delivers 1, whose handler queues 2 for the next update. The type-3
		// messages are still waiting after 0.04 s.
		assertEquals(List.of(1, 2), received);
	}
}
