/*
 * Loads a parameter layout XML file into ParamNode trees when constructed. The file is first
 * parsed into a DOM. The first colname element supplies column definitions keyed by integer id.
 * Each Tree element becomes a root ParamNode stored under its name attribute. Nested row elements
 * become child nodes and are also indexed by name across the whole file. Column elements inside a
 * tree or row become ParamSpec2 entries in that node's columns map, keyed by id. Unknown tree or
 * row names return null.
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

public class ParamXmlReader {
	HashMap treesByName;
	HashMap rowsByName;
	Document document;
	private HashMap columns;
	String fileName;
	

	public ParamXmlReader (String filename ) {
		fileName = filename;
		columns = new HashMap();
		rowsByName = new HashMap();
		treesByName = new HashMap();
		// The order matters: loadTrees reads document, which only parseDocument sets; if parsing
		// failed, document is still null and loadTrees throws NullPointerException.
		parseDocument();
		loadTrees();
	}
	
	public ParamNode getTree(String name) {
		return (ParamNode) treesByName.get(name);
	}
	
	public ParamNode getRow(String name) {
		return (ParamNode) rowsByName.get(name);
	}
	
	public HashMap getColumns() {
		return columns;
	}
	
	private void parseDocument() {
		//get the factory
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			//do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			//Using factory get an instance of document builder
			DocumentBuilder db = dbf.newDocumentBuilder();
			//parse using builder to get DOM representation of the XML file
			document = db.parse(fileName);
		
		}catch(ParserConfigurationException pce) {
			// Parse failures are printed and not rethrown, so the constructor continues with
			// document unset.
			pce.printStackTrace();
		}catch(SAXException se) {
			se.printStackTrace();
		}catch(IOException ioe) {
			ioe.printStackTrace();
		}		
	}
	
	private void loadTrees() {
		NodeList list;
		document.getDocumentElement();
		
		
		// Tag lookups search the whole document, so only the first colname element anywhere
		// supplies columns.
		list = document.getElementsByTagName("colname");
		if(list.getLength() > 0)
			loadColumns((Element)list.item(0));
		
		// Tree elements at any depth are collected, including nested ones.
		list = document.getElementsByTagName("Tree");
		if(list != null && list.getLength() > 0 ) {
			for(int i = 0 ; i < list.getLength();i++) {
				if(list.item(i) instanceof Element ) {

					Element e = (Element)list.item(i);
					
					// A root gets no parent and no m_name; its name exists only as the map key.
					ParamNode row = new ParamNode(null);
					String name = e.getAttribute("name");
					
					if(e.hasAttribute("enable"))
						row.enable = e.getAttribute("enable");
					
					loadRows((Element)list.item(i), row);
					
					// A later Tree with the same name replaces an earlier one in the map.
					treesByName.put(name, row);
				}
			}
			
		}
	}
	
	private void loadColumns(Element root) {
		// Clearing first makes a repeated load replace the column set rather than merge into it.
		columns.clear();
		NodeList list = root.getChildNodes();
		if(list != null && list.getLength() > 0 ) {
			for(int i = 0 ; i < list.getLength();i++) {
				if(list.item(i) instanceof Element ) {
					Element e = (Element)list.item(i);
					
					// An entry is built for every element child, but only column elements are
					// stored.
					ParamEntry c = new ParamEntry(e.getAttribute("name"), e.getAttribute("visible"));
					
					if(e.hasAttribute("size"))
						c.setSize(e.getAttribute("size"));
					
					if(e.getTagName() == "column") {					
						// A missing or non-numeric id throws NumberFormatException out of the
						// constructor; loadRows instead logs it and falls back to 0.
						int id = Integer.valueOf(e.getAttribute("id"));
						columns.put(id, c);
					}
				}
			}
		}
	
	}
	
	

	private void loadRows(Element root, ParamNode pnode) {
		NodeList list = root.getChildNodes();
		if(list != null && list.getLength() > 0 ) {
			for(int i = 0 ; i < list.getLength();i++) {
				if(list.item(i) instanceof Element ) {
					Element e = (Element)list.item(i);
					String name = e.getAttribute("name");
					
					
					if(e.getTagName() == "column") {					
						int id = 0;
						try {
							// On failure id stays 0, so every such column lands on key 0 and the
							// last one wins.
							id = Integer.valueOf(e.getAttribute("id"));
						}catch(NumberFormatException nfe) {
							System.out.println("Error while parsing parameter " + name);
							nfe.printStackTrace();
						}
						
						ParamSpec2 ps;
						// With a param attribute, the spec gets that text and a null value;
						// otherwise it gets a null first argument and the value attribute. Both
						// branches also pass the raw id text.
						if(e.hasAttribute("param"))
							ps = new ParamSpec2(e.getAttribute("param"), null, e.getAttribute("id") );
						else
							ps = new ParamSpec2(null, e.getAttribute("value"), e.getAttribute("id") );

						if(e.hasAttribute("editable")) {
							ps.setEditable(e.getAttribute("editable"));
						}
						if(e.hasAttribute("type"))
							ps.setType(e.getAttribute("type"));
						
						// Keys are autoboxed Integers, so a later column with the same id replaces
						// an earlier one on this node.
						pnode.columns.put(id, ps);
					}else if (e.getTagName() == "row") {
						// The parent link lets a row reach the node that contains it.
						ParamNode n = new ParamNode(pnode);
						
						if(e.hasAttribute("enable"))
							n.enable = e.getAttribute("enable");
						
						n.m_name = name;
						// Row names are indexed across the whole file: a later row with the same
						// name replaces the earlier one here, though both stay in their parents'
						// children lists.
						rowsByName.put(name, n);
						
						pnode.children.add(n);
						// Recursion handles nested rows, so columns inside a row attach to that
						// row and not to the tree root.
						loadRows(e,n);
					}
					
					
				}
			}
			
			
		}
	
	}	
}
