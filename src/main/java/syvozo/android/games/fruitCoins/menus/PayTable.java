/*
 * Builds the pay table overlay: a tinted box larger than the screen, with one row of items per
 * winning combination registered on the shared combo object. The constructor first adds this
 * table's combos to Objects.comboWinObject. It then reads every combo back to create five
 * PayTableSymbol items per row, and registers with PostMan so the back key can close the table.
 * init, exit, update and render pass through to the symbols, and init does nothing unless
 * Data.menuButton is set.
 */
package syvozo.android.games.fruitCoins.menus;

import android.util.Log;

import syvozo.android.gamelib.gameObjects.GameObject;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.states.MessageList;

import java.util.ArrayList;
import java.util.List;

public class PayTable  extends GameObject
implements MessageUser {
	
	// map allowed symbol types here for correct values
	public static final int[] payTableComboList =
			{ 5,	0,	0,	2,
		5,	5,	0,	5,
		5,	5,	6,	7,
		5,	5,	5,	16,
		4,	4,	6,	8,
		4,	4,	4,	10,
		3,	3,	6,	12,
		3,	3,	3,	14,
		2,	2,	6,	16,
		2,	2,	2,	18,
		6,	6,	6,	100,
		1,	1,	1,	200};
	
	List<Integer> indexStack = new ArrayList();
	


	/**
	 * Negative type codes tell PayTableSymbol to make a win label or a separator line instead of a
	 * reel symbol, whose texture it loads only for types above zero.
	 */
	public static final int WIN_AMOUNT_TEXT = -1;
	public static final int LINE = -2;
	/**
	 * A combo win equal to this value is shown as the label "Bonus" instead of a number.
	 */
	public static final int BONUS_WOF = -100;
	public final List<PayTableSymbol> symbolList;
	
	public PayTable(GLScreen screen) {
		super(screen);
	
		this.symbolList = new ArrayList();
		this.texRegion = Assets.getTR("boxTR"); 
		this.size.set(screen.camera.width, screen.camera.height);
		this.size.scale(1.25F);
		this.endPos.set(screen.camera.pos);

		this.blendColor.set(0.15F, 0.1F, 0.05F, 0.95F);
		this.tint.set(this.blendColor);
		// The box fades in and out but stays in place, while the symbols slide in and out.
		this.fadeOut = true;
		this.fadeIn = true;
		this.moveOut = false;
		this.moveIn = false;
			
		// Must run before createPayTableSymbols, which reads the combos and their count back from
		// comboWinObject.
		Objects.comboWinObject.addCombo(payTableComboList,Objects.PAYTABLE_COMBO);
		createPayTableSymbols();
		PostMan.register(this);
	}

	
	public void init() {
		// Without Data.menuButton, init activates neither the table nor its symbols.
		if (Data.menuButton) {
			super.init();
			this.active = true;
			
			for (PayTableSymbol s : this.symbolList) {
			 s.init(); 
			 }
		}
		
	}

	
	public void exit() {
		super.exit();
		for (PayTableSymbol s : this.symbolList) {
			 s.exit(); 
		 }
	}

	
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		for (PayTableSymbol s : this.symbolList) {
			 s.update(deltaTime); 
		 }
	}

	
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.drawSprite(this);
			// render all the table items
		
		for (PayTableSymbol s : this.symbolList) {
		 s.render(spriteBatcher); 
		 }
	}

	public void renderText(GLSpriteBatcher spriteBatcher) {
		for(PayTableSymbol s : this.symbolList) {
			if (s.text != null) {
				s.renderText(spriteBatcher);
			}
		}
	}

	public void createPayTableSymbols() {
		int index = 0;
		if (D.log)	Log.d(TAG + "symbol create ", " comboCount " + Objects.comboWinObject.getComboCount());
		// Each combo i gets consecutive IDs: three symbols, then the win label, then the line, so
		// combo 2 uses IDs 10 to 14. The line's constructor reads the item at ID-1, so the win
		// label must be added just before it.
		for (int i = 0; i < Objects.comboWinObject.getComboCount();i++) {
			for (int j = 0; j < 3;j++) {
				int symbolType = Objects.comboWinObject.getComboSymbol(i,j);
				 symbolList.add(new PayTableSymbol(this,index++,i,symbolType));
			}
			symbolList.add(new PayTableSymbol(this,index++,i, WIN_AMOUNT_TEXT));
			symbolList.add(new PayTableSymbol(this,index++,i, LINE));
		}
	}
	
	public boolean onMessage(Message msg) {
		switch (msg.msgType) {
		// KEY_PRESSED_BACK closes the table and sends BACK_KEY_ACTION_DONE to the screen; the
		// fall-through into BACK_KEY_ACTION_DONE does nothing. Every message returns true.
		case MessageList.KEY_PRESSED_BACK:
			exit();
			// Tells the screen, through PostMan, that the back key has been handled.
			PostMan.sendMessage(-1.0F, null, this.screen, MessageList.BACK_KEY_ACTION_DONE, false);
		case MessageList.BACK_KEY_ACTION_DONE:
		}
		return true;
	}

	@Override
	public boolean active() {
		return this.active;
	}

}
