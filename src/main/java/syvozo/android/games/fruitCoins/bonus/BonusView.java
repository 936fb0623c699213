/*
 * Presents one Bonus as a card-shaped touch panel in the bonus selector. It animates in and out
 * along a chosen direction and draws the bonus's colour inlay, free-spin count and name arched
 * along a ring, then a feature block. A locked bonus is dimmed and overlaid with what it needs to
 * unlock. render() sets the public yStart cursor and passes itself to bonus.render(), which keeps
 * moving yStart down to stack its own lines, so the inlay section must be drawn first.
 * drawHeadlines() separately paints the name, unlock hint and description onto an Android Canvas.
 */
package syvozo.android.games.fruitCoins.bonus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import syvozo.android.gamelib.gameObjects.Touchpanel2D;
import syvozo.android.gamelib.gfx.GLFont;
import syvozo.android.gamelib.gfx.GLSpriteBatcher;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Objects;

public class BonusView extends Touchpanel2D {

	/**
	 * Panel size in world units, shared by every view; the constructor uses both for size, and
	 * init/exit use height for their start offsets.
	 */
	public static float	width = 6f, height = 7.8f;

	static int			startX	= 0, startY = 0;
	/**
	 * Vertical draw cursor, written by render() and then lowered by the Bonus.render()
	 * implementations that receive this view.
	 */
	public float		yStart;
	float				buttonScaling		= 2f;

	/**
	 * Only the RGB of textColor is kept from here; render() rewrites its alpha every frame from
	 * tint.
	 */
	final Vector4D		textColor			= new Vector4D( 1f, 1f, 1f, 1f );
	final Vector4D		bonusColor			= new Vector4D( 1f, 1f, 1f, 1f );
	final Vector4D		lockColor			= new Vector4D( 0xd6/255f, 0xf0/255f, 0xff/255f, 1f );
	final Vector4D		stripeColor			= new Vector4D( 0.16470589f, 0.6039216f, 0.76862746f, 1f );
	final Vector2D		textPos				= new Vector2D();
	final GLTextureRegion		ringTR	= Assets.getTR( "bonusNewRingTR" );
	final GLTextureRegion		colorTR	= Assets.getTR( "bonusNewInlayTR" );
	final GLTextureRegion		stripeTR		= Assets.getTR( "displayBgTR" );
	float				bonusScaling		= 2f;
	float				bonusScl		= 1f;
	float				scaleRatio;
	float				fScaling		= 1f;

	int					dropShadowColor		= Color.argb( 150, 25, 0, 0 );
	int					headLine_big_size;
	int					headLine_big_pos_x, headLine_big_pos_y;
	int					headLine_small_size, headLine_small_pos_x, headLine_small_pos_y;

	/**
	 * ppFont_Y sets the text height of the "B O N U S" label in render().
	 */
	final public static float	ppFont_X	= 0.5f, ppFont_Y = 0.75f;

	BonusSelector		bonusSelector;
	Bonus				bonus;
	
	GLFont		font;

	/**
	 * Starts at the selector's position, scales from 0 to 1 and fades in and out, aiming at a
	 * point 15% of the panel height below the camera centre: height 7.8 gives endPos.y = camera y
	 * - 1.17. The touch bounds cover 75% of the panel in each axis, 4.5 by 5.85.
	 */
	public BonusView( BonusSelector bonusSelector, Bonus bonus, int localID ) {
		super( bonusSelector.screen );
		this.bonusSelector = bonusSelector;
		this.bonus = bonus;
		this.localID = localID;
		pos.set( bonusSelector.pos );
		size.set( width, height );
		startScaling.set( 0f );
		endScaling.set( 1f );
		endPos.set( screen.camera.pos ).sub( 0, height * 0.15f );
		startPos.set( 0, endPos.y );
		fadeIn = true;
		fadeOut = true;

		moveIn = false;
		moveOut = true;

		scaleIn = true;
		scaleOut = false;

		blendTimeIn = 0.5f;
		blendTimeOut = 0.25f;
		bounds.set( pos.x, pos.y, size.x * 0.75f, size.y * 0.75f );
	}

	/**
	 * RIGHT starts at x = 0, LEFT at the camera width, BOTTOM half a panel below the camera bottom
	 * with no scaling. Any other value keeps the previous startPos. Texture and colour are picked after
	 * init() from the current on flag.
	 */
	public void init( int direction ) {
		moveIn = true;
		moveOut = true;
		blendTimeIn = 0.75f;
		switch( direction ) {
		case BonusSelector.RIGHT:
			scaleIn = true;
			startPos.x = 0f;
			startPos.y = screen.camera.pos.y - height * 0.1f;
			break;
		case BonusSelector.LEFT:
			scaleIn = true;
			startPos.x = screen.camera.width;
			startPos.y = screen.camera.pos.y - height * 0.1f;
			break;
		case BonusSelector.BOTTOM:
			scaleIn = false;
			startPos.x = screen.camera.pos.x;
			startPos.y = screen.camera.pos.y - screen.camera.halfHeight - height * 0.5f;
			break;
		}
		init();

		// A locked bonus gets a black inlay and the off table texture, while an unlocked one gets
		// its own colour and the normal texture.
		if( bonus.on ) {
			bonusColor.set( bonus.getColor() );
			texRegion = Assets.tableSmallTR;
		} else {
			bonusColor.set( 0, 0, 0, 1f );
			texRegion = Assets.tableSmallOffTR;
		}
	}

	/**
	 * For the same direction, startPos takes the opposite edge from init: RIGHT uses the camera
	 * width, LEFT uses x = 0.
	 */
	public void exit( int direction ) {
		moveIn = true;
		moveOut = true;
		blendTimeOut = 0.35f;
		switch( direction ) {
		case BonusSelector.RIGHT:
			scaleOut = true;
			startPos.x = screen.camera.width;
			startPos.y = screen.camera.pos.y - height * 0.1f;
			break;
		case BonusSelector.LEFT:
			scaleOut = true;
			startPos.x = 0f;
			startPos.y = screen.camera.pos.y - height * 0.1f;
			break;
		case BonusSelector.BOTTOM:
			scaleOut = false;
			startPos.x = screen.camera.pos.x;
			startPos.y = screen.camera.pos.y - screen.camera.halfHeight - height * 0.5f;
			break;
		}
		exit();
	}

	@Override
	public void update( float deltaTime ) {
		// A locked bonus in state ALIVE skips the base update. A hit (state HIT) on a locked bonus
		// is pushed back to ALIVE, so touching it does nothing.
		if( gameState != ALIVE || bonus.on ) {
			super.update( deltaTime );
			if( gameState == HIT ) {
				if( !bonus.on ) {
					if( D.log )
						Log.d( "bonusView upd", " HIT " + bonus.getName() + " but not ON " );
					gameState = ALIVE;
				} else {
					if( D.log )
						Log.d( "bonusView upd", " HIT " + bonus.getName() + " and ON " );
				}
			}
		}
	}

	@Override
	public void render( GLSpriteBatcher spriteBatcher ) {
		spriteBatcher.drawSprite( this );
		// Text alpha follows the fade tint. For a locked bonus it is capped at 0.25, and values
		// below that are scaled by a quarter: tint 0.8 gives 0.25, tint 0.2 gives 0.05.
		textColor.a = tint.a;
		if( !bonus.on ) {
			if( textColor.a >= 0.25f )
				textColor.a = 0.25f;
			else
				textColor.a *= 0.25f;
		}
		
		// The inlay centre sits 15% of the panel height above the panel centre and scales with the
		// pop-in: height 7.8 at full scaling gives pos.y + 1.17.
		yStart = pos.y + size.y * 0.15f * scaling.y;
		// The inlay fades together with the text.
		bonusColor.a = textColor.a;
		spriteBatcher.drawTexture( colorTR, pos.x, yStart, colorTR.size.x * scaling.x * bonusScl, colorTR.size.y * scaling.y * bonusScl, bonusColor );
		Assets.risikoFontBig.drawText( spriteBatcher, "" + bonus.getMaxFreeSpins(), pos.x, yStart + 0.25f*scaling.y, 0.75f * scaling.x, 0.75f * scaling.y, textColor, true );
		Assets.font.drawText( spriteBatcher, "FREE", pos.x, yStart - 0.25f * scaling.y * bonusScaling, 0.75f * scaling.x, 0.5f * scaling.y, textColor, true );
		Assets.font.drawText( spriteBatcher, "SPINS", pos.x, yStart - 0.40f * scaling.y * bonusScaling, 0.75f * scaling.x, 0.5f * scaling.y, textColor, true );

		spriteBatcher.drawTexture( ringTR, pos.x, yStart, ringTR.size.x * scaling.x * bonusScl, ringTR.size.y * scaling.y * bonusScl, textColor );

		// bonus name drawn letter by letter along the ring
		String name = bonus.getName();
		// -180 / name.length() is integer division, so the step is truncated before the half is
		// taken. "Fruit Shake" (11 letters) gives a step of -16 and a start of -8, placing letters
		// at -8, -24, ... -168 degrees, about a half circle. An empty name would throw
		// ArithmeticException here.
		float textStartAngle = -180 / name.length() * 0.5f;
		for( int i = 0; i < name.length(); i++ ) {
			float textAngle = -180/name.length()*i+textStartAngle;
			// Each letter sits at 0.375 of the ring height from the inlay centre, found by
			// rotating a leftward vector by the letter's angle. The glyph is turned a further 90
			// degrees to follow the curve.
			textPos.set( -ringTR.size.y * 0.375f * scaling.x*bonusScaling, 0 ).rotate( textAngle ).add( pos.x, yStart );
			GLTextureRegion tr = Assets.ppFont.getFirstGlyphTR( name.substring( i, i + 1 ) );
			spriteBatcher.drawTexture( tr, textPos, tr.size.x * scaling.x, tr.size.y * scaling.y, textAngle+90f, textColor );
		}
		
		// Moves the cursor below the ring for the label; the bonus's own block continues 0.6
		// scaled units further down.
		yStart -= ringTR.size.y*0.35f*scaling.y*bonusScaling;
		Assets.font.drawText( spriteBatcher, "B O N U S", pos.x, yStart, 1.25f*scaling.x, ppFont_Y*scaling.y, textColor, true );
		
		//feature
		yStart -= 0.6f*scaling.y;
		// The bonus reads this view's position, scaling and yStart, and lowers yStart as it stacks
		// its lines.
		bonus.render( spriteBatcher, this );
		
		// A locked bonus gets a stripe across the panel centre with a three-line unlock hint. The
		// count comes from BonusManager.checkBonusConditions, and the required bonus is the view
		// at localID - 1.
		if( !bonus.on ) {
			lockColor.a = tint.a;
			stripeColor.a = tint.a;
			spriteBatcher.drawTexture( stripeTR, pos.x, pos.y, width * scaling.x, 2f * scaling.y, stripeColor );
			Assets.font.drawText( spriteBatcher, "needs", pos.x, pos.y+0.5f*scaling.y, 0.75f * scaling.x, 1 * scaling.y, lockColor, true );
			Assets.font.drawText( spriteBatcher, BonusManager.checkBonusConditions( bonus ) + "x "+bonusSelector.getBonusViewByIndex( localID - 1 ).getName() , pos.x, pos.y+0f*scaling.y, 0.75f * scaling.x, 1 * scaling.y, lockColor, true );
			Assets.font.drawText( spriteBatcher, "to unlock", pos.x, pos.y-0.5f*scaling.y, 0.75f * scaling.x, 1 * scaling.y, lockColor, true );
		}
	}

	public String getName(  ) {
		return bonus.getName(  );
	}

	/**
	 * Same texture choice as init(), without restarting the animation.
	 */
	public void createView() {
		texRegion = bonus.on ? Assets.tableSmallTR : Assets.tableSmallOffTR;
	}

	/**
	 * Paints with the caller's Paint, leaving it changed, and returns the same canvas. The name is
	 * drawn bold, horizontally centred, at 30% of the canvas height (half minus a fifth), 80 *
	 * scaleRatio pixels tall and squeezed to half width.
	 */
	public Canvas drawHeadlines(Canvas c, Paint p) {
		p.setStyle( Paint.Style.FILL );
		p.setAntiAlias( true );
		p.setColor( Color.WHITE );
		p.setTextAlign( Paint.Align.CENTER );
		p.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
		headLine_big_size = (int) (80f*scaleRatio);
		headLine_big_pos_x = c.getWidth() / 2;
		headLine_big_pos_y = (int) (c.getHeight() / 2 - c.getHeight() * 0.2f);

		p.setTextScaleX( 0.5f );
		p.setTextSize( headLine_big_size );
		p.setShadowLayer( scaleRatio * 1f, 3f*scaleRatio, 6f*scaleRatio, dropShadowColor );
		c.drawText( bonus.getName(), headLine_big_pos_x, headLine_big_pos_y, p );
		p.setColor( Color.LTGRAY );

		headLine_small_size = (int) (12f*scaleRatio);
		headLine_small_pos_x = headLine_big_pos_x;
		// The unlock hint sits 0.175 of the big size below the name baseline and is drawn only for
		// views after the first.
		headLine_small_pos_y = (int) (headLine_big_pos_y+headLine_big_size*0.175f);
		p.setTextScaleX( 0.75f );
		p.setTextSize( headLine_small_size );
		p.setShadowLayer( scaleRatio * 1f, scaleRatio * 1f, scaleRatio * 1f, dropShadowColor );
		
		if(localID > 0) {
			c.drawText( "needs 3x " + Objects.bonusSelector.getViewName( localID - 1 ) + " Bonus to unlock", headLine_small_pos_x, headLine_small_pos_y, p );
		}

		p.setShadowLayer( scaleRatio * 1f, scaleRatio * 1f, scaleRatio * 1f, dropShadowColor );
		p.setTextScaleX( 1f );
		p.setColor( Color.WHITE );
		// description holds pairs of text and text size
		int startY = (int) (headLine_big_pos_y+headLine_big_size*0.5f);
		for( int i = 0; i < bonus.description.size(); i+=2 )
		{
			float textsize = ( new Float( bonus.description.get( i + 1 ) ) ) * scaleRatio;
			
			// Each line advances half its size before and after drawing, except the second pair (i
			// == 2), which skips the first half step. Sizes 20 and 20 at scaleRatio 1 draw at
			// start + 10 and start + 20.
			if(i!=2)
				startY += textsize/2f;
			
			p.setTextSize( textsize );
			c.drawText( bonus.description.get( i ), headLine_small_pos_x, startY, p );
			startY += textsize/2f;
		}
		return c;
	}
}
