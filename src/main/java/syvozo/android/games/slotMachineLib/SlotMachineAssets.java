/*
 * Keeps the slot machine's asset state in static fields: an AssetManager, name-keyed maps of
 * textures, texture regions, sounds and animations, the load-screen image, a font and one music
 * track. A load cycle runs loadStartImage, which drops the manager, then load, which builds a new
 * manager and empties the maps. loadTexRegions and loadSounds then queue files on the manager,
 * isLoaded is polled until the manager reports completion, and createTexRegions, createSounds,
 * createAnimations and createFont turn the loaded data into map entries. SlotMachineData.hd picks
 * HD or SD file variants and a unit scale of 64 or 32. The music methods track whether the track
 * is playing and add up its play time across start, pause and stop.
 */
package syvozo.android.games.slotMachineLib;

import android.graphics.Bitmap;
import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLFont;
import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.gfx.GameAnimation;
import syvozo.android.gamelib.gfx.GameKeyFrame;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.TexRegionImporter;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.sound.SoundFx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SlotMachineAssets
{
	static final String TAG = "SlotMachineAssets";
	/**
	 * Null before the first load and after loadStartImage; isLoaded, loadSounds, createSounds and
	 * loadTexRegions use it directly, so load must run first.
	 */
	public static AssetManager manager = null;
	
	/**
	 * Set once manager.update() reports everything queued is loaded, and reset to false by every
	 * load call.
	 */
	public static boolean loadFlag = false;
	/**
	 * Pixels per unit: 64 in HD and 32 otherwise, assigned in load and again in createAdWarning.
	 */
	public static float unitScale;
	public static GLTexture loadTex;
	public static GLTextureRegion loadTR;
	public static GLFont font;
	
	public static GLTexture adWarningTex;
	public static GLTextureRegion adWarningTR;
		
	// pairs of animation name and parent texture region prefix
	public static String [] animNameList;	
	/**
	 * Filled in directory-listing order by loadTexRegions; createTexRegions reads it back by index
	 * in the same order.
	 */
	static final List<String> xmlFileNameList = new ArrayList<String>(); 
	public static final HashMap<String, GLTexture> textureList = new HashMap<String, GLTexture>(); 
	protected static final HashMap<String, GLTextureRegion> texRegionList = new HashMap<String, GLTextureRegion>(); 
	public static final HashMap<String, SoundFx> soundList = new HashMap<String, SoundFx>();
	/**
	 * Each list holds one entry per light name given to createAnimations, in that order, so the
	 * int index used by getAnim and setAnim is the light name's position; an entry is null where
	 * no frames were found.
	 */
	public static final HashMap<String, List<GameAnimation>> animList = new HashMap<String, List<GameAnimation>>();
	
	public static final int animSpeed = 10;	
	public static boolean musicIsPlaying = false;
	/**
	 * Start time in milliseconds of the current play, reset each time play time is added.
	 */
	public static long musicStartTime;
	/**
	 * Total play time in whole seconds; reset to 0 only when load creates a new manager.
	 */
	public static long musicPlayTime;
	// pairs of sound key and sound file name
	public static String [] soundNameList;

	public static Music music;
	
	
	/**
	 * Disposes and drops any existing manager so that the next load() builds a new one and clears
	 * all lists. The HD image is shown at half size.
	 */
	public static GLTextureRegion loadStartImage()
	{
		if(manager != null)manager.dispose();
		manager = null;
		float scaling = 1;
		String fileName;

		if(SlotMachineData.hd)
		{
			fileName = "textures/loadscreen-hd.jpg";
			scaling = 0.5f;
		}
		else
			fileName = "textures/loadscreen.jpg";
		
		loadTex = new GLTexture(fileName);
		loadTR = new GLTextureRegion(loadTex, 0, 0, loadTex.tWidth, loadTex.tHeight);
		// Halving in HD keeps the on-screen size equal to the SD image, assuming the HD file has
		// twice the pixels.
		loadTR.size.scale(scaling);
		
		if(D.log)Log.d("assets", "load startPng");
		
		return loadTR;
	}
	
	/**
	 * Each call advances the manager by one update step until it finishes; after that the latched
	 * flag answers without touching the manager.
	 */
	public static boolean isLoaded()
	{
		if (!loadFlag) 
    	{
    		if(manager.update())
    			loadFlag = true;
    	}
		return loadFlag;
	}

	public static void load() 
	{
		if(D.log)Log.d("assets","load assets");
		unitScale = (SlotMachineData.hd)?64:32;

		// With an existing manager, only the flag is reset: loaded assets and all maps are kept,
		// so isLoaded turns true again as soon as nothing is queued.
		if (manager != null) 
		{
			if(D.log)Log.d(TAG + "load","manager already there -------- all assets loaded");
			loadFlag = false;
		} 
		else 
		{
			if(D.log)Log.d(TAG + "load","manager null -------- create new manager");
			manager = new AssetManager();
			loadFlag = false;
		
		    // This also sets animNameList to null, so it has to be assigned again before
		    // createAnimations runs.
		    clearLists();
		    musicPlayTime = 0;
		}
	}
	
	public static void create() 
	{
		if(D.log)Log.d("assets", "create assets" );
	}
	
	/**
	 * Shrinks the region by the given pixels on every side, doubled in HD; e.g. pixel 3 in HD on a
	 * 100x80 region at (10,20) gives (16,26) with size 88x68.
	 */
	public static void cutTRpixel(GLTextureRegion tr, int pixel)
	{
		if(SlotMachineData.hd)
			pixel *= 2;
		tr.setCoordinates(tr.x + pixel, tr.y + pixel, tr.width - pixel*2, tr.height - pixel*2);
	}
		
	public static void setTexture(String textureName, GLTexture texture)
	{
		textureList.put(textureName, texture);
	}
	
	public static GLTexture getTexture(String textureName)
	{
		return textureList.get(textureName);
	}
		
	public static GLTextureRegion getTR(String trName)
	{
		 return texRegionList.get(trName);
	}
	
	public static SoundFx getSound(String soundName)
	{
		return soundList.get(soundName);
	}
		
	/**
	 * Applies the music setting from SlotMachineData; the start and stop calls below do nothing
	 * when the track is already in the wanted state.
	 */
	public static void updateMusic()
	{
		if(SlotMachineData.music)
			startMusic();
		else
			stopMusic();
		
		if(music != null)
			music.setVolume(SlotMachineData.music_volume);
	}
	public static void startMusic()
	{
		if(music != null)
		{
			// The music setting is checked again here, so a direct call does not play music while
			// it is switched off.
			if(SlotMachineData.music && !musicIsPlaying)
			{
			
				if(D.log)Log.d("SlotMachineAssets","start music ********" );
				music.play();
				musicStartTime = System.currentTimeMillis();
				musicIsPlaying = true;
			}
			else
				if(D.log)Log.e("SlotMachineAssets","start music ******** NOT ACTIVE or ALREADY PLAYING" );
		}
		else
			if(D.log)Log.e("SlotMachineAssets","start music ******** music is null" );
	}
	public static void stopMusic()
	{
		if(music != null)
		{
			if(musicIsPlaying)
			{
			
				if(D.log)Log.d("SlotMachineAssets","stop music ********" );
				music.stop();
				// Must run while musicIsPlaying is still true, since setMusicPlayTime adds time
				// only in that state.
				setMusicPlayTime();
				musicIsPlaying = false;
			}
			else
				if(D.log)Log.e("SlotMachineAssets","stop music ******** NOT PLAYING" );
		}
		else
			if(D.log)Log.e("SlotMachineAssets","stop music ******** music is null" );
	}
	public static void pauseMusic()
	{
		if(music != null)
		{
			if(musicIsPlaying)
			{
			
				if(D.log)Log.d("SlotMachineAssets","pause music ********" );
				music.pause();
				// Same order as in stopMusic: time is added before the playing flag is cleared.
				setMusicPlayTime();
				musicIsPlaying = false;
			}
			else
				if(D.log)Log.d("SlotMachineAssets","pause music ******** NOT PLAYING" );
		}
		else
			if(D.log)Log.e("SlotMachineAssets","pause music ******** music is null" );
	}
	
	public static long setMusicPlayTime()
	{
		if(musicIsPlaying)
		{
			// Integer division drops the fraction on every call; e.g. start at 5000 ms and stop at
			// 12700 ms adds 7 seconds, and the 0.7 s is lost because the start time is reset.
			musicPlayTime += (System.currentTimeMillis() - musicStartTime) / 1000;
			musicStartTime = System.currentTimeMillis();
		}
		
		if(D.log)Log.d("SlotMachineAssets","setMusicPlayTime = " + musicPlayTime);
		
		return musicPlayTime;
	}
	
	
	public static void createAdWarning()
	{
		unitScale = (SlotMachineData.hd)?64:32;
		
		// Text size scales with resolution: 10 in SD, 20 in HD.
		float adSize = 10*unitScale/32;
		Bitmap tempBitmap = syvozo.android.gamelib.Tools.drawToBitmap("Advertising", adSize, -1, true);
		Pixmap tempPixmap = syvozo.android.gamelib.Tools.bitmapToPixmap(tempBitmap);
		adWarningTex = new GLTexture(tempPixmap);
		adWarningTR = new GLTextureRegion(adWarningTex, 0, 0, adWarningTex.getWidth(), adWarningTex.getHeight(), unitScale);
		
		// The temporary bitmap and pixmap are released once the texture has been made from them.
		tempBitmap.recycle();
		tempPixmap.dispose();
	}
	
	/**
	 * For each name pair and each light name, collects the regions whose names start with
	 * "animName_lightName_" and builds one animation from them. The parent region named parent
	 * prefix + light name + "TR" must exist whenever frames are found, or the center lookup fails.
	 */
	public static void createAnimations(String [] lightNameList)
	{
		if(D.log)Log.d("assets createAnimations", "Start ---------- ");
		
		List<String> trNames = new ArrayList<String>();
		
		for (int k = 0; k < animNameList.length ; k+=2) 
		{
			String animName = animNameList[k];
			String lightAnimParent = animNameList[k+1];
			
			// An animation name that already exists is skipped, so repeated calls do not append a
			// second set of light entries.
			if(animList.containsKey(animName))
			{
				if(D.log)Log.e("assets createAnimations", " animation ---------- " + animName +" is schon da....");	
			}
			else
			{
				if(D.log)Log.d("assets createAnimations", " new animation ---------- " + animName);	
				
				animList.put(animName, new ArrayList<GameAnimation>());
			
				for (String lightName : lightNameList) 
				{
					trNames.clear();
				
					String keyFrameName = animName +"_" + lightName  + "_";
		            
					for (String trName : texRegionList.keySet()) 
						if (trName.startsWith( keyFrameName) ) 
							trNames.add(trName);                
				
					if(trNames.size() > 0)
					{
						if(D.log)Log.d("assets createAnimations", animName +" / " + lightName +" found frames ---------- " + trNames.size());	
						if(D.log)Log.d("assets createAnimations", animName +" / " + lightName + " parent " + lightAnimParent+lightName);	
					
						// Frame order is plain string order, so frame numbers need equal width:
						// "_10" sorts before "_2" otherwise.
						Collections.sort(trNames);
						GameKeyFrame[] keyFrame = new GameKeyFrame[trNames.size()];
						Vector2D pParent = getTR(lightAnimParent+lightName + "TR").getOriginalCenter();
				
						// frame offsets are relative to the parent region's center, in units
						for (int i = 0; i < trNames.size(); i++) 
						{
							GLTextureRegion animTR = getTR(trNames.get(i));
							keyFrame[i] = new GameKeyFrame(animTR, animSpeed, 0,0,
													(animTR.getOriginalCenter().x - pParent.x) / animTR.pixelsPerUnit,
													(pParent.y - animTR.getOriginalCenter().y) / animTR.pixelsPerUnit);
						}
						animList.get(animName).add(new GameAnimation(keyFrame));
					}
					else
					{
						// The null placeholder keeps list positions aligned with lightNameList
						// indexes.
						animList.get(animName).add(null);
						if(D.log)Log.d("assets createAnimations", animName +" / " + lightName +" found NOOO frames ---------- " + trNames.size());	
					}
				}
			}
		}
	}
	
	/**
	 * Fails if animType was never created or lighttype is outside the light list built for it.
	 */
	public static GameAnimation getAnim(String animType, int lighttype)
	{
		return animList.get(animType).get(lighttype);
	}
	
	public static void setAnim(String animType, int lighttype, GameAnimation animation)
	{
		// Replaces an existing slot only; the list size set by createAnimations does not change.
		animList.get(animType).set(lighttype, animation);
	}
	
	public static void createLists()
	{
		
	}
	
	public static void clearLists()
	{
		soundList.clear();
		textureList.clear();
		texRegionList.clear();
		xmlFileNameList.clear();
		animNameList = null;
		animList.clear();
	}
	
	public static void clearSymbolLists()
	{
		
	}
	
	public static void dispose() 
	{
		// The manager field is left as it is here; the maps are emptied and the static references
		// dropped.
		if(manager != null)manager.dispose();
		clearLists();
		loadTex = null;
		loadTR = null;
		font = null;
		adWarningTex = null;
		adWarningTR = null;
		if(music != null)
		{
			// Stopping first adds the current play time before the track reference is dropped.
			stopMusic();
			music = null;
		}
	}
	
	/**
	 * The font region's x and y give the glyph grid origin inside the texture. Glyph sizes and
	 * units are given in HD pixels and halved for SD, e.g. 32x32 glyphs at 64 units become 16x16
	 * at 32.
	 */
	public static void createFont(String fontTrName, String fontTexName, int glyphsPerRow, int glyphWidth, int glyphHeight, float glyphPixelsPerUnit)
	{
		GLTextureRegion fontTR = getTR(fontTrName);
		if(SlotMachineData.hd)
			font = new GLFont(null, getTexture(fontTexName), (int)fontTR.x, (int)fontTR.y, glyphsPerRow, glyphWidth, glyphHeight, glyphPixelsPerUnit);
		else
			font = new GLFont(null, getTexture(fontTexName), (int)fontTR.x, (int)fontTR.y, glyphsPerRow, glyphWidth/2, glyphHeight/2, glyphPixelsPerUnit/2);
	}
	
	
	/**
	 * Only queues the sound files; the sounds become usable after isLoaded returns true and
	 * createSounds has run.
	 */
	public static void loadSounds() 
	{
		if(D.log)Log.d("assets loadSounds", "Start ---------- manager: " + ((manager==null)?"null":"ok"));
		
		String soundFileName;
		String soundKey;
		soundList.clear();

		// soundNameList must hold key and file name pairs; an odd length runs past the end on the
		// last pair.
		for (int i = 0; i < soundNameList.length; i+=2) 
		{
			soundKey = soundNameList[i];
			soundFileName = soundNameList[i+1];
		
			manager.load(soundFileName, Sound.class);
			if(D.log)Log.d("assets loadSounds", i + " soundKey " +soundKey + " soundFileName " + soundFileName + " -LOADED" );
		}
		
		if(D.log)Log.d("assets loadSounds", "Finished ---------- soundList size: " + soundList.size());
	}
	
	
	public static void createSounds()
	{
		String soundFileName;
		String soundKey;

		for (int i = 0; i < soundNameList.length; i+=2) 
		{
			soundKey = soundNameList[i];
			soundFileName = soundNameList[i+1];

			// manager.get fails for a file that has not finished loading, so this must follow a
			// completed load.
			soundList.put(soundKey, new SoundFx(manager.get(soundFileName, Sound.class), soundFileName));
			
			if(D.log)Log.d("assets createSounds", i + " soundKey " +soundKey + " soundFileName " + soundFileName + " -CREATED" );
		}
		
		if(D.log)Log.d("assets createSounds", "Finished ---------- soundList size: " + soundList.size());
	}
	
	public static void reload()
	{	
	}
	
	public static void loadTexRegions() 
	{
		if(D.log)Log.e("assets", "load Tex Regions ---------- ");

		textureList.clear();
		texRegionList.clear();
		xmlFileNameList.clear();
		
		if(D.log)Log.d("assets", "CHECK fileList ---------- " );

	    // Lists the internal xml folder; every file in it is checked for the resolution marker
	    // below.
	    FileHandle[] fileList = Gdx.files.internal("xml/").list();

	    if(D.log)Log.d("assets", "CHECK fileList ---------- length " + fileList.length );
	    
	    for(FileHandle f : fileList)
	    	if(D.log)Log.d("assets", "fileList ---------- " + f.name() );

	    if(fileList.length > 0)
	    {	
	    	String fileName;
	    	
	    	// only take the xml files matching the current resolution
	    	for(int i = 0; i < fileList.length; i++)
	    	{
	    		fileName = "";
	    		// A name such as "reels-hd" is used only in HD and "reels" only in SD; the other
	    		// files leave fileName empty and are skipped.
	    		if(fileList[i].nameWithoutExtension().contains("-hd"))
	    		{
	    			if(SlotMachineData.hd)
	    				fileName = fileList[i].name();
	    		}
	    		else
	    		{
	    			if(!SlotMachineData.hd)
	    				fileName = fileList[i].name();

	    		}

	    		if(fileName.length() > 0)
	    		{
	    			xmlFileNameList.add("xml/"+fileName);
	    			// Passes the path just added, so each call works on the entry appended in this
	    			// pass of the loop.
	    			String [] texNames = TexRegionImporter.loadTexture(manager, xmlFileNameList.get(xmlFileNameList.size()-1), textureList, SlotMachineData.hd);
    				if(texNames != null)
	    			{
	    				if(D.log)Log.e("assets", "--------------------------------------------------------");
	    				if(D.log)Log.e("assets", "texNames[0] = " + texNames[0] + " texNames[1] = " + texNames[1]);
	    				if(D.log)Log.e("assets", "--------------------------------------------------------");
	    			}
	    			else
	    				if(D.log)Log.e("assets", "texNames = null");
	    		}
	    		else
	    			if(D.log)Log.e("assets", "fileName.length() = 0");
	    	}
	    }
	    else 
	    	if(D.log)Log.e("assets", "CHECK fileList ---------- NO XML FILES FOUND !!!!!!!!!!!");
	}
	
	public static void createTexRegions() 
	{
		if(D.log)Log.d("assets", "create Tex Regions ---------- ");
		if(D.log)Log.d("assets", "create Tex Regions ---------- start - texRegions: " + texRegionList.size());
		if(D.log)Log.d("assets", "create Tex Regions ---------- start - textures: " + textureList.size());
		if(D.log)Log.d("assets", "create Tex Regions ---------- start - xmlFileNameList: " + xmlFileNameList.size());
		
		
		if(D.log && textureList.size() != xmlFileNameList.size())
		{
			for (String texName : textureList.keySet())
				if(D.log)Log.d("assets", "create Tex Regions --- texturesName " + texName);
			
			if(D.log)Log.d("assets", "create Tex Regions --- ------------------------------------");
			
			for (String xmlName : xmlFileNameList)
				if(D.log)Log.d("assets", "create Tex Regions --- xmlName " + xmlName);			
		}

		
		// Runs once per texture, but the index guard stops at the number of xml files, so each xml
		// entry is processed at most once.
		for(int i = 0; i < textureList.size(); i++)
			if(i < xmlFileNameList.size())
				TexRegionImporter.createTexRegions(manager, xmlFileNameList.get(i), textureList, texRegionList, SlotMachineData.hd);
		
		if(D.log)Log.d("assets", "create Tex Regions ---------- finished - texRegions: " + texRegionList.size());
		if(D.log)Log.d("assets", "create Tex Regions ---------- finished - textures: " + textureList.size());
	}
	
	/**
	 * Recreates the manager through load only when it is null; with an existing manager it only
	 * logs its state.
	 */
	public static void resume() 
    {
		if(D.log)Log.d( "SlotMachineAssets*********", " resume");
		
        if(manager == null)
        {
        	if(D.log)Log.d( "SlotMachineAssets*********", " resume -- manager null - load--");
        	load();
        }
        else
        {
        	if(D.log)Log.d( "SlotMachineAssets*********", " resume -- manager nich null--");
            if(D.log)Log.d( "SlotMachineAssets*********", " resume -- manager.getProgress() = " + manager.getProgress());
            if(D.log)Log.d( "SlotMachineAssets*********", " resume -- manager.getLoadedAssets() = " + manager.getLoadedAssets());
            if(D.log)Log.d( "SlotMachineAssets*********", " resume -- manager.getQueuedAssets() = " + manager.getQueuedAssets());
            if(D.log)Log.d( "SlotMachineAssets*********", " resume -- Gdx.graphics.getType() = " + Gdx.graphics.getDisplayModes());
        }
    }
	
		
}
