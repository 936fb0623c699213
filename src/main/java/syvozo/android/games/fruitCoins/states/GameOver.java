/*
 * On entry, switches the on-screen display to the restart view and broadcasts GAME_OVER; update
 * does nothing, so the state holds until something else changes it.
 */
package syvozo.android.games.fruitCoins.states;

import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.gamelib.stateMachine.State;
import syvozo.android.games.fruitCoins.Data;

public class GameOver extends State{
	float blendTime;
	float maxBlendTime = 1.0f;
	boolean start = true;

	
	public GameOver() {
		type = StateList.GAME_OVER;
	}

	@Override
	public void enter(Particle2D p, float deltaTime) {
		super.enter(p, deltaTime);
		p.gameState = type;
		Data.osdHandler.changeViewTo(Data.RESTART);
		PostMan.sendMessage(0, null, null, MessageList.GAME_OVER, false);
	}

	@Override
	public void update(Particle2D p, float deltaTime) {
	}
}
