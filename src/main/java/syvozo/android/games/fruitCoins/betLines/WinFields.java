/*
 * Holds one array of windows for each registered reel, and hands out the windows each bet line
 * runs through. Reels call register in order, and each receives a localID equal to its index in
 * the list, which is the reel number used in BetLine's coordinate table. A WAIT message clears
 * every window's win flag. addToObjectList appends all windows to a screen's object list.
 */
package syvozo.android.games.fruitCoins.betLines;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.reels.SlotReel;
import syvozo.android.games.fruitCoins.reels.SlotWindow;
import syvozo.android.games.fruitCoins.states.MessageList;

import java.util.ArrayList;
import java.util.List;

public class WinFields implements MessageUser
	{
	/**
	 * Each entry is one reel's windows in registration order, so the list index equals that reel's
	 * localID.
	 */
	public final List<SlotWindow[]> winFieldsArray;
	public int reelCounter;

	public boolean winFieldPing;
	public boolean active;

	public WinFields()
		{
		this.winFieldsArray = new ArrayList<SlotWindow[]>();

		this.winFieldsArray.clear();
		this.reelCounter = 0;

		active = true;

		PostMan.register(this);

		if(D.log)
			Log.d("winField ", " win fields CREATED");
		}

	public void update(float deltaTime)
		{
		winFieldPing = true;
		}

	public boolean register(SlotReel reel)
		{
		// Each new reel gets the current count as its ID, so the IDs run 0, 1, 2 in registration
		// order.
		reel.localID = reelCounter++;

		// One window is created per displayed symbol, and each is tagged with its reel ID and row.
		SlotWindow[] newList = new SlotWindow[reel.getDisplayCount()];

		for(int i = 0; i < newList.length; i++)
			{
			newList[i] = new SlotWindow(reel.localID, i);
			}

		winFieldsArray.add(newList);

		reel.setWindowList(newList);

		return true;
		}

	public boolean remove(SlotReel reel)
		{
		// Arrays compare by identity, so only the exact array handed out by register is found.
		if(winFieldsArray.contains(reel.getWindowList()))
			{
			winFieldsArray.remove(reel.getWindowList());
			return true;
			}

		return false;
		}

	public void clearAllWins()
		{
		for(SlotWindow[] windowArray : winFieldsArray)
			{
			for(SlotWindow window : windowArray)
				{
				window.setWin(false);
				}
			}
		}

	@Override
	public boolean onMessage(Message msg)
		{
		if(D.log)
			Log.d("winField onMsg", " getMsg " + msg.msgType);

		switch(msg.msgType)
			{
			case MessageList.WAIT:
				this.clearAllWins();
				if(D.log)
					Log.e("winField onMsg", " CLEAR ALL WINS ");
				break;

			case MessageList.SPIN_FINISHED:
				this.checkForSymbolInWindow();
				break;
			}
		return true;
		}

	private boolean checkForSymbolInWindow()
		{
		return true;

		}

	@Override
	public boolean active()
		{
		return active;
		}

	public SlotWindow[] getWindowList(int[] windowCoords, int index)
		{
		SlotWindow[] betLineWindows;
		// One slot per reel, so a line holds one window from each reel.
		betLineWindows = new SlotWindow[winFieldsArray.size()];

		if(D.log)
			Log.d("winField getWinList", " ---- create BetLine WindowList - length " + betLineWindows.length);

		// Reads (reel, row) pairs after the marker and stops at the next marker or at the end of
		// the table. For LINE_4 it reads (0,2), (1,1), (2,0), giving row 2 of reel 0, then row 1
		// of reel 1, then row 0 of reel 2.
		for(int i = index; i < windowCoords.length; i += 2)
			{
			// values above 100 mark the start of the next line
			if(windowCoords[i] > 100)
				break;

			SlotWindow[] windowList = winFieldsArray.get(windowCoords[i]);

			SlotWindow window = windowList[windowCoords[i + 1]];

			// The pair number becomes the position in the result: the first pair goes to 0 and the
			// second to 1.
			betLineWindows[(i - index) / 2] = window;
			}

		return betLineWindows;
		}

	/**
	 * Appends every window of every reel and returns the next free index, which the caller must
	 * store back as its counter.
	 */
	public int addToObjectList(Particle2D[] objectList, int IDCounter)
		{
		for(SlotWindow[] windowList : winFieldsArray)
			{
			for(SlotWindow window : windowList)
				{
				objectList[IDCounter++] = window;
				}
			}

		return IDCounter;
		}

	public List<SlotWindow[]> getWinFields()
		{
		// Returns the live list, so changes made through it affect this object.
		return winFieldsArray;
		}

	}
