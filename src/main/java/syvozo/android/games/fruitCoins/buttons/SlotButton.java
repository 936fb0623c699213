/*
 * Abstract base for the slot-machine buttons, built on Touchpanel2D. It holds the shared type
 * codes, color presets and texture slots. A subclass sets type through init(int), fills
 * touchUpColor and its text in its own init(), and then calls this init(). This init() derives
 * tint, pressed color and glow from touchUpColor and switches the glow effect. setFadeFactor()
 * turns the machine's state into a draw intensity, isPressed() consumes hits, and onMessage()
 * follows bonus rounds.
 */
package syvozo.android.games.fruitCoins.buttons;

import syvozo.android.gamelib.gameObjects.Touchpanel2D;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Glow;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.states.StateList;

/**
 * Base for the machine buttons: the type codes choose the look in init(), and PostMan messages
 * BONUS_START/BONUS_FINISHED switch bonus on and off.
 */
public abstract class SlotButton extends Touchpanel2D implements MessageUser {


    /**
     * Type codes are 3000 to 3008. Subclasses also send them as PostMan message types, for example
     * OFF_BTN, SPIN_BTN and RISIKO_BTN.
     */
    public static final int STOP_BTN = 3003;
    public static final int SPIN_BTN = 3001;
	public static final int RISIKO_BTN = 3002;
	public static final int COLLECT_BTN = 3004;
	public static final int BET_BTN = 3005;
    public static final int ON_BTN = 3006;
	public static final int OFF_BTN = 3000;
	public static final int WHEEL_BET_BTN = 3007;
	public static final int WHEEL_ON_BTN = 3008;

    /**
     * Set by the bonus messages. BetLineButton and CoinButton ignore hits while this is true.
     */
    public boolean bonus;

	public GLTextureRegion ringTR;
	public GLTextureRegion refTR;
	public GLTextureRegion textTR;
	
	public final Vector4D offColor = new Vector4D(1f, 1f, 1f,1f);
	public final Vector4D spinOnColor = new Vector4D(0.07058824f, 0.9254902f, 0.003921569f,1f);
	public final Vector4D risikoOnColor = new Vector4D(0, 1f, 1f, 1f).scale(0.95f);
	public final Vector4D stopOnColor = new Vector4D(1f, 0.09803922f,0,1f);
	public final Vector4D collectOnColor = new Vector4D(0.2f, 1f, 0.2f,1f);
	public final Vector4D betOnColor = new Vector4D(1, 1, 0, 1);
    public final Vector4D glowColor = new Vector4D();
	public final Vector4D txtTint = new Vector4D(0.5f, 0.5f, 0.5f, 1f);
    public final Vector4D textColor = new Vector4D(1,1,1,1);

	/**
	 * Multiplies the draw intensity in render(); 1 means full brightness.
	 */
	public float fadeFactor = 1;
    /**
     * Passed to Objects.blendLogic as the trim for fading up and down.
     */
    public float blendTrim = 0.5f;
	
	public SlotButton(GLScreen screen, float x, float y, GLTextureRegion ringTR) {
		super(screen, x, y, ringTR);
        
        on = false;
		active = true;
        type = OFF_BTN;
        angle=0;
		updateShape(); 
		
		// Only this constructor registers with PostMan. It also sets type to OFF_BTN.
		PostMan.register(this);
	}
	
	/**
	 * This constructor neither sets type nor registers with PostMan, so bonus never changes
	 * through messages for buttons built with it.
	 */
	public SlotButton(GLScreen screen, float x, float y, float width, float height, GLTextureRegion ringTR) {
		super(screen, x, y, width, height, ringTR);

		
		on = false;
		active = true;
        angle=0;
		updateShape();
	}

	@Override
	public void init(){
		
		// The glow effect is created once. Later init() calls reuse the stored handle and only
		// switch the glow on or off.
		if (dataCH_particle_A == null) dataCH_particle_A = FX_Glow.init(this, 0, 1);
		if(on) FX_Glow.glowOn(this, true);	else FX_Glow.glowOn(this, false);

        tint.set(touchUpColor);
        // The pressed color and the glow are both 75% of the released color. Each subclass must
        // set touchUpColor before calling this.
        touchDownColor.set(touchUpColor).scale(0.75f);

        glowColor.set(touchUpColor).scale(0.75f);
	}
	
	public void init(int mode){
		// type must be set before init() runs, because every init() switches on it.
		type = mode;
		init();
	}

	// fades the button depending on the slot machine's state
	public void setFadeFactor(){
		// WAIT fades the buttons up and SPIN fades them down. Any other state, or fade being
		// false, leaves fadeFactor as it was.
		if(Objects.slotMachine.fade){
			switch (Objects.slotMachine.gameState){
						case StateList.WAIT:
							fadeFactor = Objects.blendLogic(Objects.UP,blendTrim);
							break;
						case StateList.SPIN:
							fadeFactor = Objects.blendLogic(Objects.DOWN,blendTrim);
							break;
						case StateList.RISIKO:
							// In state RISIKO only the gamble button fades; the others keep their
							// factor.
							if (type == RISIKO_BTN){
								fadeFactor = Objects.blendLogic(Objects.UP,blendTrim);
							}
							break;
		
						default:break;
						}
		}
		
	}
	
	/**
	 * Consumes the hit: returns true once for gameState HIT, then resets it to ALIVE, so a second call
	 * returns false.
	 */
	public boolean isPressed(){
		boolean hit = false;
		if (gameState ==HIT){
			hit=true;
            gameState = ALIVE;
		}
		return hit;
	}
	
	@Override
	public void exit(){
		// On exit the button goes back to its off look.
		init(OFF_BTN);
	}
	
	@Override
    public boolean onMessage(Message msg) {
		
		switch (msg.msgType) {
		case MessageList.BONUS_START:
			bonus = true;
			break;
		case MessageList.BONUS_FINISHED:
			bonus = false;
			break;

		default:
			break;
		}
		
		// Returns true for every message, including the types it ignores.
		return true;
	}

}
