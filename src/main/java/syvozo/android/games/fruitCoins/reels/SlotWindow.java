/*
 * One cell of a reel's three-row display, holding the symbol the reel assigned to it. When it is
 * marked as a win it blinks an outline over that symbol. setWin resets the blink cycle, update
 * advances it, and render draws the symbol (or its morph, when an active wild applies) plus the
 * outline, tinted by the blink alpha. The first blink that completes while winFields.winFieldPing
 * is set sends one PING to the audio manager.
 */
package syvozo.android.games.fruitCoins.reels;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Stars;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.winObjects.Wild;
import syvozo.android.games.fruitCoins.winObjects.WinObject;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

public class SlotWindow extends Particle2D {
	boolean win = false;
	/**
	 * Two blinks of 0.25 s each; setWin restores these values on every win.
	 */
	int maxBlinks = 2;
	float maxBlinkTime = 0.25f;
	int blinkCounter = 0;
	public int x, y;
	public Symbol symbolInWindow;
	final Vector4D blinkColor= new Vector4D(1,1,1,1);
	
	public SlotWindow(int x,int y) {
		this.x = x;
		this.y = y;
		active=true;
	}

	@Override
	public void update(float deltaOrInterpolationTime) {
		if (win) blink(blinkColor, deltaOrInterpolationTime);
	}
	
	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		if (!win) return;
		if(symbolInWindow==null) return;
		Particle2D overlaySymbol;
		Wild w=(Wild)WinObjectManager.getWinObj(WinObject.WILD);
		if (w!=null) {
			// Draws the morph sprite in place of the symbol only when the wild object is on,
			// treats this type as wild, and the morph is active.
			if (w.isOn()&&w.isWild(symbolInWindow.type)&&symbolInWindow.symbolMorph.active) overlaySymbol=symbolInWindow.symbolMorph;
			else overlaySymbol=symbolInWindow;
		} else {
			overlaySymbol=symbolInWindow;
		}
		if (!overlaySymbol.active) return;
		spriteBatcher.drawSprite(overlaySymbol);
		GLTextureRegion drawTR=Symbol.getOutlineTexRegion(overlaySymbol.type);
		if (drawTR==null) if (D.log) Log.d("sw render"," drawTR ===== NUUUULL"+overlaySymbol.type);
		spriteBatcher.drawTexture(drawTR, overlaySymbol.pos, drawTR.size.x*overlaySymbol.scaling.x, drawTR.size.y*overlaySymbol.scaling.y, 0, false, false, blinkColor);
	}

	/**
	 * Alpha fades linearly from 1 to 0 over maxBlinkTime and then jumps back; after maxBlinks
	 * cycles it stays at 1. At stateTime 0.1 the alpha is 0.6.
	 */
	public Vector4D blink(Vector4D blinkColor, float deltaOrInterpolationTime) {
		if (blinkCounter < maxBlinks) {
			stateTime+=deltaOrInterpolationTime;
			if (stateTime > maxBlinkTime) {
				blinkCounter++;
				stateTime = 0;
				ping();
				if (blinkCounter>=maxBlinks) {
					blinkColor.a=1;
				} else {
					blinkColor.a=0;
				}
			} else {
				blinkColor.a=1-stateTime/maxBlinkTime;
			}
		}
		return blinkColor;
	}
	
	private void ping() {
		// The flag is shared by all windows, so only the first blink after it is set sends a PING.
		if (Objects.winFields.winFieldPing) {
			PostMan.sendMessage(-1, null, Objects.audioManager,MessageList.PING,false);
			Objects.winFields.winFieldPing=false;
		}
	}

	public void setSymbol(Symbol symbol) {
		this.symbolInWindow = symbol;
	}

	public Symbol getSymbol() {
		return symbolInWindow;
	}

	public int getSymbolType() {
		// Throws if no symbol has been assigned yet.
		return symbolInWindow.getType();
	}

	public void setWin(boolean win) {
		this.win = win;
		if (symbolInWindow!=null) {
			symbolInWindow.setWin(win);
			Wild w=(Wild)WinObjectManager.getWinObj(WinObject.WILD);
			// Winning wild symbols get a star effect and drop to quarter alpha; every other case
			// restores full alpha.
			if (win&&w!=null&&w.isWild(symbolInWindow.type)) {
				FX_Stars.init(symbolInWindow,1);
				symbolInWindow.tint.a=0.25f;
			} else {
				symbolInWindow.tint.a=1;	
			}
			
		}
		if (win) {
			maxBlinks = 2;
			maxBlinkTime = 0.25f;
			blinkCounter=0;
			stateTime=0;
			blinkColor.a=1;
		}
	}

	public boolean isWinWindow() {
		return win;
	}

	public int getSymbolID() {
		return symbolInWindow.localID;
	}

	
}
