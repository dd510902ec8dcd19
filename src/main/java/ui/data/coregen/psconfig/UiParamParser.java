/*
 * Unlike TreePanelParser, this parses only when run is called, storing one ParamDescriptor per
 * uiparam element in a map returned by getParams.
 */
package ui.data.coregen.psconfig;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the uiparam entries of a parameter description file into a map of ParamDescriptor, keyed
 * by each entry's "param" attribute in upper case, as ParamRegistry looks them up.
 */
public class UiParamParser {
	Document document;
	private HashMap params;
	String fileName;

	public UiParamParser (String fileName) {
		this.fileName = fileName;
		// Before run, getParams returns this empty map.
		params = new HashMap();
	}

	/**
	 * Parse errors are only printed, and the map then stays empty.
	 */
	public void run () {
		// A second call parses the file again and puts every entry again, replacing those with the
		// same key.
		parseDocument();
		if (document != null) {
			readParams();
		}
	}

	public HashMap getParams () {
		return params;
	}

	private void parseDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(fileName);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readParams() {
		// Matches uiparam elements at any depth below the root, in document order.
		NodeList list = document.getDocumentElement().getElementsByTagName("uiparam");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			// A missing attribute is passed as "", and a missing desc child as null.
			ParamDescriptor descriptor = new ParamDescriptor(e.getAttribute("param"), e.getAttribute("name"),
					e.getAttribute("widgetType"), getChildText(e, "desc"));
			// A repeated param key replaces the earlier entry, so the last one in the file wins.
			params.put(descriptor.getParamId(), descriptor);
		}
	}

	private String getChildText(Element element, String name) {
		// Searches all descendants, not only direct children, and uses the first match.
		NodeList n = element.getElementsByTagName(name);
		if (n.getLength() > 0) {
			// getTextContent joins the text of every node below the match.
			return n.item(0).getTextContent();
		}
		return null;
	}
}
