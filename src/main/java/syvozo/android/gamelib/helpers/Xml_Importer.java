package syvozo.android.gamelib.helpers;

import com.badlogic.gdx.Gdx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers for the XML files in the assets.
 */
public class Xml_Importer {

	/**
	 * Parses an internal asset file. A missing or broken file throws a RuntimeException.
	 */
	public static Document getDoc(String file) {
		InputStream in = Gdx.files.internal(file).read();
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new RuntimeException("Xml_Importer: could not parse " + file, e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns the first descendant element of parent with that tag, or null when there is none.
	 */
	public static Node getNodeByTagName(Node parent, String tag) {
		NodeList nodes = ((Element) parent).getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return null;
		return nodes.item(0);
	}

	/**
	 * Throws a NullPointerException when the node has no such attribute.
	 */
	public static String getAttributeByName(Node node, String attr) {
		return node.getAttributes().getNamedItem(attr).getNodeValue();
	}
}
