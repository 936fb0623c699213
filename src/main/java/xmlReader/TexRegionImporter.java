/*
 * Loads a texture atlas description from an XML file. The first "texture" element names one
 * GLTexture and its image file, which is added to the texture map. Each "tr" element that has
 * attributes then becomes a GLTextureRegion cut from that texture and is stored under its name.
 * Every lookup helper asks Xml_Importer for the document again on each call.
 */
package xmlReader;

import android.util.Log;

import syvozo.android.gamelib.gfx.GLTexture;
import syvozo.android.gamelib.gfx.GLTextureRegion;
import syvozo.android.gamelib.helpers.D;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TexRegionImporter {
	static String TAG="tr xml importer";
	
	public static void init()
	{
		
	}
	/**
	 * Counts "instance" elements across the whole document, not "tr" regions.
	 */
	public static int getObjectCount(String file)
	{	
		Document doc=Xml_Importer.getDoc(file);
		NodeList nl=doc.getElementsByTagName("instance");
		return nl.getLength();
	}
	public static NodeList getNodeList(String file,String nodeName)
	{	
		Document doc=Xml_Importer.getDoc(file);
		return doc.getElementsByTagName(nodeName);
	}
	public static void read(String file,HashMap<String,GLTexture> textureList ,HashMap<String,GLTextureRegion> texRegionList,boolean HD)
	{
		NodeList nl=getNodeList(file,"texture");
		
		// Only the first "texture" element is used, and any others in the file are ignored.
		Node nFile=Xml_Importer.getNodeByTagName(nl.item(0), "file");
		String nTextName=Xml_Importer.getAttributeByName(nl.item(0), "name");
		String nFileName=Xml_Importer.getAttributeByName(nFile, "name");
		textureList.put(nTextName, new GLTexture(nFileName));

		if(D.log) Log.d(TAG,"Texture Name "+nTextName+" tex file "+nFileName);
		nl=getNodeList(file,"tr");
		
	
		if(D.log) Log.d(TAG,"TR count "+nl.getLength());
		Node n;
		String objName="";
		String trName;
		GLTextureRegion trNew;
		
		// With no regions, this only logs an error, and the texture stays in the map.
		if(nl.getLength()==0)
		{
			Log.e(TAG," no TR found........!!!");
			
		}
		else
		{
			for(int i=0;i<nl.getLength();i++)
			{
				n=nl.item(i);
				if(n.hasAttributes())
				{
					objName=n.getNodeName();
					if(D.log) Log.d(TAG,"found tr child "+i+" objName "+objName);
					if(!objName.equals("#text"))
					{
						// The region name is the map key, so a later duplicate name replaces the
						// earlier region.
						trName = n.getAttributes().getNamedItem("name").getNodeValue();
						if(D.log) Log.d(TAG,"found tr "+i+" name "+trName);

						Node x=Xml_Importer.getNodeByTagName(n, "x");
						Node y=Xml_Importer.getNodeByTagName(n, "y");
						Node w=Xml_Importer.getNodeByTagName(n, "width");
						Node h=Xml_Importer.getNodeByTagName(n, "height");
						// Position and size are parsed as floats from the child elements' text.
						// The last argument is 64 when HD is set, else 32.
						trNew=new GLTextureRegion(textureList.get(nTextName),new Float(x.getTextContent()),new Float(y.getTextContent()),new Float(w.getTextContent()),new Float(h.getTextContent()),HD?64:32);
						texRegionList.put(trName, trNew);
						
							if(D.log) Log.d(TAG," tr CREATED "+i+" tr "+trNew);
							if(D.log) Log.d(TAG," --------------------------------------------------------------");
					}
				}	
			}
		}
	}
}
