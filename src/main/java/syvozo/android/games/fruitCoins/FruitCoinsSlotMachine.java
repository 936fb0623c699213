/*
 * Sets up the slot machine. It places the visible reel window around Objects.maxCenter and the
 * center reel, starts a state machine in the welcome state, registers with PostMan and takes its
 * starting credits from Data. Each update runs the state machine. Whenever gameState changes, it
 * starts a fade that raises blendFactor toward 1 over maxBlendTime, and MachineCover reads fade
 * and gameState to set its brightness.
 */
package syvozo.android.games.fruitCoins;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.StateMachine;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.slotMachineLib.SlotMachine;
import syvozo.android.games.slotMachineLib.SlotMachineObjects;

public class FruitCoinsSlotMachine extends SlotMachine implements MessageUser
{
	final String TAG = "FruitCoinsSlotMachine";
		
	public FruitCoinsSlotMachine(GLScreen screen)
	{
		super(screen);
		
		start = true;

		windowWidth = 6.0f;
		windowHeight = 3.28f;

	
		pos.set(screen.camera.halfWidth, screen.camera.halfHeight);
		// windowOrigin is the top-left corner and windowEnding the bottom-right one, each half the
		// window size from the center, so Objects must be set up before this constructor runs.
		windowOrigin.set(Objects.maxCenter.x - windowWidth*0.5f, Objects.centerReel.pos.y+windowHeight*0.5f);
		windowEnding.set(Objects.maxCenter.x +windowWidth*0.5f, Objects.centerReel.pos.y-windowHeight*0.5f);	
		
		angle = 0;
		
		updateShape();
		
		stateMachine = new StateMachine(this, StateList.welcome);
		receiveMessage = true;
		
		if(D.log) Log.d(" machine ", " size " + size + " windowOrigin " + windowOrigin + " windowEnding " + windowEnding);
		
		renderable = false;
		
		PostMan.register(this);
		
		credits = Data.credits;
		Data.startCredits = credits;
		SlotMachineObjects.slotMachine = this;
		
	}

	@Override
	public void init()
	{
		// When the machine is created again, the welcome state is skipped and it goes straight to
		// wait.
		if(!Data.firstTimeCreated)
			stateMachine.changeState(StateList.wait, 0);
		
		super.init();
	}
	
	@Override
	public void update(float deltaTime)
	{
		stateMachine.update(deltaTime);
		
		// check for State
		if(gameState != lastGameState)
		{
			newState = true;

			fade = true;
			// -1 is neither 0 nor 1, the values that end a fade, so the fade branch below starts
			// counting.
			blendFactor = -1;
			stateTime = 0;
			
			if(D.log) Log.d(" machine ", " upd - new State " + gameState);
		}
		else newState = false;
				
		if(fade)
		{
			// e.g. with maxBlendTime 0.5 and steps of 0.1 s, blendFactor goes 0.2, 0.4 and so on
			// up to 1, and the frame after that clears fade.
			if(blendFactor != 0 && blendFactor != 1)
			{
			    stateTime += deltaTime;
			    if(stateTime > maxBlendTime)
			       blendFactor = 1;
			    else
			    	blendFactor = stateTime / maxBlendTime;
			}
			else fade = false;
		}
		
		// Remembered so that the next update can spot a change made by the state machine.
		lastGameState = gameState;
		
		}
}
