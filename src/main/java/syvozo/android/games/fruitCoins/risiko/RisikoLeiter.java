/*
 * A gamble ladder for one side of the machine, built for LEFT or RIGHT from fixed level values
 * plus two bonus levels, with each level also placed in the screen's object list. The expected
 * order is activate, which finds the levels around the slot machine's win, then start, which hands
 * the higher level its active state and enters WAIT, then play, which enters RISIKO and arms the
 * side's button. In RISIKO each press turns the win into the value of activeLevel: level 0 sends
 * LOOSE, the top level sends RISIKO_JACKPOT, and anything else climbs one step. FINISHED keeps
 * messaging the slot machine until exit clears on.
 */
package syvozo.android.games.fruitCoins.risiko;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.buttons.SlotButton;
import syvozo.android.games.fruitCoins.fx.FX_Stars;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

import java.util.ArrayList;
import java.util.List;

public class RisikoLeiter extends Particle2D {

public static final int FINISHED = 9997;
public static final int WAIT = 9998;
public static final int RISIKO = 9999;

public static final int LEFT = 1000;
public static final int RIGHT = 1001;
/**
 * Index and localID agree for every level, bonus levels included. update relies on this when it
 * takes higherLevel.localID + 1 and compares localID with the last index.
 */
public List<RisikoLevel> levelList;
public List<RisikoStreifen> streifenList;
public int leftCount;
public int rightCount;
float switchLevelTime;
float blendTrim;
float fadeFactor;
public boolean on;
RisikoLevel activeLevel;
RisikoLevel higherLevel;
RisikoLevel lowerLevel;
int maxRisiko;
long risikoSoundID;
final int[] leftLevels;
final int[] rightLevels;

SlotButton risikoButton;

public RisikoLeiter(GLScreen screen, final int type) {
	super(screen);
	levelList = new ArrayList<RisikoLevel>();
	streifenList = new ArrayList<RisikoStreifen>();

	leftCount = 7;
	rightCount = 7;

	switchLevelTime = 0.25f;
	blendTrim = 0.5f;
	fadeFactor = 1.0f;

	// Left values double from 5 to 160, and right values climb from 6 to 200. Two BONUS levels
	// are appended above them: 400/800 on the left, 500/1000 on the right. That gives count + 2
	// levels.
	leftLevels = new int[leftCount];
	leftLevels[0] = 0;
	leftLevels[1] = 5;
	leftLevels[2] = 10;
	leftLevels[3] = 20;
	leftLevels[4] = 40;
	leftLevels[5] = 80;
	leftLevels[6] = 160;

	rightLevels = new int[rightCount];
	rightLevels[0] = 0;
	rightLevels[1] = 6;
	rightLevels[2] = 12;
	rightLevels[3] = 25;
	rightLevels[4] = 50;
	rightLevels[5] = 100;
	rightLevels[6] = 200;
	this.type = type;
	float offX = 0;
	float scaleX = 0;
	float poolPosX = 0;

	// A type other than LEFT or RIGHT leaves both lists empty and risikoButton null.
	switch (type) {
		case LEFT:
			scaleX = 0.90f;

			risikoButton = Objects.maxButton;

			poolPosX = 0.883f;


			for (int i = 0; i < leftCount; i++) {
				levelList.add(new RisikoLevel(this, RisikoLevel.LEVEL, i, leftLevels[i], poolPosX, 7.4f, -offX, scaleX, risikoButton));
				streifenList.add(new RisikoStreifen(this, i));
			}

			levelList.add(new RisikoLevel(this, RisikoLevel.BONUS, levelList.size(), 400, 1.2f, 13.8f, -offX, scaleX, risikoButton));
			levelList.add(new RisikoLevel(this, RisikoLevel.BONUS, levelList.size(), 800, 2.8f, 15.05f, -offX, scaleX, risikoButton));

			break;


		case RIGHT:
			scaleX = 0.9f;

			risikoButton = Objects.startButton;
			poolPosX = 9.125f;

			for (int i = 0; i < rightCount; i++) {
				levelList.add(new RisikoLevel(this, RisikoLevel.LEVEL, i, rightLevels[i], poolPosX, 7.4f, -offX, scaleX, risikoButton));
				streifenList.add(new RisikoStreifen(this, i));
			}
			// The right bonus levels mirror the left ones around Objects.maxCenter.x: 2 *
			// maxCenter.x - 1.2 matches the left x of 1.2.
			levelList.add(new RisikoLevel(this, RisikoLevel.BONUS, levelList.size(), 500, Objects.maxCenter.x + (Objects.maxCenter.x - 1.2f), 13.8f, -offX, scaleX, risikoButton));
			levelList.add(new RisikoLevel(this, RisikoLevel.BONUS, levelList.size(), 1000, Objects.maxCenter.x + (Objects.maxCenter.x - 2.8f), 15.05f, -offX, scaleX, risikoButton));
			break;
	}

	for (RisikoLevel rL : levelList) {
		// Each level takes the next free slot in the screen's object list and advances IDCounter.
		screen.objectList[screen.IDCounter++] = rL;
	}

	on = false;
	active = true;
	// The ladder itself is not drawn; its levels are the objects that reach the screen.
	renderable = false;

	Objects.risikoLeiterList.add(this);

}

@Override public void update(float deltaTime) {

	setFadeFactor();
	if (on) {

		stateTime += deltaTime;

		switch (gameState) {
			case FINISHED:
				if (stateTime > 1.0f) {
					// The state is not changed here, so RISIKO_LEITER_FINISHED is sent on every update
					// after the first second.
					PostMan.sendMessage(0.0f, null, Objects.slotMachine, MessageList.RISIKO_LEITER_FINISHED, false);
				}
				break;
			case RISIKO:
				// Once switchLevelTime has passed, the button is armed again on every update. A
				// press resets stateTime to 0, so that wait starts over.
				if (stateTime > switchLevelTime) risikoButton.init(SlotButton.RISIKO_BTN);

				if (risikoButton.isPressed()) {

					risikoButton.exit();
					stateTime = 0.0f;
					// The win is replaced, not added to, by the value of the level active at the
					// moment of the press.
					Objects.slotMachine.win = activeLevel.level;
					if (D.log) Log.d("risikoLeiter upd", " pressed active Level " + activeLevel.level);
					if (activeLevel.localID == 0) {
						PostMan.sendMessage(0.0f, null, null, MessageList.LOOSE, false);
						finished();
					} else {
						PostMan.sendMessage(0.0f, null, null, MessageList.RISIKO_NEXT_LEVEL, false);

						FX_Stars.init(activeLevel, 1.0f);

						if (activeLevel.localID == levelList.size() - 1) {
							PostMan.sendMessage(0.0f, null, null, MessageList.RISIKO_JACKPOT, false);
							finished();
						} else {
							activeLevel.setOn();

							if (D.log)
								Log.d("risikoLeiter upd", " NEXT LEVEL.... lowerLevel: " + lowerLevel.level + " higherLevel: " + higherLevel.level);
							// With a win of 15 on the left, lowerLevel is 10 (id 2) and
							// higherLevel is 20 (id 3). A press at 20 moves higherLevel to 40. A
							// press at 10 keeps it at 20. Either way, lowerLevel becomes level 0
							// before it is passed to the new higherLevel.
							if (activeLevel.localID != lowerLevel.localID) {
								higherLevel = levelList.get(higherLevel.localID + 1);
							}
							lowerLevel = levelList.get(0);
							higherLevel.setActive(lowerLevel);
						}
					}
				}

				break;
		}


	}
}

public int activate() {

	int distance = 999999;
	lowerLevel = null;
	higherLevel = null;

	// find the levels enclosing the current win
	int counter = 0;
	for (RisikoLevel rL : levelList) {

		// A level becomes lowerLevel when the win is at least its value and below the next value.
		// It becomes higherLevel when the win is at most its value and at least the previous
		// value. Left example: a win of 15 gives 10 and 20, and a win of 0 gives 0 and 5. A win of
		// 900 matches neither; a win of 800 gives only higherLevel.
		if(Objects.slotMachine.win >= rL.level && Objects.slotMachine.win < levelList.get((counter < levelList.size() - 1)? counter + 1: counter).level) lowerLevel = rL;
		else if(Objects.slotMachine.win <= rL.level && Objects.slotMachine.win >= levelList.get((counter > 0)? counter - 1: counter).level) higherLevel = rL;

		counter++;
	}


	if (null != lowerLevel && null != higherLevel) {

		// distance is the smaller gap to either bound: a win of 15 gives 5 and a win of 10 gives
		// 0. It stays 999999 when either bound is missing.
		if (Math.abs(lowerLevel.level - Objects.slotMachine.win) < distance) distance = Math.abs(Objects.slotMachine.win - lowerLevel.level);
		if (Math.abs(higherLevel.level - Objects.slotMachine.win) < distance) distance = Math.abs(Objects.slotMachine.win - higherLevel.level);

		if (D.log){
			Log.d("risiko leiter", "activate type " + type + " win " + Objects.slotMachine.win + " distance " + distance + " lowerLevel " + lowerLevel.level + " higherLevel " + higherLevel.level);
		}
	} else distance = 999999;

	return distance;
}

public void start() {
	on = true;
	// higherLevel must have been found by activate. lowerLevel is passed as found, and may be
	// null.
	higherLevel.setActive(lowerLevel);
	gameState = WAIT;
	stateTime = 0.0f;
}

public void play() {

	gameState = RISIKO;
	stateTime = 0.0f;

	risikoButton.init(SlotButton.RISIKO_BTN);

}

public void finished() {
	activeLevel.setActive(null);
	gameState = FINISHED;
	// Resetting stateTime starts the one second that FINISHED waits before messaging the slot
	// machine.
	stateTime = 0.0f;
}

@Override public void exit() {
	on = false;
	// Every level is switched off and the button released. With on false, update no longer runs
	// the states, so the repeated FINISHED message stops.
	for (RisikoLevel rL : levelList) rL.setOff();

	risikoButton.exit();
}

public boolean isFinished() {
	return gameState == FINISHED;
}


/**
 * fadeFactor changes only while the slot machine fades. In RISIKO it changes only while the
 * ladder is on.
 */
public void setFadeFactor() {
	if (Objects.slotMachine.fade) {
		switch (Objects.slotMachine.gameState) {
			case StateList.WAIT:
				fadeFactor = Objects.blendLogic(Objects.UP, blendTrim);
				break;

			case StateList.SPIN:
				fadeFactor = Objects.blendLogic(Objects.DOWN, blendTrim);
				break;
			case StateList.RISIKO:
				if (on) fadeFactor = Objects.blendLogic(Objects.UP, blendTrim);
				break;

			case StateList.WHEEL_OF_FORTUNE:
				// The wheel of fortune fades the ladder out with a fixed trim of 0.25 instead of
				// blendTrim.
				fadeFactor = Objects.blendLogic(Objects.DOWN, 0.25f);
				break;
		}
	}
}

private void deactivateLevelList(List<RisikoLevel> levelList) {
	for (RisikoLevel rL : levelList) rL.setOn();
}
}
