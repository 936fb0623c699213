/*
 * Draws the slot machine's main message panel: a background sprite tinted by displayColor, a main
 * line and an optional sub line of text, and the six child displays that the constructor creates
 * and adds to Objects.displayList. Each PostMan message goes to onMessage, which sets the texts,
 * their scaling, their positions through align, and the background colour through setDisplayColor;
 * setDisplayColor also starts a pixel transition and passes the colour to the credits display.
 * update runs a small state machine: showWin queues SHOW_WIN in nextState, state 1 adopts it on
 * the next frame, and after 0.6 s it returns to 1 and sends DISPLAY_SHOW_WIN_FINISHED. update and
 * render then drive FX_Display and every active child display.
 */
package syvozo.android.games.fruitCoins.displays;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.fx.FX_Display;
import syvozo.android.games.fruitCoins.fx.FX_PixelTransition;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.fruitCoins.winObjects.Multiplier;
import syvozo.android.games.fruitCoins.winObjects.WinObject;
import syvozo.android.games.fruitCoins.winObjects.WinObjectManager;

/**
 * class: MainDisplay
 *
 * @brief The Main Display -- displays the messages
 */

public class MainDisplay extends Particle2D implements MessageUser {
    /**
     * Element ids passed to align as the child (the vector it moves) or the parent (the region it
     * is placed against).
     */
    static final int THIS = 0;
    static final int DISPLAY = 1;
    static final int MAIN_TEXT = 2;
    static final int SUB_TEXT = 3;
    static final int CREDITS_DISPLAY = 4;
    // alignment modes
    static final int CENTER = 100;
    static final int LEFT = 102;
    static final int RIGHT = 103;
    static final int TOP = 104;
    static final int BOTTOM = 105;
    static final int ABOVE = 106;
    static final int BELOW = 107;
    static final int LEFT_OF = 108;
    static final int RIGHT_OF = 109;

    /**
     * SHOW_WIN doubles as the gameState value while a win is shown; the idle state used by update
     * is 1.
     */
    public static final int WAIT = 4001;
    public static final int SHOW_WIN = 4002;

    public String text = "";
    public String subText = "";
    public float textWidth;

    public int zahl = 0;
    int lastZahl;
    /**
     * State requested for the next frame, or -1 for none; only idle state 1 consumes it.
     */
    int nextState;

    final Vector4D rgbTint = new Vector4D(1f, 1f, 1f, 0.125f);
    public final Vector2D textScaling = new Vector2D(1f, 1f);
    public final Vector2D textSize = new Vector2D(1f, 1f);
    public final Vector2D textPos = new Vector2D(1f, 1f);
    /**
     * Starts dark brown, but the constructor sets it to white.
     */
    public final Vector4D textColor = new Vector4D(58.f / 255.f, 25.f / 255.f, 10.f / 255.f, 1f);
    public final Vector2D subTextScaling = new Vector2D(1f, 1f);
    public final Vector2D subTextSize = new Vector2D(1f, 1f);
    public final Vector2D subTextPos = new Vector2D(1f, 1f);
    public final Vector4D subTextColor = new Vector4D(58.f / 255.f, 25.f / 255.f, 10.f / 255.f, 1f);
    /**
     * Copied into tint on every render, so it is the background sprite colour. Only the Vector4D
     * overload of setDisplayColor changes its alpha.
     */
    public final Vector4D displayColor = new Vector4D(0f, 0f, 0f, 1f);
    /**
     * One-shot flag: the next setDisplayColor(r, g, b, type) call is skipped entirely and clears
     * the flag. PAYOUT_FINISHED sets it, so the following colour message keeps the current colour
     * and starts no transition.
     */
    boolean noDisplayColorChange = false;

    public Particle2D activeDisplay;

    BetDisplay betDisplay;
    CoinsDisplay coinsDisplay;
    BetLineDisplay betLineDisplay;
    CreditsDisplay creditsDisplay;
    RisikoDisplay risikoDisplay;
    public WheelOfFortuneDisplay wheelDisplay;

    float displayPadding_top = 0.1f;
    /**
     * Holds the parent centre for DISPLAY while credits are shown; every such align call
     * overwrites it.
     */
    final Vector2D alignTempVector = new Vector2D();

    /**
     * The geometry is set and updateShape is run before the children are built, because the
     * children receive this display. List order is also update and draw order, so later children
     * are drawn over earlier ones.
     */
    public MainDisplay(GLScreen screen) {
        super(screen);
        group = Objects.DISPLAY;
        texRegion = Assets.getTR("displayBgTR");
        tint.set(1.f, 1.f, 1.f, 1.f);
        pos.set(Objects.maxCenter.x, 12.8f);
        size.set(4.65f, 2.3f);
        angle = 0;
        updateShape();
        if (D.log) Log.d("main display", " bbBox " + boundingBox.origin + "/" + boundingBox.ending);
        Objects.displayList.add(betDisplay = new BetDisplay(this));
        Objects.displayList.add(coinsDisplay = new CoinsDisplay(this));
        Objects.displayList.add(betLineDisplay = new BetLineDisplay(this));
        Objects.displayList.add(creditsDisplay = new CreditsDisplay(this));
        Objects.displayList.add(risikoDisplay = new RisikoDisplay(this));
        Objects.displayList.add(wheelDisplay = new WheelOfFortuneDisplay(this));

        // Calls with no type use -1, so this starts the default pixel transition GATE.
        setDisplayColor(0f, 0f, 0f);
        setText("");
        setTextColor(1f, 1f, 1f, 1f);
        setTextPosition(pos.x, pos.y + 0.5f);
        setTextScaling(1f, 1f);
        setSubText("");
        setSubTextColor(1f, 1f, 1f, 1f);
        setSubTextPosition(textPos.x, textPos.y - 0.5f);
        setSubTextScaling(.75f, .75f);

        FX_Display.init(screen);
        PostMan.register(this);
    }

    /**
     * The transition grid is built for this display before the children start. The state becomes
     * idle with no pending state.
     */
    @Override
    public void init() {
        // Only coins, bet and bet-line start here. Credits, gamble and wheel are started by
        // START_GAME, RISIKO_START and WHEEL_SPIN.
        FX_PixelTransition.createGrid(this, 0.25f);
        coinsDisplay.init();
        betDisplay.init();
        betLineDisplay.init();
        gameState = 1;
        nextState = -1;
        active = true;
    }

    @Override
    public void exit() {
        // Calls exit on every display in the list, whether active or not.
        for (Particle2D display : Objects.displayList) {
            display.exit();
        }
    }

    @Override
    public void update(float deltaTime) {
        // The timer runs in every state and is reset to 0 on each state change, so SHOW_WIN
        // measures its 0.6 s from the frame it was adopted.
        stateTime += deltaTime;

        switch (gameState) {
            // Idle: adopts a pending state queued by showWin, one frame after the call.
            case 1:
                if (nextState >= 0) {
                    gameState = nextState;
                    stateTime = 0f;
                    nextState = -1;
                }
                break;
            case SHOW_WIN:
                // After 0.6 s the win display ends, and DISPLAY_SHOW_WIN_FINISHED is sent with no delay.
                // Clearing nextState also drops any showWin() call made while the win was showing.
                if (stateTime > 0.6f) {
                    gameState = 1;
                    stateTime = 0f;
                    nextState = -1;
                    PostMan.sendMessage(0f, this, null, MessageList.DISPLAY_SHOW_WIN_FINISHED, false);
                }
                break;
        }

        FX_Display.update(deltaTime);

        // Inactive children are neither updated nor rendered.
        for (Particle2D display : Objects.displayList) {
            if (display.active) display.update(deltaTime);
        }
    }

    @Override
    public void render(GLSpriteBatcher spriteBatcher) {
        // The background is drawn first, so the children and the text appear on top of it.
        tint.set(displayColor);
        spriteBatcher.drawSprite(this);

        for (Particle2D display : Objects.displayList) {
            if (display.active) display.render(spriteBatcher);
        }

        // render text
        Assets.font.drawText(spriteBatcher, text, textPos.x - setTextWidth(text, textScaling.x) * .5f, textPos.y, textScaling.x, textScaling.y, textColor);
        // Both lines are centred on their x: the left edge is x minus half the estimated width.
        // For example, "HELLO" at scaling 1 with a font width of 0.3 is 1.5 wide and starts 0.75
        // left of textPos.x. A null subText is simply not drawn.
        if (subText != null)
            Assets.font.drawText(spriteBatcher, subText, subTextPos.x - setTextWidth(subText, subTextScaling.x) * .5f, subTextPos.y, subTextScaling.x, subTextScaling.y, subTextColor);

        FX_Display.render(spriteBatcher);
    }

    @Override
    public boolean onMessage(Message msg) {

        // Scaling is set before align in each case, because align reads textSize and subTextSize.
        // Every message, handled or not, returns true.
        switch (msg.msgType) {

            case MessageList.WELCOME:      // blue
                setText("HELLO");
                setTextScaling(1, 1);
                if (D.log) Log.d("** main display - onMessage", " dailyFeature " + Data.dailyFeature);
                // A zero accumulated spin count picks the first-time greeting.
                if (Data.spinCounterAccum == 0)
                    setSubText("**newbie**");
                else
                    setSubText("and welcome back");

                setSubTextScaling(.75f, 1);
                // The main text is aligned first, because the sub text is then placed below the
                // main text's new position.
                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                align(SUB_TEXT, MAIN_TEXT, CENTER, BELOW);
                // Passing msgType picks the pixel transition, and here gives GATE.
                setDisplayColor(0.27450982f, 0.68235296f, 1f, msg.msgType);
                if (D.log) Log.d("** main display - onMessage", " HELLO  dailyFeature " + Data.dailyFeature + " credits " + creditsDisplay.active);
                break;

            case MessageList.WAIT:      // blue
                if (Data.spinCounter == 0) {
                    setTextScaling(1, 1);
                    Objects.mainDisplay.setText("lets play");
                } else {
                    setTextScaling(.75f, 1);
                    Objects.mainDisplay.setText("come try again");
                }
                align(MAIN_TEXT, DISPLAY, CENTER, CENTER);
                setSubText(null);
                setDisplayColor(0.27450982f, 0.68235296f, 1f, msg.msgType);
                break;

            // The subText is left as it was; only the scaling and position change.
            case MessageList.STRIKE:      // dark green
                setText("!!!strike!!!");
                setTextScaling(1, 1);
                setSubTextScaling(1, 1);

                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                align(SUB_TEXT, MAIN_TEXT, CENTER, BELOW);
                if (D.log) Log.d("** main display - onMessage", " STRIKE  subTextPos " + subTextPos + " textPos " + textPos);
                setDisplayColor(0.2f, 0.5f, 0.1f, msg.msgType);
                break;

            // The background colour is not changed. The sub text is stacked on top of the credits
            // display's end position and size, and the main text on top of the sub text.
            case MessageList.BANKROT:   // red
                setText("Not enough coins");
                setTextScaling(.75f, 1f);
                setSubText("reduce your bet");
                setSubTextScaling(.5f, .5f);
                align(SUB_TEXT, CREDITS_DISPLAY, CENTER, ABOVE);
                align(MAIN_TEXT, SUB_TEXT, CENTER, ABOVE);
                break;

            case MessageList.SHOW_WIN:   // green
                setText("***strike***");
                setTextScaling(1, 1);
                setSubTextScaling(1, 1);

                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                align(SUB_TEXT, MAIN_TEXT, CENTER, BELOW);
                if (D.log) Log.d("** main display - onMessage", " SHOW WIN  subTextPos " + subTextPos + " textPos " + textPos);
                // This three-argument overload uses type -1, so a GATE transition.
                setDisplayColor(0.43137255f, 0.7882353f, 0.21568628f);

                // showWin replaces the sub text with the formatted amount and queues the SHOW_WIN
                // state.
                showWin(msg.getExtraInfoInteger());
                break;

            case MessageList.SCATTER_WIN:   // purple
                setText("SCATTER WIN");
                setTextScaling(1, 1);
                // This is overwritten by showWin unless its parameter is a negative value other
                // than -100 or -500.
                setSubText("" + Objects.slotMachine.win);
                setSubTextScaling(.5f, .7f);

                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                align(SUB_TEXT, MAIN_TEXT, CENTER, BELOW);
                showWin(msg.getExtraInfoInteger());
                if (D.log) Log.d("** main display - onMessage", " BONUS  subTextPos " + subTextPos + " textPos " + textPos);
                setDisplayColor(0.9490196f, 0.36862746f, 1f, msg.msgType);
                break;

            case MessageList.BONUS_SELECTOR_START:   // purple
                setText("B O N U S");
                setTextScaling(1, 1);
                setSubText("choose your bonus");
                setSubTextScaling(.5f, .7f);

                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                align(SUB_TEXT, MAIN_TEXT, CENTER, BELOW);
                if (D.log) Log.d("** main display - onMessage", " BONUS  subTextPos " + subTextPos + " textPos " + textPos);
                setDisplayColor(0.9490196f, 0.36862746f, 1f, msg.msgType);
                break;

            case MessageList.WHEEL_START:   // orange
                setText("bonus wheel");
                setTextScaling(.75f, 1);
                align(MAIN_TEXT, DISPLAY, CENTER, CENTER);
                setSubText(null);
                setDisplayColor(1f, 0.44705883f, 0.1f, msg.msgType);
                break;

            // The main text and the colour stay; both lines move above the credits display.
            case MessageList.WHEEL_READY:   // orange
                setSubText("touch to spin");
                setSubTextScaling(.5f, .5f);
                align(SUB_TEXT, CREDITS_DISPLAY, CENTER, ABOVE);
                align(MAIN_TEXT, SUB_TEXT, CENTER, ABOVE);
                if (D.log) Log.d(TAG, " WHEEL ALIVE --------------------------------------------");
                break;

            case MessageList.WHEEL_SPIN:   // orange
                setSubText(null);
                // The wheel display only starts on spin, not on WHEEL_START.
                wheelDisplay.init();
                break;

            case MessageList.WHEEL_FINISHED:   // orange
                wheelDisplay.exit();
                break;

            case MessageList.START_GAME:
                creditsDisplay.init();
                break;

            case MessageList.RISIKO_START:
                // risikoDisplay.init returns early when the slot machine's win is 0, so that
                // display may not start.
                setSubText(null);
                Objects.mainDisplay.setText("** gamble **");
                setTextScaling(1, 1);
                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                setDisplayColor(0.75f * 1f, 0.15f * 1f, 0.01f * 1f, msg.msgType);
                risikoDisplay.init();
                break;

            case MessageList.SPIN_START:
                Objects.mainDisplay.setText("lets rock!");
                setTextScaling(.75f, 1);
                align(MAIN_TEXT, DISPLAY, CENTER, CENTER);
                setSubText(null);
                setDisplayColor(0.05f * 1f, 0.05f * 1f, 0.75f * 1f, msg.msgType);
                break;

            case MessageList.PAYOUT_START:
                // The main text is emptied and its height scaling halved, so a later TOP alignment
                // sits closer to the top edge.
                setTextScaling(1, .5f);
                Objects.mainDisplay.setText("");
                align(MAIN_TEXT, DISPLAY, CENTER, TOP);
                setSubText(null);
                setDisplayColor(0.27450982f, 0.68235296f, 1f, msg.msgType);
                break;

            case MessageList.PAYOUT_FINISHED:
                // Set before anything else here, so the next colour message is skipped.
                noDisplayColorChange = true;
                risikoDisplay.exit();
                break;

        }

        return true;
    }

    // aligns a child element relative to a parent element
    private void align(int child, int parent, int xAlign, int yAlign) {
        if (D.log) Log.d(TAG, " ALIGN------------------ " + text);
        float parent_width = 0, parent_height = 0;
        float yPadding = 0, xPadding = 0;
        Vector2D alignPos = null, alignSize = null, parent_pos = null;
        // For CREDITS_DISPLAY the credits display's endPos is moved, not its current position.
        switch (child) {
            case MAIN_TEXT:
                alignPos = textPos;
                alignSize = textSize;
                break;
            case SUB_TEXT:
                alignPos = subTextPos;
                alignSize = subTextSize;
                break;
            case CREDITS_DISPLAY:
                alignPos = creditsDisplay.endPos;
                alignSize = creditsDisplay.size;
                break;
        }

        // When credits are shown, the DISPLAY parent shrinks to the band between the credits' top
        // edge and the panel's top edge. For example, if the credits top is 12.5, the panel top is
        // 12.8 + 2.3/2 = 13.95, the height is 1.45 and the centre y is 13.225. Padding applies
        // only to a DISPLAY parent; other parents use 0.
        switch (parent) {
            case DISPLAY:
                if (creditsDisplay.active) {
                    alignTempVector.x = pos.x;
                    float creditsBorderTop = creditsDisplay.endPos.y + (creditsDisplay.size.y * .5f) * creditsDisplay.endScaling.y;
                    float displayBorderTop = pos.y + size.y * .5f;
                    parent_height = displayBorderTop - creditsBorderTop;

                    alignTempVector.y = 0.5f * parent_height + creditsBorderTop;
                    parent_pos = alignTempVector;
                    if (D.log) Log.d(TAG, " alignPos " + alignPos + " creditsBorderTop " + creditsBorderTop + " displayBorderTop " + displayBorderTop);
                    if (D.log) Log.d(TAG, " alignSize " + alignSize + " creditsDisplay.endPos " + creditsDisplay.endPos + " creditsDisplay.endScaling " + creditsDisplay.endScaling);
                    if (D.log) Log.d(TAG, " pos " + pos + " size " + size);
                } else {
                    parent_pos = pos;
                    parent_height = size.y;
                }
                if (D.log) Log.d(TAG, " alignPos " + alignPos + " credits " + creditsDisplay.active);
                parent_width = size.x;
                yPadding = 0.2f;
                xPadding = 0.1f;
                break;
            case MAIN_TEXT:
                parent_pos = textPos;
                // The text width is the fixed-per-character estimate from setTextWidth, which also
                // overwrites the textWidth field.
                parent_width = setTextWidth(text, textScaling.x);
                parent_height = textSize.y;
                break;
            case SUB_TEXT:
                parent_pos = subTextPos;
                parent_width = setTextWidth(subText, subTextScaling.x);
                parent_height = subTextSize.y;
                break;
            case CREDITS_DISPLAY:
                parent_pos = creditsDisplay.endPos;
                // Uses endScaling, so the credits display's final size, not its animated one.
                parent_width = creditsDisplay.size.x * creditsDisplay.endScaling.x;
                parent_height = creditsDisplay.size.y * creditsDisplay.endScaling.y;
                break;
        }

        // LEFT and RIGHT place the child inside the parent's edges, LEFT_OF and RIGHT_OF outside
        // them; an unmatched mode leaves the coordinate unchanged.
        switch (xAlign) {
            case CENTER:
                alignPos.x = parent_pos.x;
                break;
            case LEFT:
                alignPos.x = parent_pos.x - 0.5f * parent_width + 0.5f * alignSize.x + xPadding;
                break;
            case RIGHT:
                alignPos.x = parent_pos.x + 0.5f * parent_width - 0.5f * alignSize.x - xPadding;
                break;
            case LEFT_OF:
                alignPos.x = parent_pos.x - 0.5f * parent_width - 0.5f * alignSize.x - xPadding;
                break;
            case RIGHT_OF:
                alignPos.x = parent_pos.x + 0.5f * parent_width + 0.5f * alignSize.x + xPadding;
                break;
        }

        // An example of TOP against DISPLAY with credits hidden and textSize.y 0.4 is 12.8 + 1.15
        // - 0.2 - 0.2 = 13.55.
        switch (yAlign) {
            case CENTER:
                alignPos.y = parent_pos.y;
                break;
            case TOP:
                alignPos.y = parent_pos.y + 0.5f * parent_height - 0.5f * alignSize.y - yPadding;
                break;
            case BOTTOM:
                alignPos.y = parent_pos.y - 0.5f * parent_height + 0.5f * alignSize.y + yPadding;
                break;
            case ABOVE:
                alignPos.y = parent_pos.y + 0.5f * parent_height + 0.5f * alignSize.y + yPadding;
                if (D.log) Log.d("** main display - ALIGN", " ABOVE  parent_pos.y " + parent_pos.y + " parent_height * 0.5f " + 0.5f * parent_height + " child_size.y * 0.5f " + 0.5f * alignSize.y);
                break;
            case BELOW:
                alignPos.y = parent_pos.y - 0.5f * parent_height - 0.5f * alignSize.y - yPadding;
                break;
        }

    }

    /**
     * Assumes every character has the same width: length × font width × scaling. A null text gives
     * 0 and leaves the textWidth field untouched.
     */
    private float setTextWidth(String text, float scaling) {
        if (text == null) return 0f;
        textWidth = text.length() * Assets.font.size.x * scaling;
        return textWidth;
    }

    public void setText(String newText) {
        text = newText;
    }

    private void setSubText(String newSubText) {
        subText = newSubText;
    }

    public void setTextScaling(float x, float y) {
        textScaling.set(x, y);
        // textSize is kept in step with the scaling because align reads it, so the scaling must be
        // set before aligning.
        textSize.set(Assets.font.size.x * x, Assets.font.size.y * y);
    }

    public void setSubTextScaling(float x, float y) {
        subTextScaling.set(x, y);
        subTextSize.set(Assets.font.size.x * x, Assets.font.size.y * y);
    }

    public void setTextColor(Vector4D textColor) {
        this.textColor.set(textColor);
    }

    public void setTextColor(float r, float g, float b, float a) {
        textColor.set(r, g, b, a);
    }

    public void setSubTextColor(Vector4D textColor) {
        this.subTextColor.set(textColor);
    }

    public void setSubTextColor(float r, float g, float b, float a) {
        subTextColor.set(r, g, b, a);
    }

    public void setTextPosition(Vector2D textPos) {
        this.textPos.set(textPos);
    }

    public void setTextPosition(float x, float y) {
        textPos.set(x, y);
    }

    public void setSubTextPosition(Vector2D textPos) {
        this.subTextPos.set(textPos);
    }

    public void setSubTextPosition(float x, float y) {
        subTextPos.set(x, y);
    }

    /**
     * The alpha is copied after the call, so it is applied even when noDisplayColorChange skips
     * the rest.
     */
    public void setDisplayColor(Vector4D displayColor) {
        setDisplayColor(displayColor.r, displayColor.g, displayColor.b, -1);
        this.displayColor.a = displayColor.a;
    }

    public void setDisplayColor(float r, float g, float b) {
        setDisplayColor(r, g, b, -1);
    }

    /**
     * The type picks the transition: WAIT and PAYOUT_START give LINEAR_TOP_DOWN, WHEEL_START gives
     * LINEAR_DOWN_TOP, everything else GATE. The credits display receives the same color and type.
     */
    public void setDisplayColor(float r, float g, float b, int type) {
        if (noDisplayColorChange)
            noDisplayColorChange = false;
        else {
            switch (type) {
                case MessageList.WAIT:
                    FX_PixelTransition.init(this, FX_PixelTransition.LINEAR_TOP_DOWN, 1f);
                    break;
                case MessageList.WHEEL_START:
                    FX_PixelTransition.init(this, FX_PixelTransition.LINEAR_DOWN_TOP, 1f);
                    break;
                case MessageList.PAYOUT_START:
                    FX_PixelTransition.init(this, FX_PixelTransition.LINEAR_TOP_DOWN, 1f);
                    break;
                default:
                    FX_PixelTransition.init(this, FX_PixelTransition.GATE, 1f);
                    break;
            }
            // Only the RGB channels change; the alpha keeps its previous value.
            this.displayColor.set(r, g, b);
            creditsDisplay.setColor(displayColor, type);
        }
    }


    /**
     * Negative values are codes: -100 and -500 set fixed sub texts, and other negatives leave
     * subText unchanged. Otherwise the amount is followed by "x" and the coin count when that
     * count is above 1, and then "x" and the multiplier when it is on and above 1. For example, 20
     * with coin 3 and multiplier 2 gives "20x3x2", while with coin 1 it gives "20" whatever the
     * multiplier.
     */
    public void showWin(Integer dispParam) {
        if (dispParam < 0) {
            switch (dispParam) {
                case -100:
                    subText = "Bonus Wheel";
                    break;
                case -500:
                    subText = "BBBonus";
                    break;
            }
        } else {
            int multiplier = 1;
            Multiplier multi = (Multiplier) WinObjectManager.getWinObj(WinObject.MULTIPLIER);
            if (multi.isOn()) multiplier = multi.getMultiplier();
            setSubText(dispParam + (Objects.coinButton.coin > 1 ? "x" + Objects.coinButton.coin + (multiplier > 1 ? "x" + multiplier : "") : ""));
        }


        // The switch to SHOW_WIN is deferred to the next update in idle state 1.
        nextState = SHOW_WIN;
    }


    @Override
    public boolean active() {
        return active;
    }
}
