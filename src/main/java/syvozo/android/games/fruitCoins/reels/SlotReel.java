/*
 * A vertical slot reel that owns a column of symbols built from an order array and moves through
 * three states. start() enters SPIN with a random downward force. After a short random wait at
 * full speed it arms its stop button, and once that button turns off, stop() enters STOP with an
 * upward force. When the reel has slowed and a pin symbol is set, spring() pulls it into place.
 * setWait() then fills the three windows and posts SPIN_STOP.
 */
package syvozo.android.games.fruitCoins.reels;

import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.buttons.SlotButton;
import syvozo.android.games.fruitCoins.buttons.StopButton;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

import java.util.ArrayList;
import java.util.List;


public class SlotReel extends Particle2D implements MessageUser {
	/**
	 * Reel types, sentinels for removeSymbol and the pending-on-spin fields, and the reel's own
	 * gameState values.
	 */
	public static final int LEFT = 5000, CENTER = 5001, RIGHT = 5002,
			LAST_SYMBOL = -1, NULL = -2,
			// GameState
			STOP = 3000, SPIN = 3001, WAIT = 3002;
	public final List<Symbol> symbolList = new ArrayList<Symbol>();
	public float spinSoundVol;
	public int[] symbolOrder;
	public StopButton stopButton;
	public Symbol pinSymbol;
	public boolean slotStop;
	public float topY, btmY;
	public float maxForce;
	public SlotWindow[] windowList = new SlotWindow[3];
	float lastX,max,xFactor,startX;
	float springLength, restLength,springConstant;
	float waitTime;
	float maxWaitTime;
	float pinDistance;
	float pin;
	float strength;
	float damping025;
	int lastGameState;
	final Vector4D shadowTint;
	public final Vector4D spinColor = new Vector4D(0.392156862745098f, 0.549019607843137f, 0.882352941176471f, 1.0f), stopColor = new Vector4D(1, 1, 1, 1);
	private final GLTextureRegion reelBgTR,reelOverlayTR,reelBlackTR;
	int replaceSymbolID;
	
	/**
	 * Speed cap in both directions, and also the speed at which the spin tint fully reaches
	 * spinColor.
	 */
	final float maxSpinSpeed;
	public static int displayCount = 3;

	public SlotReel(GLScreen screen, float x, float y, int[] symbolOrder,StopButton stopButton) {
		super(screen);
		maxSpinSpeed=20;
		maxWaitTime=1;
		slotBreak=0;
		lastX=0;
		xFactor =0.001f;
		shadowTint= new Vector4D(1,1,1,0.5f);
		springLength=0;
		restLength =0;
		springConstant =20;
		replaceSymbolOnSpin=NULL;
		removeSymbolOnSpin=NULL;
		addSymbolOnSpin=NULL;
		this.symbolOrder = symbolOrder;
		this.stopButton = stopButton;
		reelBgTR=Assets.getTR("reelBgTR");
		reelOverlayTR=Assets.getTR("reelOverlayTR");
		reelBlackTR=Assets.getTR("reelBlackTR");
		pos.set(x, y);
		startX =pos.x;
		Log.d("slotREEEEEEL",Objects.winFields==null?"NUUULLL":" OOOKKK");
		// Objects.winFields must exist before any reel is built, since it is dereferenced here.
		Objects.winFields.register(this);
		for (int i = 0; i < symbolOrder.length; i++) {
			addSymbol(symbolOrder[i]);
		}
		size.x=2;
		// Reads the first symbol, so an empty symbolOrder throws here; maxForce is the speed at or
		// below which a stopping reel may lock onto its pin.
		maxForce =symbolList.get(0).scaling.y*1;
		Objects.reelList.add(this);
		if (D.log) {
			Log.d("reel create "," pos "+pos+" size "+size+" topY "+topY+" btmY "+btmY);
		}
		gameState=WAIT;
	}
	
	@Override
	public void init() {
		start();
	}
	
	public float slotBreak=0;
	@Override
	public void update(float deltaTime) {
		// Damping that does not depend on frame rate: velocity drops to a quarter per second; at
		// deltaTime 0.016 the factor is about 0.978 per frame.
		damping025=(float) Math.pow(0.25, deltaTime);
		
		switch (gameState) {
		case STOP:
			setTint(spinColor,vel.y,maxSpinSpeed);
			// Locks on once the reel has slowed to maxForce or is moving upward, and only if a pin
			// symbol is set; until then it keeps braking.
			if (!slotStop && (Math.abs(vel.y) <= maxForce || vel.y>0)) {
				if (pinSymbol != null) {
					slotStop = true;
					if (D.log) {Log.d("reel", " < SET PIN -------------------------------- "+pinSymbol.localID+" distance "+(pinSymbol.pos.y-pos.y) );	    }
				}
			}
			if (slotStop) {
				spring(pinSymbol, deltaTime);
			} else {
				vel.y+=forces.y*deltaTime;
				setXpos();
			}
			break;
		case SPIN:
			if (replaceSymbolOnSpin!=NULL) replaceSymbolOnSpin();
			setTint(spinColor,vel.y,maxSpinSpeed);	    
			spinSoundVol=(vel.y/maxSpinSpeed);
			// The button is armed after maxWaitTime and at full downward speed; waitTime -1 then
			// marks that the reel only waits for the button to turn off.
			if (waitTime>maxWaitTime&&vel.y<=-maxSpinSpeed) {
				stopButton.init(SlotButton.STOP_BTN);
				waitTime =-1;
			} else if (waitTime==-1) {
				if (!stopButton.on) {
					stop();
				}
			} else {
				waitTime +=deltaTime;
			}

			
			// The start force of -50 to -20 pushes speed into the ±maxSpinSpeed clamp below within
			// about a second.
			vel.y+=forces.y*deltaTime;
			setXpos();
			break;
		case WAIT:
			// WAIT holds the reel still at its start x and tints it from the slot machine's state;
			// in BILL the tint changes only when bingo is set.
			lastGameState=gameState;
			vel.y=0;
			pos.x =startX;
			switch (Objects.slotMachine.gameState) {
			case StateList.RISIKO:
				tint.set(1,0.6f,0.3f,1f);
				break;

			case StateList.WHEEL_OF_FORTUNE:
				tint.set(0.3f,0.6f,0.3f,1f);
				break;

			case StateList.BILL:
				if (Objects.slotMachine.bingo) {
					tint.set(0.6f,1,0.2f,1f);
					
				}
				break;

			default:
				tint.set(1,1,1,1f);
				break;
			}
			break;
		}
		if (vel.y>maxSpinSpeed) {
			vel.y = maxSpinSpeed;
		} else if (vel.y<-maxSpinSpeed) {
			vel.y = -maxSpinSpeed;
		}
		
		slotBreak=0;
		for (Symbol s : symbolList) {
			s.update(deltaTime);
		}
		
	}
	
	// jitters the reel sideways proportional to its spin speed
	private void setXpos() {
		// Flipping the sign on each call makes the offset alternate sides; at speed 20 it is ±0.02
		// units.
		xFactor =-xFactor;
		max=Math.abs(vel.y)* xFactor;
		pos.x =startX+max;
		lastX=max;
	}

	@Override
	public void render(GLSpriteBatcher spriteBatcher) {
		spriteBatcher.drawTexture(reelBgTR, pos.x, pos.y,size.x,reelBgTR.size.y, 0, false, false, tint);

		spriteBatcher.drawTexture(reelBlackTR, pos.x -size.x*0.5f, pos.y, reelBlackTR.size.x, reelBlackTR.size.y, 0, false, false, tint);
		if(type==RIGHT)spriteBatcher.drawTexture(reelBlackTR, pos.x +size.x*0.5f, pos.y, reelBlackTR.size.x, reelBlackTR.size.y, 0, false, false, tint);
		
		for (Symbol s : symbolList) {
			// Skips symbols above the main display's box or below the window ending, so only the
			// ones in view are drawn.
			if (s.pos.y+s.size.y*0.5f>Objects.mainDisplay.boundingBox.ending.y|s.pos.y+size.x*0.5f<Objects.slotMachine.windowEnding.y)continue;
			s.render(spriteBatcher);
		}
		spriteBatcher.drawTexture(reelOverlayTR, pos.x, pos.y,size.x,reelOverlayTR.size.y, 0, false, false, shadowTint);
	}

	/**
	 * Sets tint to blendColor + f·(stopColor − blendColor), with f = 1 − |value/max| clamped to
	 * 0..1; at speed −10 of 20, f is 0.5, halfway between white and spinColor.
	 */
	private void setTint(Vector4D blendColor,float value,float max) {
		float f=(1-Math.abs(value/max));
		Vector4D d=tint.set(stopColor).sub(blendColor);
		if (f>1) {
			f=1;
		} else if (f<0) {
			f=0;
		}
		d.scale(f).add(blendColor);
	}

	public void start() {
		if (gameState==SPIN) {
			return;
		}
		// Downward force between -50 and -20; the guard above keeps a repeated start() during SPIN
		// from resetting it.
		forces.y=-35+Tools.randomMinMax(-15f, 15f);
		for (Symbol s:symbolList) s.start();
		maxWaitTime= Tools.randomMinMax(0.5f, 0.6f);
		waitTime =0;
		lastGameState=gameState;
		gameState=SPIN;
	}
	
	public void stop() {
		if (gameState==STOP) {
			return;
		}
		spinSoundVol=0;
		forces.y=40+Tools.randomMinMax(-15f, 15f);
		for (Symbol s:symbolList) s.stop();
		lastGameState=gameState;
		pin=9999;
		gameState=STOP;
		// Cleared so that each stop needs a newly assigned pin; until one is set, update() keeps
		// braking.
		pinSymbol=null;
		slotStop=false;
	}

	// pulls the reel towards the pinned symbol until the remaining force is negligible
	public void spring(Symbol s, float deltaTime) {
		// Together with the next two lines this gives strength = −springConstant·d·|d| for offset
		// d, so the pull grows with the square of the distance; at d = 0.5 it is −5.
		strength = s.pos.y - pos.y;
		springLength=Math.abs(strength*springConstant);
		strength *= (restLength - springLength);
		// Settles once the pull is below 1 × deltaTime, for example 0.016 at deltaTime 0.016,
		// which with springConstant 20 is an offset under about 0.028.
		if (Math.abs(strength) < 1*deltaTime) {
			setWait();
		} else {
			vel.y +=(strength*deltaTime);
			vel.y *=damping025;
		}

	}

	public void setWait() {
		vel.y=0;
		forces.y=0;
		lastGameState=gameState;
		gameState=WAIT;
		// Windows are filled before SPIN_STOP is posted, so receivers read the final symbols.
		setSymbolsInDisplay();
		spinSoundVol=0;

	
			PostMan.sendMessage(0, this, null, MessageList.SPIN_STOP, false);
		
		if (D.log) {
			Log.d("reel", " < FINISHED -------------------------------- ");
	    }
	}

	/**
	 * Maps each symbol to a window by its reel row 0..2 and skips the rest; a window that no
	 * symbol maps to keeps its previous symbol.
	 */
	public void setSymbolsInDisplay() {
		int yPos=0;
		for (Symbol s : symbolList) {
			yPos=s.getReelPosY();
			if ((yPos < 0) | (yPos > windowList.length-1)) {
				continue;
			} else {
				if (D.log) {
					Log.d("reel symbolsInDisplay","reel "+type+" symbol in displ "+s.localID+" yPos "+yPos);
				}
				windowList[yPos].setSymbol(s);
			}
		}
		if (D.log) {
			Log.d("reel symbolsInDisplay","reel "+type+" top "+windowList[0].getSymbolID()+" mid "+windowList[1].getSymbolID()+" btm "+windowList[2].getSymbolID());
		}
	}
	public SlotWindow[] getSymbolsInDisplay() {
		return windowList;
	}

	public void setWin() {
		
	}

	/**
	 * Returns the live position vector of the first symbol of that type in list order, or null
	 * when there is none.
	 */
	public Vector2D getSymbolPosition(int symbolType) {
		for (Symbol s : symbolList) {
			if (s.type == symbolType) {
				return s.pos;
			}
		}
		return null;
	}

	public SlotWindow[] getWindowList() {
		return windowList;
	}

	public void setWindowList(SlotWindow[] windowList) {
		this.windowList = windowList;
	}

	public Vector2D getAnkerPoint() {
		return pos;
	}

	@Override
	public boolean active() {
		return active;
	}

	public int getDisplayCount() {
		return displayCount;
	}

	/**
	 * The new symbol gets the current list size as its id, which is also the index returned.
	 */
	public int addSymbol(int symbolType) {
		symbolList.add(new Symbol(screen, this, symbolList.size(), symbolType));
		setBounds();
		return symbolList.size() - 1;
	}

	public void removeSymbol(int symbolID) {
		// LAST_SYMBOL removes the tail; any other value is taken as a list index, so later symbols
		// shift down by one.
		symbolList.remove((symbolID == SlotReel.LAST_SYMBOL) ? symbolList.size() - 1 : symbolID);
		setBounds();
	}

	/**
	 * Treats each symbol as one unit tall, centred on pos.y; 26 symbols give topY = pos.y + 13.
	 */
	public void setBounds() {
		topY = pos.y + symbolList.size() * 1 * 0.5f;
		btmY = pos.y - symbolList.size() * 1 * 0.5f;
	}

	public Symbol getHighestSymbol() {
		float yPos = -999999;
		Symbol highestSymbol = null;
		for (Symbol symbol : symbolList) {
			if (symbol.pos.y > yPos) {
				highestSymbol = symbol;
				yPos = symbol.pos.y;
			}
		}
		return highestSymbol;
	}

	int removeSymbolOnSpin=NULL, addSymbolOnSpin=NULL, replaceSymbolOnSpin=NULL;
	
	/**
	 * Only records the request; update() applies the type change on the next SPIN frame.
	 */
	public void replaceSymbol(int symbolID, int symbolType) {
		this.replaceSymbolID=symbolID;
		this.replaceSymbolOnSpin=symbolType;
		}
	
	
	public void replaceSymbolOnSpin() {
		if (symbolList.size()==0) {
			return;
		}
		// replaceSymbolID must be a valid list index; resetting to NULL makes the change apply
		// once.
		symbolList.get(replaceSymbolID).setType(replaceSymbolOnSpin);
		replaceSymbolOnSpin = NULL;		

	}
	
}
