package syvozo.android.gamelib.gfx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import syvozo.android.gamelib.Tools;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Draws the characters 32 (' ') to 127 with the Android default font into a GLTexture and cuts one
 * region per character.
 */
public class GLFontMaker {

	/**
	 * Glyphs are drawn white, so a tint colours them. They are laid out left to right from (x, y)
	 * and wrap to a new row when the next one would pass maxWidth pixels; each row is fontHeight
	 * pixels high, which is also the text size. padding is the gap in pixels between glyphs in a
	 * row. The returned array is indexed by char - ' ', as GLFont expects, and every region uses
	 * unitScale as its pixels per unit.
	 */
	public static GLTextureRegion[] getTRList(GLTexture tex, int x, int y, int maxWidth, int fontHeight, int padding, float unitScale) {
		final int count = 96;
		int[] glyphX = new int[count];
		int[] glyphY = new int[count];
		int[] glyphW = new int[count];

		Paint paint = new Paint();
		paint.setTextSize(fontHeight);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// layout: the cursor wraps before a glyph that would pass maxWidth
		int cx = 0, cy = 0;
		for (int i = 0; i < count; i++) {
			int w = (int) Math.ceil(paint.measureText(String.valueOf((char) (' ' + i))));
			if (cx + w > maxWidth) {
				cx = 0;
				cy += fontHeight;
			}
			glyphX[i] = cx;
			glyphY[i] = cy;
			glyphW[i] = w;
			cx += w + padding;
		}

		Bitmap bmp = Bitmap.createBitmap(maxWidth, cy + fontHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		// The baseline centres the font's ascent-to-descent box in the row. Each glyph is clipped
		// to its own cell so nothing reaches a neighbour.
		float baseline = fontHeight * 0.5f - (paint.ascent() + paint.descent()) * 0.5f;
		for (int i = 0; i < count; i++) {
			canvas.save();
			canvas.clipRect(glyphX[i], glyphY[i], glyphX[i] + glyphW[i], glyphY[i] + fontHeight);
			canvas.drawText(String.valueOf((char) (' ' + i)), glyphX[i], glyphY[i] + baseline, paint);
			canvas.restore();
		}

		Pixmap pix = Tools.bitmapToPixmap(bmp);
		tex.draw(pix, x, y);
		pix.dispose();
		bmp.recycle();

		GLTextureRegion[] glyphs = new GLTextureRegion[count];
		for (int i = 0; i < count; i++) {
			glyphs[i] = new GLTextureRegion(tex, x + glyphX[i], y + glyphY[i], glyphW[i], fontHeight, unitScale);
		}
		return glyphs;
	}
}
