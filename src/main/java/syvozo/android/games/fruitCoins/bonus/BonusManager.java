package syvozo.android.games.fruitCoins.bonus;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;
import syvozo.android.games.fruitCoins.winObjects.BonusWheel;
import syvozo.android.games.fruitCoins.winObjects.WinObject;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BonusManager {
	final	static	List<Bonus>		bonusList	= new ArrayList<Bonus>();
	static	Bonus	activeBonus;
	
	public static void init(){
		bonusList.clear();
	}
	
	public static boolean register(Bonus bonus){
		if(bonus == null){
			if(D.log)
				Log.e("bonusManager", " register NULL bonus!!!!");
		}else{
			if(D.log)
				Log.e("bonusManager", " register bonus "+bonus.getName());
		}
		bonusList.add(bonus);
		return true;
	}
	
	public static boolean remove(Bonus bonus){
		Iterator<Bonus> iterator = bonusList.iterator();
		boolean removed = false;
		while(iterator.hasNext()){
			Bonus b = iterator.next();
			// Matches by name, so every entry sharing that name is removed.
			if(b.getName().equals(bonus.getName())){
				iterator.remove();
				removed = true;
			}
		}
		return removed;
	}
	
	public static int checkWin(int winObjType){
		if(D.log)
			Log.d("BonusManager checkWin", " list length "+bonusList.size());
		
		int result	= 0;
		// check ONLY active bonus!!!
		if(activeBonus == null)
			return result;
		
		// Only type BONUS_WHEEL is handled; any other type returns 0. The result is 1 only when the wheel
		// is in the display and the state has been switched.
		switch(winObjType){
			case WinObject.BONUS_WHEEL:	{
				BonusWheel wheel	= (BonusWheel)WinObjectManager.getWinObj(WinObject.BONUS_WHEEL);
				if(wheel != null){
					if(D.log)
						Log.d("WinObjectManager", "checkWin - WHEEL " + " found wheel "+" on = "+wheel.on);
					if(wheel.checkWin()){ // check if the wheel is in the display
						if(D.log)
							Log.d("WinObjectManager", "checkWin - WHEEL " + " wheel in Display!!!");
						Objects.slotMachine.stateMachine.changeState(StateList.wheelOfFortune, 1.0f);
						result	= 1;
					}
				}else{
					if(D.log)
						Log.d("WinObjectManager", "checkWin - WHEEL " + " wheel is null ");
				}
				break;
			}
		}
		return result;
	}

	public static Bonus getActiveBonus() {
		return activeBonus;
	} 
	
	public static void setActiveBonus(Bonus bonus) {
		activeBonus = bonus;
	}
	
	/**
	 * Uses up one spin and returns true, even if this brings it to 0. The next call finds 0,
	 * deactivates the bonus and returns false. For example, 1 becomes 0 and returns true, then the
	 * next call returns false.
	 */
	public static boolean updateFreeSpins() {
		if(activeBonus != null){
			int freeSpins	= activeBonus.getFreeSpins();
			if(freeSpins > 0){
				activeBonus.setFreeSpins(--freeSpins);
			}else if(freeSpins <= 0){
				deactivateBonus(activeBonus);
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike updateFreeSpins this spends nothing; it only deactivates once no spins remain.
	 */
	public static boolean checkFreeSpins() {
		if(activeBonus != null){
			int freeSpins	= activeBonus.getFreeSpins();
			
			if(freeSpins > 0)
				return true;
			else if(freeSpins <= 0){
				deactivateBonus(activeBonus);
				return false;
			}
		}
		return false;
	}

	public static void activateBonus(Bonus bonus) {
		// Only one bonus is active at a time.
		if(activeBonus != null){ // deactivate other active bonus
			deactivateBonus(activeBonus);
		}
		
		if(D.log)
			Log.e("bonusManager", " activate bonus "+bonus.getName());
		bonus.activate();
		setActiveBonus(bonus);
		Objects.bonusDisplay.init();
		Objects.maxButton.setMax(true);
		PostMan.sendMessage(0, null, null, MessageList.BONUS_START, false);
	}
	
	public static void deactivateBonus(Bonus bonus) {
		// Acts only when nothing is active or the names match. Deactivating a bonus while a
		// different one is active does nothing.
		if(activeBonus == null || activeBonus.getName().equals(bonus.getName())){
			if(D.log)
				Log.e("bonusManager", " deactivate bonus "+bonus.getName());
			bonus.deactivate();
			activeBonus = null;
			Objects.bonusDisplay.exit();
			Objects.maxButton.setMax(false);
			PostMan.sendMessage(0, null, null, MessageList.BONUS_FINISHED, false);
		}
	}

	public static void checkBonusConditions() {
		if(bonusList.size() != 0){
			// Bonus i unlocks once bonus i-1 has been activated at least 3 times.
			for(int i=1; i < bonusList.size(); i++){ // starting at i=1 > first bonusROund is always on !!!
				if(!bonusList.get(i).on){
					if(bonusList.get(i-1).getBonusCount() >= 3){
						bonusList.get(i).on = true;
					}
				}
			}
		}
	}
	
	/**
	 * Returns -1 for an empty list and 0 when unlocked. Otherwise it returns the activations still
	 * needed from the predecessor, e.g. a count of 1 gives 2. The first bonus, or one not in the
	 * list, gets 3.
	 */
	public static int checkBonusConditions(Bonus bonus) {
		int result	= 0;
		
		if(bonusList.size() == 0){
			result	= -1;
		}else{
			int toSpinCount				= 3;
			result	= toSpinCount;
			
			for(int i=1; i < bonusList.size(); i++){ // starting at i=1 > first bonusROund is always on !!!
				Bonus checkBonus	= bonusList.get(i);
				if(checkBonus.getName().equals(bonus.getName())){
					if(checkBonus.on){
						result	= 0;
						break;
					}else {
						result	= toSpinCount - bonusList.get(i-1).getBonusCount();
						if(result <= 0){
							result		= 0;
							checkBonus.on	= true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void load(Preferences save) {
		boolean loadData	= false || Data.clearPrefs;
		
		// in first round there is no save data but standard values:
		// if standard value is > 0 then activateBonus otherwise not
		// --> no need to check for save data
		if(!(Data.gameStartCounter <= 1 | loadData)){
			for(Bonus b: bonusList){
			if(save.contains("bonus_name "+b.name)){
				int		freeSpins	= save.getInteger("bonus_freeSpins "+b.name); // automatically loads standard values if vars aren't set yet
				
					if(freeSpins > 0){
						// activateBonus refills spins to the maximum, so the saved count has to be
						// written back afterwards.
						activateBonus(b); // activate bonus and reset free Spins
							b.freeSpins	= freeSpins;
					}else if(b.isActive())
						deactivateBonus(b);
				// Written after activateBonus, which counts one more activation: restoring is no new start.
				b.bonusCounter = save.getInteger("bonus_bonusCounter "+b.name);
				}
			}
		}
	}
	
	public static void save(Preferences save) {
		for(Bonus b: bonusList){
			// Keys are built from the name, so two bonuses sharing a name overwrite each other.
			save.putString("bonus_name "+b.name, b.name);
			save.putInteger("bonus_freeSpins "+b.name, b.freeSpins);
			save.putInteger("bonus_bonusCounter "+b.name, b.bonusCounter);
		}
	}
}
