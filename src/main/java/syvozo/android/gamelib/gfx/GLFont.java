/*
 * Draws strings by using the font itself as a sprite: for each character, drawText points
 * texRegion at the character's glyph, moves pos, and hands the same object to the sprite batcher.
 * Glyphs live in a table indexed by character code minus the space character. The table comes from
 * a caller array, from a list placed at a start index, or from a texture grid sliced row by row.
 * With ppText set, each glyph is sized and spaced by its own region; otherwise every glyph is
 * drawn at the font's uniform size.
 */
package syvozo.android.gamelib.gfx;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle2D;

import java.util.ArrayList;
import java.util.List;

public class GLFont extends Particle2D
{
	public GLTexture 		texture;
	
	/**
	 * Index i holds the glyph for character code ' ' + i; every lookup skips codes whose index
	 * falls outside this array.
	 */
	public GLTextureRegion[] glyphs = new GLTextureRegion[96];
	
	/** Unit-scale of this font */
	public float unitScale = 32;
	
	public float glyphWidth;
	public float glyphHeight;
	public int xOffset;
	public int yOffset;
	public float widthOnScreen,heightOnScreen;
	public boolean ppText;
	/**
	 * Extra index shift that only drawText adds; the offset overloads set it for a single call and
	 * then put it back to 0.
	 */
	int offset = 0;
	
	/**
	 * Reused by the one-argument getGlyphTRList, so each call overwrites the list returned by the
	 * previous call.
	 */
	List<GLTextureRegion> trList = new ArrayList<GLTextureRegion>();
	
	/**
	 * The array becomes the glyph table itself, so its length sets the usable index range, and g
	 * needs at least one element. The width is the widest region (regions 0.4, 0.6 and 0.5 wide
	 * give size.x 0.6), while the height comes from the first region alone.
	 */
	public GLFont( GLTextureRegion[] g )
	{
		glyphs = g;
		ppText = true;
		unitScale = g[0].pixelsPerUnit;
		angle = 0;
		size.x = 0;
		size.y = g[0].size.y;
		for( int i = 0; i < g.length; i++ )
		{
			if( g[i].size.x > size.x ) size.x = g[i].size.x;
		}
	}
	
	/**
	 * Copies the list into the default 96-slot table starting at startIndex, so startIndex plus
	 * the list size must not exceed 96; slots outside that range stay null.
	 */
	public GLFont( List<GLTextureRegion> trList, int startIndex, boolean ppText )
	{
		size.x = 0;
		size.y = trList.get( 0 ).size.y;
		for( int i = 0; i < trList.size(); i++ )
		{
			glyphs[startIndex + i] = trList.get( i );
			if( trList.get( i ).size.x > size.x ) size.x = trList.get( i ).size.x;
		}
		this.ppText = ppText;
		unitScale = glyphs[startIndex].pixelsPerUnit;
		angle = 0;
	}
	
	public GLFont( GLTexture texture, int xOffset, int yOffset, int glyphsPerRow, int glyphWidth, int glyphHeight )
	{
		this( null, texture, xOffset, yOffset, glyphsPerRow, glyphWidth, glyphHeight, 32.0f );
	}

	public GLFont( GLScreen screen, GLTexture texture, int xOffset, int yOffset, int glyphsPerRow, int glyphWidth, int glyphHeight )
	{
		this( screen, texture, xOffset, yOffset, glyphsPerRow, glyphWidth, glyphHeight, 32.0f );
	}
	
	public GLFont( GLScreen screen, GLTexture texture, int xOffset, int yOffset, int glyphsPerRow, int glyphWidth, int glyphHeight, float unitScale )
	{
		super( screen );
		this.texture = texture;
		// The uniform glyph size is the pixel cell divided by the screen's unitScale when a screen
		// is given, otherwise by the unitScale argument; for example, a 16x24 cell at 32 gives 0.5
		// by 0.75.
		size.set( glyphWidth, glyphHeight ).divide( screen != null ? screen.unitScale : unitScale );
		this.glyphWidth = glyphWidth;
		this.glyphHeight = glyphHeight;
		this.unitScale = unitScale;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		widthOnScreen = glyphWidth / (screen != null ? screen.unitScale : unitScale );
		heightOnScreen = glyphHeight / (screen != null ? screen.unitScale : unitScale );
		frozen = true;
		passive = true;
		collision = false;
		
		createTexRegions(xOffset,yOffset,glyphsPerRow);
		
		angle = 0;
		ppText = false;
	}	

	/**
	 * Cuts 96 cells from the grid starting at (xOffset, yOffset). With 16 glyphs per row and
	 * 16-pixel cells, x reaches 256 after the sixteenth glyph, which resets x and moves y down one
	 * cell, so the 96 glyphs fill 6 rows.
	 */
	public void createTexRegions( int xOffset, int yOffset, int glyphsPerRow )
	{
		int x = xOffset;
        int y = yOffset;
        for( int i = 0; i < 96; i++ )
        {
        	if( texture != null ) glyphs[i] = new GLTextureRegion( texture, x, y, glyphWidth, glyphHeight, unitScale );
        	else glyphs[i] = new GLTextureRegion( x, y, glyphWidth, glyphHeight, unitScale );
            x += glyphWidth;
            if( x == xOffset + glyphsPerRow * glyphWidth )
            {
                x = xOffset;
                y += glyphHeight;
            }
        }
	}
	
	/**
	 * Scaling and tint are set on the font object itself, so they persist after the call; a null
	 * tint means opaque white.
	 */
	public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom, Vector4D tintColor, boolean centerX )
	{
		this.scaling.x = xZoom;
		this.scaling.y = yZoom;
		if( tintColor != null ) tint.set( tintColor );
		else tint.set( 1, 1, 1, 1 );
		int len = text.length();
		
		//center text horizontally
		if( ppText ) 
		{
			if( centerX ) this.pos.x = x - getTextWidth( text, scaling.x ) * 0.5f;
			else this.pos.x = x;
		}
		else if( centerX ) pos.x = x - len * size.x * scaling.x * 0.5f;
		else pos.x = x;
		this.pos.y = y;
		
		for( int i = 0; i < len; i++ )
		{
			int c = text.charAt(i) - ' '+offset;
			if( c < 0 || c > glyphs.length - 1 ) continue;
			this.texRegion = glyphs[c];
			// Each glyph advances half its width before drawing and half after, so pos.x is the
			// glyph's center when drawSprite runs.
			pos.x += texRegion.size.x * scaling.x * 0.5f; 
			
			// Only in ppText mode does size follow the glyph's region; otherwise the size set at
			// construction is drawn.
			if( ppText ) this.size.set( this.texRegion.size );
			this.updateShape();
			batcher.drawSprite( this );
			pos.x += texRegion.size.x * scaling.x * 0.5f;
		}
	}

	/**
	 * Sums the scaled region widths without applying offset; characters that have no slot add
	 * nothing.
	 */
	public float getTextWidth( String text, float xZoom )
	{
		float width = 0;
		for( int i = 0; i < text.length(); i++ )
		{
			int c = text.charAt( i ) - ' ';
			if( c < 0 || c > glyphs.length - 1 ) continue;
            width += glyphs[ c ].size.x * xZoom;
		}
		return width; 
	}

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y )
    {
        drawText( batcher, text, x, y, 1.0f, 1.0f, null, false );
    }

	public void drawText( GLSpriteBatcher batcher, String text, Vector2D pos )
	{
		drawText( batcher, text, pos.x, pos.y, 1.0f, 1.0f, null,false );
	}

	public void drawText( GLSpriteBatcher batcher, String text, Vector2D pos, Vector4D tintColor )
	{
		drawText( batcher, text, pos.x, pos.y, 1.0f, 1.0f, tintColor, false );
	}

	/**
	 * The boolean is forwarded as the centerX argument of the full drawText.
	 */
	public void drawText( GLSpriteBatcher batcher, String text, Vector2D pos, boolean ppText )
	{
		drawText( batcher, text, pos.x, pos.y, 1.0f, 1.0f, null, ppText );
	}
	
	public void drawText( GLSpriteBatcher batcher, String text, float x, float y, boolean ppText )
	{
		drawText( batcher, text, x, y, 1.0f, 1.0f, null, ppText );
	}
	
	public void drawText( GLSpriteBatcher batcher, String text, Vector2D pos, float xZoom, float yZoom )
	{
		drawText( batcher, text, pos.x, pos.y, xZoom, yZoom, null, false );
	}

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom )
    {
        drawText( batcher, text, x, y, xZoom, yZoom, null, false );
    }

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom, int offset )
    {
    	this.offset = offset;
        drawText( batcher, text, x, y, xZoom, yZoom, null, false );
        this.offset = 0;
    }

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom, Vector4D tintColor )
    {
        drawText( batcher, text, x, y, xZoom, yZoom, tintColor, false );
    }


    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, Vector4D tintColor )
    {
        drawText( batcher, text, x, y, 1.0f, 1.0f, tintColor, false );
    }

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, Vector4D tintColor, boolean centerX )
    {
        drawText( batcher, text, x, y, 1.0f, 1.0f, tintColor, centerX );
    }

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom, boolean ppText )
    {
        drawText( batcher, text, x, y, xZoom, yZoom, null, ppText );
    }

    public void drawText( GLSpriteBatcher batcher, String text, float x, float y, float xZoom, float yZoom, int offset, Vector4D tintColor )
    {
        this.offset = offset;
        drawText( batcher, text, x, y, xZoom, yZoom, tintColor, false );
        this.offset = 0;
    }

    /**
     * text must hold at least one character, because charAt(0) is read unconditionally; returns
     * null when that character has no slot.
     */
    public GLTextureRegion getFirstGlyphTR( String text )
	{
		int c = text.charAt(0) - ' ';
		if( c < 0 || c > glyphs.length - 1 ) return null;
		else return( glyphs[c] );
	}
	
	public List<GLTextureRegion> getGlyphTRList( String text )
	{
		int len = text.length();
		trList.clear();
		for( int i = 0; i < len; i++)
		{
			int c = text.charAt(i) - ' ';
			if( c < 0 || c > glyphs.length - 1 ) continue;
			else trList.add( glyphs[c] );
		}
		return( trList );
	}

	/**
	 * Uses the same mapping but clears and fills the caller's list, so results can be kept across
	 * calls.
	 */
	public List<GLTextureRegion> getGlyphTRList( String text, List<GLTextureRegion> newList )
	{
		int len = text.length();
		newList.clear();
		for( int i = 0; i < len; i++)
		{
			int c = text.charAt(i) - ' ';
			if( c < 0 || c > glyphs.length - 1 ) continue;
			else newList.add( glyphs[c] );
		}
		return( newList );
	}

}
