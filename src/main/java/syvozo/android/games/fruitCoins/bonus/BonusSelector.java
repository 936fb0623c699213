/*
 * Runs the bonus-round picker: one BonusView per added bonus, shown one at a time, plus two arrows
 * that cycle through them. Each update advances the active views and both arrows. While ALIVE, a
 * tap on the shown view starts its bonus via BonusManager and posts BONUS_SELECTOR_FINISHED, and
 * an arrow tap swipes to the neighbouring view.
 */
package syvozo.android.games.fruitCoins.bonus;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.OnResumeInterface;
import syvozo.android.games.fruitCoins.OnResumeRegistry;
import syvozo.android.games.fruitCoins.states.MessageList;

import java.util.ArrayList;
import java.util.List;

public class BonusSelector extends GameObject implements OnResumeInterface {
	final	public List<BonusView>	bonusViewList	= new ArrayList<BonusView>();
	/**
	 * Index of the shown view; swipeViews wraps it to stay within 0..size-1.
	 */
	int		activeViewIndex;
	
	ArrowButton	leftArrow, rightArrow;
	
	/**
	 * LEFT and RIGHT double as steps: swipeViews subtracts them, so LEFT moves to the previous
	 * index and RIGHT to the next; BOTTOM is used when the whole selector opens or closes.
	 */
	public	static	final	int	LEFT	=1, RIGHT=-1, BOTTOM=3;
	
	public BonusSelector(GLScreen screen) {
		super(screen);
		
		activeViewIndex		= 0;
		
		this.size.set(1,2);
		this.startScaling.set(0);
		this.endScaling.set(1);
		
		this.startPos.set(screen.camera.pos);
		this.endPos.set(screen.camera.pos).sub(0, BonusView.height*0.125f);
		
		this.fadeOut	= true;
		this.fadeIn		= true;
		this.moveOut	= false;
		this.moveIn		= false;
		this.scaleOut	= true;
		this.scaleIn	= true;
		
		// The arrows copy this object's endPos, so it must be set above first; false gives the
		// left arrow, true the mirrored right one.
		leftArrow	= new ArrowButton(this, false);
		rightArrow	= new ArrowButton(this, true);
		
		OnResumeRegistry.register(this);
	}

	@Override	
	public void init() {
		// With zero spins played, nothing below runs and the selector stays hidden.
		if(Data.spinCounter != 0){  // deactive BonusView on startup
			super.init();
			
			// Unlocks any bonus whose predecessor in the list has been activated at least three
			// times, before the current view appears.
			BonusManager.checkBonusConditions(); //updates bonusList.
			
			// At least one bonus must have been added, or List.get throws.
			bonusViewList.get(activeViewIndex).init(BOTTOM);
			
			leftArrow.init();
			rightArrow.init();
			
			if(D.log)
				Log.d("bonusSel init---", " bonus selector initialized");
		}
	}
	
	@Override
	public void exit() {
		super.exit();
		
		bonusViewList.get(activeViewIndex).exit(BOTTOM);
		leftArrow.exit();
		rightArrow.exit();
		
		if(D.log)
			Log.d("bonusSel exit---", " bonus selector finished");
	}
	
	@Override
	public void update(float deltaTime){
		super.update(deltaTime);
		
		for(BonusView bView : bonusViewList){
			if(bView.active)
				bView.update(deltaTime);
		}
		
		leftArrow.update(deltaTime);
		rightArrow.update(deltaTime);
		
		switch(gameState){
		case	ALIVE:
			// A gameState of HIT counts as a tap. Each arrow is put back to ALIVE so one tap causes one
			// swipe, and only one arrow is handled per frame.
			if(bonusViewList.get(activeViewIndex).gameState == HIT){
				if(D.log)
					Log.d("bonusSel upd---", "HIT "+bonusViewList.get(activeViewIndex).bonus.getName());
				// activateBonus ends any running bonus before starting this one.
				BonusManager.activateBonus(bonusViewList.get(activeViewIndex).bonus);
				PostMan.sendMessage(0, MessageList.BONUS_SELECTOR_FINISHED);
			}
			
			if(leftArrow.gameState == HIT){
				if(D.log)
					Log.d("bonusSel upd---", "HIT "+activeViewIndex+" list size "+bonusViewList.size());
				swipeViews(LEFT);
				leftArrow.gameState = ALIVE;
			}else if(rightArrow.gameState == HIT){
				if(D.log)
					Log.d("bonusSel upd---", "HIT "+activeViewIndex+" list size "+bonusViewList.size());
				swipeViews(RIGHT);
				rightArrow.gameState = ALIVE;
			}
			break;
		}
	}
	
	@Override
	public void render(GLSpriteBatcher spriteBatcher){
		for(BonusView bView : bonusViewList){
			if(bView.active)
				bView.render(spriteBatcher);
		}
		
		leftArrow.render(spriteBatcher);
		rightArrow.render(spriteBatcher);
	}

	public boolean addBonus(Bonus bonus) {
		// The new view's index is the list size before adding, so indices match list positions.
		bonusViewList.add(new BonusView(this, bonus, bonusViewList.size()));
		if(D.log)
			Log.d("bonusSel add---", "ADD NEW BONUS "+bonus.getName()+" list size "+bonusViewList.size());
		return true;
	}
	
	
	public void swipeViews(int direction){
		// The old view leaves and the new one enters with the same direction value.
		bonusViewList.get(activeViewIndex).exit(direction);

		// Example with 4 views: index 0 with LEFT gives -1, wrapped to 3; index 3 with RIGHT gives
		// 4, wrapped to 0.
		activeViewIndex	-= direction;
		
		if(activeViewIndex >= bonusViewList.size())
			activeViewIndex = 0;
		else if(activeViewIndex < 0)
			activeViewIndex	= bonusViewList.size()-1;
		
		bonusViewList.get(activeViewIndex).init(direction);
	}

	@Override
	public void resume() {
		// Called through OnResumeRegistry; recreates every view, not only the shown one.
		for(BonusView bView : bonusViewList)
			bView.createView();
	}

	public String getViewName(int i) {
		return bonusViewList.get(i).getName();
	}

	public BonusView getActiveBonusView() {
		return bonusViewList.get(activeViewIndex);
	}
	
	public int getActiveViewIndex(){
		return activeViewIndex;
	}

	/**
	 * The index is used as given, without wrapping, so it must lie in 0..size-1.
	 */
	public BonusView getBonusViewByIndex(int index) {
		return bonusViewList.get(index);
	}
}
