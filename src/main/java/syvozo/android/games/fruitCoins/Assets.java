/*
 * Holds the game's static assets on top of SlotMachineAssets, and each step calls the base-class
 * version first before adding game-specific content to shared static fields. load() runs base
 * loading, installs the fruit sound list and fixes unitScale. isLoaded() is polled, and on success
 * it runs create(), which builds sounds, regions, the coin animation, per-symbol lists, fonts and
 * generated textures. The bonus font and the two table panels are drawn at runtime into textures
 * sized from unitScale, and resume() draws them again. dispose() releases base assets and empties
 * the lists so a later create() can refill them.
 */
package syvozo.android.games.fruitCoins;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLFont;
import syvozo.android.gamelib.gfx.GLFontMaker;
import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.gfx.GameAnimation;
import syvozo.android.gamelib.gfx.GameKeyFrame;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.bonus.BonusView;
import syvozo.android.games.slotMachineLib.SlotMachineAssets;
import syvozo.android.games.slotMachineLib.SlotMachineData;

import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;
import java.util.List;

public class Assets extends SlotMachineAssets{

	//SOUND
	public static String TAG = "FruitCoins assets";
	/**
	 * Alternating name/path pairs, 15 sounds in 30 entries; loadSounds installs this array as
	 * soundNameList, so a new sound needs a key followed by its path.
	 */
	public static String[] fruitCoinsSoundNameList = {
			"strikeSound","sounds/success_elegant_12.ogg",
			"payOutSound","sounds/69683__lukaso__coinso2.ogg",
			"startCoinSound","sounds/69695__lukaso__coinsl3.ogg",
			"spinStartSound","sounds/69717__lukaso__start-1.ogg",
			"wheelOfFortuneTackSound","sounds/69721__lukaso__stop-3.ogg",
			"risikoSound","sounds/gamemachine09.ogg",
			"spinSound","sounds/gamemachine18.ogg",
			"wheelOfFortuneStartSound","sounds/magic_flourish_05.ogg",
			"strikeSymbolSound","sounds/playful_navigation_09.ogg",
			"risikoLevelSound","sounds/short_flourish_09.ogg",
			"jackpotWinSound","sounds/slot_machine_jackpot_win.ogg",
			"spinStopSound","sounds/slot_machine_spin_stop_06.ogg",
			"mrGambleWinSound","sounds/slot_machine_win_20.ogg",
			"risikoWinSound","sounds/slot_machine_win_24.ogg",
			"loseSound","sounds/soft_lose_01.ogg" };

	//FONT
	public static GLFont ppFont;
	/**
	 * Digit fonts built in createFont from risikoZahlenList and risikoZahlenBigList; dispose sets
	 * both back to null.
	 */
	public static GLFont risikoFontBig;
	public static GLFont risikoFontSmall;

	public static GameAnimation coinAnim;
	public static GLTextureRegion testTR;

	/**
	 * After createLists, slot 0 of each symbol list is null and symbols sit at 1 to 8; the lists
	 * are filled in the same order, so one index selects the matching region in each list.
	 */
	public static List<GLTextureRegion> symbolList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> symbolBigList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> mb_symbolList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> outline_symbolList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> fx_symbolList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> risikoZahlenList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> risikoZahlenBigList = new ArrayList<GLTextureRegion>();
	public static List<GLTextureRegion> bonusZahlenList = new ArrayList<GLTextureRegion>();

	/**
	 * Pixels per world unit: 64 in HD, 32 otherwise; most sizes below scale by unitScale/32, which
	 * is 1 or 2.
	 */
	public static float unitScale;

	public static GLTextureRegion loadStartImage(){
		return SlotMachineAssets.loadStartImage();
	}

	public static void load(){

		SlotMachineAssets.load();

		//START loading everything
		loadTexRegions();
		loadSounds();

		// Set here, before create() uses it to size the generated textures.
		unitScale = Data.hd? 64f :32f;

		if(SlotMachineData.hd){
			extraTexFileName = "textures/fruit_coins_cover-hd.png";	
		} 
		else{
			extraTexFileName = "textures/fruit_coins_cover.png";	
		}

		extraTexName = "fruit_coins_coverTex";
		loadExtraTex(extraTexName, extraTexFileName);


		if(D.log) Log.d(TAG,"all assets loaded");

	}

	/**
	 * Each call that returns true also runs create(), so a caller that keeps polling after the
	 * first true rebuilds every list, font and generated texture again.
	 */
	public static boolean isLoaded(){
		boolean loaded =  SlotMachineAssets.isLoaded();

		if(loaded){
			create();
		}

		return loaded;
	}

	/**
	 * Runs after base loading completes: base assets first, then this game's sounds, regions,
	 * animation, lists, fonts and generated textures.
	 */
	public static void create(){	 

		SlotMachineAssets.create();

		if(D.log) Log.d(TAG, "create assets");

		createSounds();
		// Regions must exist before createAnimations and createLists look them up by name with
		// getTR.
		createTexRegions();
		createAnimations();

		SlotMachineAssets.cutTRpixel(getTR("wheelCenterTR"), 2);
		SlotMachineAssets.cutTRpixel(getTR("displayBgTR"), 4);

		createLists();
		// createFont builds the digit fonts from risikoZahlenList and risikoZahlenBigList, so it
		// has to follow createLists; run earlier, those fonts would get empty lists.
		createFont();
		createExtraTex();

		if(D.log) Log.d("assets", "all assets created");


	}

	/**
	 * Rebuilds every symbol and digit list by clearing and then appending, so repeated calls do
	 * not grow the lists.
	 */
	public static void createLists(){

		SlotMachineAssets.createLists();

		//SYMBOL LISTS

		clearSymbolLists();

		symbolBigList.clear();
		symbolList.clear();
		mb_symbolList.clear();
		outline_symbolList.clear();
		fx_symbolList.clear();
		risikoZahlenBigList.clear();
		risikoZahlenList.clear();
		bonusZahlenList.clear();

		testTR = new GLTextureRegion(80f, 0f, 352f, 512f);

		// Big symbols exist only at indices 2 to 6; the nulls at 0, 1, 7 and 8 keep indices
		// aligned with symbolList, so callers must null-check.
		symbolBigList.add(null);
		symbolBigList.add(null);
		symbolBigList.add(getTR("symbolBig_bananaTR"));
		symbolBigList.add(getTR("symbolBig_strawberryTR"));
		symbolBigList.add(getTR("symbolBig_orangeTR"));
		symbolBigList.add(getTR("symbolBig_cherryTR"));
		symbolBigList.add(getTR("symbolBig_starsTR"));
		symbolBigList.add(null);
		symbolBigList.add(null);

		symbolList.add(null);
		symbolList.add(getTR("symbolMrGamblesTR"));
		symbolList.add(getTR("symbolBananaTR"));
		symbolList.add(getTR("symbolStrawberryTR"));
		symbolList.add(getTR("symbolOrangeTR"));
		symbolList.add(getTR("symbolCherryTR"));
		symbolList.add(getTR("symbolJokerTR"));
		symbolList.add(getTR("symbolWOFTR"));
		symbolList.add(getTR("symbolScatterTR"));

		//MR_GAMBLE SYMBOL LIST
		mb_symbolList.add(null);
		mb_symbolList.add(getTR("symbolSpinMrGamblesTR"));
		mb_symbolList.add(getTR("symbolSpinBananaTR"));
		mb_symbolList.add(getTR("symbolSpinStrawberryTR"));
		mb_symbolList.add(getTR("symbolSpinOrangeTR"));
		mb_symbolList.add(getTR("symbolSpinCherryTR"));
		mb_symbolList.add(getTR("symbolSpinJokerTR"));
		mb_symbolList.add(getTR("symbolSpinWOFTR"));
		mb_symbolList.add(getTR("symbolSpinScatterTR"));

		//OUTLINE SYMBOL LIST
		outline_symbolList.add(null);
		outline_symbolList.add(getTR("symbolOutlineMrGamblesTR"));
		outline_symbolList.add(getTR("symbolOutlineBananaTR"));
		outline_symbolList.add(getTR("symbolOutlineStrawberryTR"));
		outline_symbolList.add(getTR("symbolOutlineOrangeTR"));
		outline_symbolList.add(getTR("symbolOutlineCherryTR"));
		outline_symbolList.add(getTR("symbolOutlineJokerTR"));
		outline_symbolList.add(getTR("symbolOutlineWOFTR"));
		outline_symbolList.add(getTR("symbolOutlineScatterTR"));

		//FX SYMBOL LIST
		fx_symbolList.add(null);
		fx_symbolList.add(getTR("symbolMrGamblesTR"));
		fx_symbolList.add(getTR("symbolBananaTR"));
		fx_symbolList.add(getTR("symbolStrawberryTR"));
		fx_symbolList.add(getTR("symbolOrangeTR"));
		fx_symbolList.add(getTR("symbolCherryTR"));
		fx_symbolList.add(getTR("symbolStarFXTR"));
		fx_symbolList.add(getTR("symbolWOFTR"));
		fx_symbolList.add(getTR("symbolCocktailTR"));

		// Appended in digit order, so get(d) returns the region for digit d; the two lists below
		// follow the same rule.
		risikoZahlenBigList.add(getTR("risikoBig00TR"));
		risikoZahlenBigList.add(getTR("risikoBig01TR"));
		risikoZahlenBigList.add(getTR("risikoBig02TR"));
		risikoZahlenBigList.add(getTR("risikoBig03TR"));
		risikoZahlenBigList.add(getTR("risikoBig04TR"));
		risikoZahlenBigList.add(getTR("risikoBig05TR"));
		risikoZahlenBigList.add(getTR("risikoBig06TR"));
		risikoZahlenBigList.add(getTR("risikoBig07TR"));
		risikoZahlenBigList.add(getTR("risikoBig08TR"));
		risikoZahlenBigList.add(getTR("risikoBig09TR"));

		risikoZahlenList.add(getTR("risiko00TR"));
		risikoZahlenList.add(getTR("risiko01TR"));
		risikoZahlenList.add(getTR("risiko02TR"));
		risikoZahlenList.add(getTR("risiko03TR"));
		risikoZahlenList.add(getTR("risiko04TR"));
		risikoZahlenList.add(getTR("risiko05TR"));
		risikoZahlenList.add(getTR("risiko06TR"));
		risikoZahlenList.add(getTR("risiko07TR"));
		risikoZahlenList.add(getTR("risiko08TR"));
		risikoZahlenList.add(getTR("risiko09TR"));

		bonusZahlenList.add(getTR("bonus00TR"));
		bonusZahlenList.add(getTR("bonus01TR"));
		bonusZahlenList.add(getTR("bonus02TR"));
		bonusZahlenList.add(getTR("bonus03TR"));
		bonusZahlenList.add(getTR("bonus04TR"));
		bonusZahlenList.add(getTR("bonus05TR"));
		bonusZahlenList.add(getTR("bonus06TR"));
		bonusZahlenList.add(getTR("bonus07TR"));
		bonusZahlenList.add(getTR("bonus08TR"));
		bonusZahlenList.add(getTR("bonus09TR"));

	}

	/**
	 * Looks up all twelve coin regions by name, so createTexRegions must have run first.
	 */
	private static void createAnimations() {

		//TOTAL: 12 frames
		coinAnim = new GameAnimation(
				new GameKeyFrame(getTR("coinsAni0000TR"),4),
				new GameKeyFrame(getTR("coinsAni0001TR"),4),
				new GameKeyFrame(getTR("coinsAni0002TR"),4),
				new GameKeyFrame(getTR("coinsAni0003TR"),4),
				new GameKeyFrame(getTR("coinsAni0004TR"),4),
				new GameKeyFrame(getTR("coinsAni0005TR"),4),
				new GameKeyFrame(getTR("coinsAni0006TR"),4),
				new GameKeyFrame(getTR("coinsAni0007TR"),4),
				new GameKeyFrame(getTR("coinsAni0008TR"),4),
				new GameKeyFrame(getTR("coinsAni0009TR"),4),
				new GameKeyFrame(getTR("coinsAni0010TR"),4),
				new GameKeyFrame(getTR("coinsAni0011TR"),4));

	}

	/**
	 * The base builds the general font from the "fontTR" regions on the items texture, using 21x24
	 * cells inside a 48 by 64 source area; the two digit fonts reuse the digit region lists.
	 */
	public static void createFont(){

		//CHARMAP -> make pixelperfect textureregionList
		int cellW = 21; 
		int cellH = 24;
		int srcAreaW = 48;
		float srcAreaH = 64f;

		SlotMachineAssets.createFont("fontTR", "fruit_coins_itemsTex", cellW, cellH, srcAreaW, srcAreaH);

		risikoFontSmall = new GLFont(risikoZahlenList, 16,true);
		risikoFontBig = new GLFont(risikoZahlenBigList, 16,true);

	}

	public static void loadSounds() {

		if(D.log) Log.d("assets loadSounds", "Start ---------- manager: " + (manager==null?"null":"ok"));

		// soundNameList is a shared base-class field; it is replaced before
		// SlotMachineAssets.loadSounds so the base loader reads the fruit sound list.
		soundNameList = fruitCoinsSoundNameList;

		SlotMachineAssets.loadSounds();


		if(D.log) Log.d("assets loadSounds", "Finished ---------- soundList size: " + soundList.size());

	}

	public static void createSounds() {

		if(D.log) Log.d(TAG+"createSounds", "start ");

		SlotMachineAssets.createSounds();

	}

	public static void loadTexRegions(){

		SlotMachineAssets.loadTexRegions();

	}

	/**
	 * Releases base assets, empties all lists and drops the digit fonts; create() must run again
	 * before any of them is used.
	 */
	public static void dispose(){

		SlotMachineAssets.dispose();

		//clear lists
		clearLists();

		risikoFontBig = null;
		risikoFontSmall = null;

	}

	public static void clearLists(){
		SlotMachineAssets.clearLists();
		clearSymbolLists();
	}

	public static void clearSymbolLists() {
		symbolBigList.clear();
		symbolList.clear();
		mb_symbolList.clear();
		outline_symbolList.clear();
		fx_symbolList.clear();
		risikoZahlenBigList.clear();
		risikoZahlenList.clear();
		bonusZahlenList.clear();
	}

	/**
	 * After the base resume, draws the bonus font and table textures again through createExtraTex.
	 */
	public static void resume(){

		SlotMachineAssets.resume();

		createExtraTex();
	}

	public static GLTexture adWarningTex;
	public static GLTextureRegion adWarningTR;

	/**
	 * Renders the word "Advertising" into a bitmap at text size 10*unitScale/32 (10 normally, 20
	 * in HD), converts it to a pixmap and uploads it as a texture whose region spans the whole
	 * image.
	 */
	public static void createAdWarning() {

		// unitScale is set here as well, so this works even if load() has not run yet.
		unitScale = Data.hd? 64f :32f; 

		Bitmap bitmap = Tools.drawToBitmap("Advertising", 10*unitScale/32f, Color.WHITE,true);
		Pixmap pixmap = Tools.bitmapToPixmap(bitmap);
		adWarningTex = new GLTexture(pixmap);
		adWarningTR = new GLTextureRegion(adWarningTex, 0, 0, adWarningTex.getWidth(), adWarningTex.getHeight(),unitScale);
		// The bitmap and pixmap are released only after the GLTexture has been built from the
		// pixmap.
		bitmap.recycle();
		pixmap.dispose();

	}

	// EXTRA TEXTURE

	static String extraTexName; 
	static Pixmap pixA;
	static String extraTexFileName;
	public static GLTextureRegion extex;
	public static GLTextureRegion tableSmallTR;

	public static GLTextureRegion tableSmallOffTR;

	public static void loadExtraTex(String textureName, String textureFileName){
		if(D.log) Log.d("assets loadEXTRATex", "START");

		extraTexName = "extraTex";

	}

	public static int extraTex_x;
	public static int extraTex_y;


	/**
	 * Regenerates the bonus font texture and the bonus table texture; the cursors are reset to 0
	 * first because both create() and resume() call this.
	 */
	public static void createExtraTex(){

		extraTex_x = 0;
		extraTex_y = 0;

		//FONT
		setTexture("bonusFontTex", new GLTexture((int)((unitScale/32f))*256, (int)((unitScale/32f))*256, Pixmap.Format.RGBA8888));
		GLTexture tex = getTexture("bonusFontTex");

		// Example: in HD, texWidth = 256*2 = 512 and texHeight = 224*2 = 448.
		int texWidth 	= 	(int) (256f*(unitScale/32f));
		int texHeight 	=	(int) (224f*(unitScale/32f));
		int coverWidth 	=	0;
		// Texture width minus the bonus panel width in pixels (BonusView.width*unitScale);
		// coverWidth is 0.
		int fontWidth	=	texWidth-coverWidth - (int)(BonusView.width*unitScale);
		// 40 pixels normally and 80 in HD; half of it, 20 or 40, is passed as the glyph row height
		// below.
		float fontHeight	=	40*(unitScale/32f);


		if(D.log) Log.d("assets createEXTRATex", 
				"texWidth "+ texWidth +" coverWidth "+ coverWidth+" fontWidth "+ fontWidth + " bonusWidth " + BonusView.width*unitScale +
				" 32/unitScale " + 32/unitScale);

		//draw font on FontTex
		GLTextureRegion[] fontTRList = GLFontMaker.getTRList(tex, extraTex_x + 0, extraTex_y + 0 , tex.getWidth(),(int)(fontHeight*0.5f),0, unitScale);
		ppFont = new GLFont(fontTRList);


		//BONUS

		setTexture("bonusTex", new GLTexture((int)((unitScale/32f))*256, (int)((unitScale/32f))*512, Pixmap.Format.RGBA8888));
		tex = getTexture("bonusTex");

		// local value, only logged; the tables are placed on their own texture
		int extraTex_y = (int)((int)fontTRList[fontTRList.length - 1].y + fontTRList[fontTRList.length - 1].height);
		// tableSmallTR starts at y 0 and tableSmallOffTR at BonusView.height*unitScale pixels, one
		// panel height lower, so the two stack without overlap; each int pair gives the gradient's
		// start and end colours.
		tableSmallTR = createTableTex(tex, extraTex_x, 0, BonusView.width, BonusView.height, -12351303, -11886629);

		extraTex_x += tableSmallTR.width;

		tableSmallOffTR = createTableTex(tex, extraTex_x, (int)(BonusView.height*unitScale), BonusView.width, BonusView.height, -10855846, -9539986);

		if(D.log) Log.d("assets createEXTRATex", "extraTex_y "+ extraTex_y + 
				" fontTRList[fontTRList.length - 1].y "+ fontTRList[fontTRList.length - 1].y);

		if(D.log) Log.d("assets createEXTRATex", "tableSmallTR "+ tableSmallTR.toString() + 
				" extraTex "+ tex.getWidth() + "/" + tex.getHeight() );

		if(D.log) Log.d("assets createEXTRATex", "fontTRList.length "+ fontTRList.length + " fontTRList[fontTRList.length - 1].y "+ fontTRList[fontTRList.length - 1].y);


	}

	  /**
	   * Draws a rounded panel of width x height units into a new bitmap, copies it into texture
	   * and returns a region over it. Three rounded rectangles are painted largest first: a gray
	   * rim, then a white band inset 1*scale per side, then the gradient fill inset another
	   * 3*scale per side. Each later shape covers the centre of the earlier ones.
	   */
	  public static GLTextureRegion createTableTex(GLTexture texture,int startX, int startY, float width, float height,int startColor, int endColor){

		  Bitmap bmp 	= 	Bitmap.createBitmap((int)(unitScale*width*1), (int) (unitScale*height*1), Bitmap.Config.ARGB_8888);
		  Canvas canvas = 	new Canvas(bmp);
		  Paint paint = new Paint();

		  //draw background table
		  paint.setStyle(Paint.Style.FILL);
		  paint.setAntiAlias(true);
		  float scaleRatio = unitScale/32f;

		  int centerX = bmp.getWidth()/2;
		  int centerY = bmp.getHeight()/2;
		  // Example: 3 units at unitScale 32 gives w = 96; after the white inset w = 94, and after
		  // the fill inset w = 88.
		  int w = (int) (unitScale*width);
		  int h = (int) (unitScale*height);
		  RectF r = new RectF();
		  // 25 pixels normally and 50 in HD; the fill uses radius*0.975 cast back to int, giving
		  // 24 or 48.
		  int radius = (int) (25*scaleRatio);

		  //draw table border
		  paint.setColor(Color.GRAY);
		  r.set(centerX - (w/2),centerY - (h/2),(w/2)+ centerX, (h/2) + centerY);

		  canvas.drawRoundRect( r, radius, radius, paint);

	       if(D.log) Log.d("Assets createTable", " bmp w "+ bmp.getWidth() + " bmp h " + bmp.getHeight() + " centerX "
	       +centerX + " centerY " + centerY);
	       if(D.log) Log.d("Assets createTable", " r w "+ r.width() + " r h " + r.height() + " r l "
	       +r.left + " r t " + r.top);

	       //draw  border
		  w -= 2*scaleRatio;
	      h -= 2*scaleRatio;
		  paint.setColor(Color.WHITE);

		  r.set(centerX - (w/2),centerY - (h/2),(w/2)+ centerX, (h/2) + centerY);
		  canvas.drawRoundRect( r, radius, radius, paint);

		  //TABLE FILL
		  float scale = 0.975f;
		  radius *= scale;

	      w -= 6*scaleRatio;
	      h -= 6*scaleRatio;

	      // Vertical gradient over the first 200 pixels of the bitmap; CLAMP holds endColor below
	      // that, so taller panels end in a flat colour.
	      Shader shader = new LinearGradient(0, 0, 0, 200, new int[] { startColor, endColor }, null, Shader.TileMode.CLAMP);
	      paint.setShader(shader);

	      r.set(centerX - (w/2),
					centerY - (h/2),
					(w/2)+ centerX,
					(h/2) + centerY);
	      canvas.drawRoundRect( r, radius, radius, paint);

	      Pixmap pix		=	Tools.bitmapToPixmap(bmp);

	      // The panel is right-aligned, and y is startY plus the same 2*scale margin. For example,
	      // in non-HD with a 256-wide texture and a 96-wide bitmap, x = 256-96-2 = 158.
	      int x = texture.getWidth() - bmp.getWidth() - (int)(unitScale/32f)*2;
	      int y =  (startY + (int)(unitScale/32f)*2);

	      // Pixel data is copied into the texture before pix and bmp are released.
	      texture.draw(pix, x, y);
	      pix.dispose();
	      bmp.recycle();

	      GLTextureRegion tableTR = new GLTextureRegion(texture, x, y , bmp.getWidth(), bmp.getHeight(),  unitScale);


	      return tableTR;
	  }

}
