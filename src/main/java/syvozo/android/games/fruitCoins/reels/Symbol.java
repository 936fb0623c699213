/*
 * A reel symbol is a sprite created directly above the reel's highest symbol, or just below the
 * first window slot when the reel has none. While its SlotReel is not in WAIT, update moves it by
 * the reel's vertical velocity and picks the motion-blurred or normal texture from the speed. In
 * STOP it also names itself the reel's pinSymbol when it crosses the reel center. render fades it
 * near the top of the display, setReelPosY turns its height into a slot index, and update also
 * advances its SymbolMorph overlay while that overlay is active.
 */
package syvozo.android.games.fruitCoins.reels;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

/**
 * One symbol on a slot reel. While the reel is not in WAIT it follows the reel's x position
 * and vertical velocity, and it wraps from the bottom back to the top.
 */
public class Symbol extends Particle2D implements MessageUser {

public static final float SIZE_X = 2.0f;
public static final float SIZE_Y = 1.0f;

public static final int ANY = 0;
public static final int MR_GAMBLE = 1;
public static final int BANANE = 2;
public static final int ERDBEERE = 3;
public static final int ORANGE = 4;
public static final int KIRSCHE = 5;
public static final int STARS = 6;
public static final int WHEEL = 7;
public static final int SCATTER = 8;
public static final int ALL_FRUITS = 999;

/**
 * Indexed by the type constants ANY through SCATTER, so getSymbolCount returns 9; BONUS and
 * ALL_FRUITS have no entry here.
 */
public static final String[] symbolNames = {"ANY", "mrGambles", "banana", "strawberry", "orange", "cherry", "stars", "bonus wheel", "cocktail"};

public boolean win;

public static int BONUS = -1;

public final Vector4D spinColor = new Vector4D(1.0f, 0.6117647f, 0.0f, 1.0f);
public final Vector4D stopColor = new Vector4D(1.0f, 1.0f, 1.0f, 1.0f);
final Vector4D black = new Vector4D(1.0f, 1.0f, 1.0f, 1.0f);

public int reelPosX;
public int reelPosY;


float last_yPos;
public final SymbolMorph symbolMorph;
final SlotReel parentReel;

float blendFactor;
float lastY;
int last_reelPosY = 999999;

public Symbol(GLScreen screen, SlotReel parent, int id, int type) {
	super(screen);
	parentReel = parent;
	localID = id;
	group = Objects.SYMBOL;

	this.type = type;

	texRegion = getReelTexRegion(type);
	if (texRegion == null) if (D.log) Log.d("Symbol const", "listID " + type);

	size.set(texRegion.size);
	scaling.set(parent.scaling);



	pos.x = parent.pos.x;

	Symbol highest = parent.getHighestSymbol();

	// stack the new symbol above the highest one, or start below the first window slot
	if (null != highest) {
		// The gap is one SIZE_Y unit times the reel's scaling: with scaling.y 1.5 the new symbol
		// sits 1.5 above the highest one.
		pos.y = highest.pos.y + scaling.y * (SIZE_Y);
	} else {
		pos.y = parent.getWindowList()[0].pos.y - 0.5f * scaling.y;
		if (D.log && type == WHEEL)
			Log.d("symbol create WHEEEEEEL highest", "localID " + localID + " type " + type + " pos " + pos + " size " + size);
	}

	angle = 0;
	updateShape();
	updateOffScreen = true;

	active = true;

	setReelPosX();
	setReelPosY();

	symbolMorph = new SymbolMorph(this);

}

public void start() {

}

public void stop() {

}

/**
 * lastY keeps the height from before this frame so the STOP check can see a crossing of the reel
 * center. The wrap keeps the overshoot: with btmY -5 and topY 5, a symbol at -5.3 moves to 4.7.
 * The wrap also runs in WAIT, but there pos.y is not changed here.
 */
@Override public void update(float deltaTime) {

	if (parentReel.gameState != SlotReel.WAIT) {
		lastY = pos.y;
		pos.y += parentReel.vel.y * deltaTime;
		pos.x = parentReel.pos.x;

		// A speed of 20 is the switch point: vel.y -30 gives 1.5, so the blurred texture is drawn
		// at half alpha; vel.y -10 gives 0.5, so the normal texture is drawn with alpha 0.75.
		blendFactor = Math.abs(parentReel.vel.y / 20.0f);

		// fast reels show the motion blurred texture, slower ones blend towards the stop color
		if (blendFactor >= 1.0f) {
			texRegion = getSpinTexRegion(type);
			tint.set(stopColor);
			tint.a = 0.5f;
		} else {
			texRegion = getReelTexRegion(type);
			// At speed 10 the tint lies halfway between spinColor and stopColor, giving (1, 0.806,
			// 0.5). At rest it is stopColor.
			setTint(spinColor, Math.abs(parentReel.vel.y), 20.0f);

			tint.a = 1.0f - 0.5f * blendFactor;

		}

	}
	switch (parentReel.gameState) {
		case SlotReel.STOP:
			// symbol just passed the reel center while spinning
			if (!parentReel.slotStop && (lastY > parentReel.pos.y && pos.y < parentReel.pos.y)) {
				parentReel.pinSymbol = this;
			}

			break;
	}

	// wrap around from the bottom to the top of the reel
	if (pos.y < parentReel.btmY) pos.y = parentReel.topY - (parentReel.btmY - pos.y);

	if (symbolMorph.active) symbolMorph.update(deltaTime);


}


@Override public void render(GLSpriteBatcher spriteBatcher) {

	if (parentReel.gameState != SlotReel.WAIT) {
		// The band runs from the window origin to the top of the main display, both lowered by
		// half a symbol. The alpha set in update is kept at btmY, halved midway and reaches 0 at
		// topY.
		float topY = Objects.mainDisplay.boundingBox.ending.y - size.y * 0.5f;
		float btmY = Objects.slotMachine.windowOrigin.y - size.y * 0.5f;


		// fade out symbols above the reel window
		if (pos.y > btmY && pos.y < topY) tint.a *= (topY - pos.y) / (topY - btmY);
	}

	spriteBatcher.drawSprite(this);

}

private void setTint(final Vector4D color, final float velY, final float nominalSpeed) {
	// Computes color + (stopColor - color) * (1 - velY / nominalSpeed), so velY 0 yields stopColor
	// and velY equal to nominalSpeed yields color.
	tint.set(stopColor).sub(color).scale(1.0f - velY / nominalSpeed).add(color);


}

public int getReelPosX() {
	return reelPosX;
}

public void setReelPosX() {
	reelPosX = parentReel.localID;
}

public int getReelPosY() {
	setReelPosY();
	// Recomputes the slot from the current height on every call and returns it 1-based, so the
	// slot at the anchor point is 1.
	return reelPosY + 1;
}

public void setReelPosY() {

	// Rounds the offset from the anchor, measured in scaled symbol heights, to the nearest slot.
	// Ties go to the ceiling: 2.4 gives 2, 2.5 gives 3, and -0.5 gives 0.
	float slotPos = pos.y - parentReel.getAnkerPoint().y;
	float dist = slotPos / (size.y * scaling.y);

	float floorPos = (float) Math.floor(dist);
	float ceilPos = (float) Math.ceil(dist);

	reelPosY = (Math.abs(floorPos - dist) < Math.abs(ceilPos - dist)) ? (int) floorPos : (int) ceilPos;
	last_reelPosY = reelPosY;
	last_yPos = pos.y;

}

public static GLTextureRegion getReelTexRegion(final int type) {
	return Assets.symbolList.get(type);
}

public static GLTextureRegion getSpinTexRegion(final int type) {
	return Assets.mb_symbolList.get(type);
}

public static GLTextureRegion getOutlineTexRegion(final int type) {
	return Assets.outline_symbolList.get(type);
}

public static GLTextureRegion getFxTexRegion(final int type) {
	return Assets.fx_symbolList.get(type);
}

public static GLTextureRegion getBigTexRegion(final int type) {
	return Assets.symbolBigList.get(type);
}

public static String getName(int type) {

	// type must be 0 to 8. Any other value, such as BONUS or ALL_FRUITS, throws
	// ArrayIndexOutOfBoundsException.
	return symbolNames[type];

}

@Override public boolean active() {
	return active;
}

public int getType() {
	return type;
}

/**
 * The sprite is resized from the new reel texture. Tint and spin texture follow on the next update
 * while the reel is moving.
 */
public void setType(int type) {
	this.type = type;
	texRegion = getReelTexRegion(type);
	size.set(texRegion.size);
	updateShape();
}


public static int getSymbolCount() {
	return symbolNames.length;
}

public void setMorphTarget(int type) {
	if (D.log) Log.d("symbol setMorphTarget", " to symbol " + type);
	// ANY (0) and negative types are ignored, so a morph starts only for a real symbol.
	if (type > 0) {
		if (D.log) Log.d("symbol setMorphTarget", "done ");

		symbolMorph.init(type);
	}
}

public void setWin(boolean state) {
	win = state;
	// Clearing the win also ends any running morph; setting it leaves the morph as it is.
	if (!state) symbolMorph.exit();
}

public static int getTypeByName(String name) {
	// Linear search with exact, case-sensitive matching. Returns -1 when no name matches.
	int type = -1;
	for (int i = 0; i < symbolNames.length; i++) {
		if (symbolNames[i].equals(name)) {
			type = i;
			break;
		}
	}
	return type;
}

}
