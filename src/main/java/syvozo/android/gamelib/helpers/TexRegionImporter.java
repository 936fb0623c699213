/*
 * Reads a texture-atlas XML description through Xml_Importer in two steps. loadTexture queues the
 * atlas image on a libGDX AssetManager and reserves its key in texList with a null placeholder.
 * createTexRegions is called once the manager has finished loading the image; it fills that slot
 * and builds one GLTextureRegion per "tr" element into regList. Both methods use only the first
 * "texture" element: its "name" attribute is the texList key, and the "name" attribute of its
 * "file" child is the asset path.
 */
package syvozo.android.gamelib.helpers;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.gfx.GLTextureRegion;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TexRegionImporter {

	static String TAG = "tr xml importer";
	
	
	
	public static void init(){
		
	
		
	}
	
	
	
	/**
	 * Counts every "instance" element in the document, at any depth.
	 */
	public static int getObjectCount(String file){
		return Xml_Importer.getDoc(file).getElementsByTagName("instance").getLength();
	}
	
	public static NodeList getNodeList(String file, String type){
		
		
		return Xml_Importer.getDoc(file).getElementsByTagName(type);
		
		
	}	
	
	
	
	/**
	 * Returns null when it has just queued the image, and {name, texName} when texList already
	 * holds the key, so a non-null result means nothing new was queued.
	 */
	public static String[] loadTexture(AssetManager assman, String file, HashMap<String, GLTexture> texList, boolean hd){
	
		
		if(D.log)
			Log.d(TAG," start loading texture  texList size "+ texList.size());
		
		
		NodeList nodes = getNodeList(file,"texture");
		
	
		
		Node source = Xml_Importer.getNodeByTagName(nodes.item(0), "file");
		
		String name = Xml_Importer.getAttributeByName(nodes.item(0), "name");
		String texName = Xml_Importer.getAttributeByName(source, "name");
		
		
		
		if(!texList.containsKey(name)){
			if(D.log)Log.d(TAG,name+ " is noch nich in list "+ " / tex file "+texName);
			assman.setLoader(GLTexture.class, new GLTextureLoader(new InternalFileHandleResolver()));
			assman.load(texName, GLTexture.class);
			// The null value marks the atlas as queued, so a repeat call for the same name doesn't
			// load it again and createTexRegions knows it must still fetch it.
			texList.put(name, null);
		
		}else{
			if(D.log)Log.d(TAG, "load / texture "+name+" is schon in tex list");
		
			
			if(D.log) Log.d(TAG, "load / texture "+name+(texList.get(name) != null? texList.get(name).getWidth()+"/"+
					texList.get(name).getHeight() : " is null"));
			
			return new String[] { name, texName };
		}

		return null;
	}
	
	
	public static void createTexRegions(AssetManager assman, String file, HashMap<String,GLTexture> texList, HashMap<String,GLTextureRegion> regList, boolean hd){
		
		NodeList nodes = getNodeList(file,"texture");
		
	
		
		Node source = Xml_Importer.getNodeByTagName(nodes.item(0), "file");
		
		String name = Xml_Importer.getAttributeByName(nodes.item(0), "name");
		
		String texName = Xml_Importer.getAttributeByName(source, "name");
		
		
		
		// A missing key and a null placeholder both lead to assman.get, so the image must be fully
		// loaded before this runs; an entry that already holds a texture is kept as it is.
		if(texList.containsKey(name)){
			if(texList.get(name) == null){
				if(D.log) Log.d(TAG, "texture "+name+" is schon in tex list aber is null");
				texList.put(name, assman.get(texName, GLTexture.class));
				if(D.log)Log.d(TAG,"PUT texture to list:  Texture Name "+name+" tex file "+texName+" tex name "+name);
				
			}else{
				if(D.log) Log.d(TAG, "texture "+name+" is schon in tex list und nich null");
			}
				
		
		}else{
			if(D.log) Log.d(TAG, "texture "+name+" is noch nich in tex list");
			texList.put(name, assman.get(texName, GLTexture.class));
			if(D.log)Log.d(TAG,"PUT texture to list:  Texture Name "+name+" tex file "+texName+" tex name "+name);
		}
		
		
		
		nodes=getNodeList(file,"tr");
		
		
		Vector2D pivot = new Vector2D();
		
		
		float originalX=0,originalY=0,originalW=0,originalH=0;
		
		if(D.log)Log.d(TAG, "TR count "+ nodes.getLength());
		
		// An atlas with no regions logs an error and returns, leaving the texture entry set but
		// regList unchanged.
		if(nodes.getLength() == 0){
			Log.e(TAG, " no TR found........!!!");
		    return;
		}
		
		
		for(int j = 0;j < nodes.getLength();j++){
			
			
			Node trNode = nodes.item(j);
			
			if(trNode.hasAttributes() && !trNode.getNodeName().equals("#text")){
			
				String trName = trNode.getAttributes().getNamedItem("name").getNodeValue();
			
				// new Float parses the child text, so a non-numeric x, y, width or height stops
				// the import with an exception.
				float x = new Float(Xml_Importer.getNodeByTagName(trNode, "x").getTextContent());
				float y = new Float(Xml_Importer.getNodeByTagName(trNode, "y").getTextContent());
				
				float w = new Float(Xml_Importer.getNodeByTagName(trNode, "width").getTextContent());
				float h = new Float(Xml_Importer.getNodeByTagName(trNode, "height").getTextContent());
				
				
			
				// Reset for each region, so one without them gets 0; a failure partway keeps the fields
				// already parsed.
				originalX = originalY = originalW = originalH = 0;
				try{
					originalX = Float.parseFloat(Xml_Importer.getNodeByTagName(trNode, "originalX").getTextContent());
					originalY= Float.parseFloat(Xml_Importer.getNodeByTagName(trNode, "originalY").getTextContent());
					originalW= Float.parseFloat(Xml_Importer.getNodeByTagName(trNode, "originalWidth").getTextContent());
					originalH= Float.parseFloat(Xml_Importer.getNodeByTagName(trNode, "originalHeight").getTextContent());
				}catch(NullPointerException e){
					if(D.log) Log.e(TAG, " no Data for original tr size............................!");
				}
				
				// The pivot is the region centre shifted by the original offset, e.g. width 100
				// with originalX 10 gives pivot.x 60, and height 40 without originalY gives
				// pivot.y 20.
				pivot.x = (w/2)+originalX;
				pivot.y = (h/2)+originalY;
				
				// The last argument is 64 when hd is set and 32 otherwise.
				GLTextureRegion tr = new GLTextureRegion(texList.get(name),x,y,w,h,pivot,hd? 64 : 32);
				
				
				
				// A later region with the same name replaces the earlier entry.
				regList.put(trName, tr);
				
				
				
				
			}
		}
	
		
	}
	
	
	
	
	

}
