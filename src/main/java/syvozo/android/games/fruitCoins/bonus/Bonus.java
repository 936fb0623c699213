/*
 * Holds one bonus round's state: whether it is unlocked (on) or running (active), its free spins,
 * its win objects and how often it has been started. Creating one registers it through
 * Objects.bonusSelector. activate and deactivate switch every listed win object along with the
 * round.
 */
package syvozo.android.games.fruitCoins.bonus;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.winObjects.WinObject;

import java.util.ArrayList;
import java.util.List;

public class Bonus {
	boolean	on;
	boolean	active;
	String	TAG;
	public int freeSpins;
	public int	maxFreeSpins;
	int	level;
	public int bonusCounter;
	
	public final List<String>		description	= new ArrayList<String>();
	public final List<WinObject>	winObjList	= new ArrayList<WinObject>();
	String			name		= "";
	public final Vector4D			color		= new Vector4D();
	
	public Bonus(boolean on) {
		this.on = on;
		TAG	= this.getClass().getSimpleName();
		
		// Registration runs inside this constructor, before any subclass constructor body, so
		// fields a subclass sets later, such as name, still hold their initial values when the
		// selector receives this object.
		Objects.bonusSelector.addBonus(this);
		bonusCounter	= 0;
	}
	
	public boolean checkConditions(){
		return false;
	}
	
	public void update(float deltaTime){};
	
	public void activate(){
		if(D.log)
			Log.e("bonus activate", " bonus "+name+" activated!!!!!");
		// Each activation refills to the maximum, e.g. maxFreeSpins 10 gives 10 even if spins were
		// left over.
		freeSpins	= maxFreeSpins;
		
		for(WinObject winObj : winObjList){
			winObj.activate();
		}
		// bonusCounter counts activations, not spins; neither activate nor deactivate ever lowers
		// it.
		bonusCounter++;
		active	= true;
	}
	
	public void deactivate(){
		for(WinObject winObj : winObjList){
			winObj.deactivate();
		}
		freeSpins	= 0;
		active	= false;
	}
	
	public boolean isOn(){
		return on;
	}
	
	public boolean isActive(){
		return active;
	}
	
	public String getName(){
		return name;
	}
	
	public Vector4D getColor(){
		return color;
	}
	
	public int getFreeSpins(){
		return freeSpins;
	}
	
	public int getMaxFreeSpins(){
		return maxFreeSpins;
	}
	
	public void render(GLSpriteBatcher spriteBatcher, BonusView bonusView){};

	public void setFreeSpins(int freeSpins) {
		this.freeSpins	= freeSpins;
	}

	/**
	 * Linear search that stops at the first match, so with duplicate types only the first counts;
	 * an empty list gives false.
	 */
	public boolean containsWinObj(int winObjType) {
		boolean result	= false;
		for(WinObject winObj: winObjList){
			if(winObj.type == winObjType){
				result	= true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Same search as containsWinObj, but returns the first match, or null when no entry has that
	 * type.
	 */
	public WinObject getWinObj(int winObjType) {
		WinObject result = null;
		for(WinObject winObj: winObjList){
			if(winObj.type == winObjType){
				result	= winObj;
				break;
			}
		}
		return result;
	}

	public int getBonusCount() {
		return bonusCounter;
	}
}
