/*
 * Parses the description file once, in the constructor, and keeps one ParamInfo per TreePanel
 * element. There is no way to re-read the file afterwards.
 */
package ui.data.coregen.psconfig;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the TreePanel entries of a tree panel description file (such as MISCTreePanel.xml) into
 * ParamInfo holders, in file order: "title" is the page title, "abs" the name of the tree file the
 * page shows and "type" the page type ("ADVANCE" for pages shown in advanced mode only).
 */
public class TreePanelParser {
	/**
	 * Stays null when parsing fails, and then no entries are read.
	 */
	Document document;
	private Vector treePanels;
	String fileName;

	public TreePanelParser (String fileName) {
		this.fileName = fileName;
		treePanels = new Vector();
		parseDocument();
		if (document != null) {
			readTreePanels();
		}
	}

	/**
	 * Parse errors are only printed, and the list then stays empty.
	 */
	public Vector getTreePanels () {
		// Returns the live Vector, so a caller that changes it changes what later callers see.
		return treePanels;
	}

	private void parseDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// DocumentBuilder.parse(String) takes its argument as a URI, so fileName must be in a
			// form it accepts.
			document = builder.parse(fileName);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readTreePanels() {
		// Matches TreePanel elements at any depth below the root, in document order.
		NodeList list = document.getDocumentElement().getElementsByTagName("TreePanel");
		for (int i = 0; i < list.getLength(); i++) {
			// getElementsByTagName returns only elements, so the cast holds.
			Element e = (Element) list.item(i);
			ParamInfo info = new ParamInfo();
			// getAttribute returns "" for a missing attribute, so a TreePanel with no type
			// attribute gets m_type "" rather than null.
			info.m_title = e.getAttribute("title");
			info.abs = e.getAttribute("abs");
			info.m_type = e.getAttribute("type");
			treePanels.add(info);
		}
	}
}
