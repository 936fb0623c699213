/*
 * Gives code in the xmlReader package the same three XML helpers by forwarding each call unchanged
 * to the gamelib version, so results and exceptions are the same.
 */
package xmlReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Forwards to syvozo.android.gamelib.helpers.Xml_Importer.
 */
public class Xml_Importer {

	public static Document getDoc(String file) {
		return syvozo.android.gamelib.helpers.Xml_Importer.getDoc(file);
	}

	public static Node getNodeByTagName(Node parent, String tag) {
		return syvozo.android.gamelib.helpers.Xml_Importer.getNodeByTagName(parent, tag);
	}

	public static String getAttributeByName(Node node, String attr) {
		return syvozo.android.gamelib.helpers.Xml_Importer.getAttributeByName(node, attr);
	}
}
