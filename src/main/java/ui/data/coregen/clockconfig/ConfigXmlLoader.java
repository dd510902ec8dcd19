/*
 * Parses an XML file into a DOM and turns each top-level element under the root into a ConfigNode,
 * kept in order in a list. run parses and then walks, and getNodes is empty until run has been
 * called. A group element's ordinary children become pin items on its node, while "subsig"
 * children become nested ConfigNodes with their own row number. One running row index is passed
 * through the whole walk, so each group and each subsig gets a distinct row.
 */
package ui.data.coregen.clockconfig;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import ui.customizerjni.HACGCJModel;

/** Parse and load a group of configuration nodes from an xml resource
 * 
 *
 */
public class ConfigXmlLoader {
	Document document;
    private Vector nodes;
	String fileName;

    // the ConfigNodes use this model to create MioItems
    HACGCJModel model;
    
    
    /**
     * Only stores its arguments; the file is not read until run.
     */
    public ConfigXmlLoader(HACGCJModel model, String file) {
        this.model = model;
        this.fileName = file;
        this.nodes = new Vector();

    }
    
    public void run() {
    	parseDocument();
    	walkChildren();
    }
    
    public Vector getNodes() {
    	return nodes;
    }
    
    public Vector getNodeList() {
    	return nodes;
    }
    
	/**
	 * Each checked parser exception is printed rather than rethrown, and document is only assigned
	 * when parsing succeeds.
	 */
	private void parseDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder parser;
		try {
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = factory.newDocumentBuilder();
			document = parser.parse(fileName);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each top-level element starts at the current index. loadNodeTree returns the last row it
	 * used, and the increment after it moves to the next free row. For example, a first group with
	 * two subsigs uses rows 0, 1 and 2, so the next group starts at 3.
	 */
	private void walkChildren() {
		int index = 0;
		Node rootNode = document.getDocumentElement();
		Node child = rootNode.getFirstChild();
		if (child != null) {
			// The loop visits every child node, including the last one.
			while (child != null) {
				if (child instanceof Element) {	
				    index = loadNodeTree(child, index);

					index += 1;
				}
				child = child.getNextSibling();
			}
		}
	}
	
	/**
	 * Builds the group's node at the given row and loads its "select" and "emio" items from the
	 * group element itself. The node is added to nodes before its children are read. Non-subsig
	 * children become pin items on the same row, keyed by their pin attribute. Each subsig first
	 * advances the index and then becomes a child node.
	 */
	private int loadNodeTree(Node child, int index) {
	    Node subChild;
        subChild = child.getFirstChild();
        String groupState = (((Element) child).getAttribute("name"));
        ConfigNode cnode = new ConfigNode((Element) child);
        
        cnode.loadNode(this.model, "select", index, child, groupState);
        cnode.loadNode(this.model, "emio", index, child, groupState); // only registered if emio is enabled

        nodes.add(cnode);
	    
	    if (subChild != null) {
	        // As in walkChildren, every sibling, including the final one, is processed.
	        while (subChild != null) {
	            if (subChild instanceof Element) {
	                if (subChild.getNodeName().equals("subsig")) {
	                    index += 1;
	                    ConfigNode cn2 = loadSubsig(subChild, index, groupState);
	                    cnode.addChild(cn2);
	                } else {
	                    String pinAttr = (((Element) subChild).getAttribute("pin"));
	                    cnode.loadNode(this.model, pinAttr, index, subChild, groupState);
	                }
	            }
	            subChild = subChild.getNextSibling();
	        }
	    }
	    return index;
	}
	
    /**
     * Works like the group case but only one level deep: any nested subsig is treated as an
     * ordinary pin element, and all items share the given row.
     */
    private ConfigNode loadSubsig(Node guestNode, int index, String groupState) {
	    Node subChild;
        subChild = guestNode.getFirstChild();
        ConfigNode cnode = new ConfigNode((Element) guestNode);
        cnode.loadNode(this.model, "select", index, guestNode, groupState);
        cnode.loadNode(this.model, "emio", index, guestNode, groupState);
	    
	    if (subChild != null) {
	        while (subChild != null) {
	            if (subChild instanceof Element) {
	                String pinAttr = (((Element) subChild).getAttribute("pin"));
	                cnode.loadNode(this.model, pinAttr, index, subChild, groupState);
	            }
	            subChild = subChild.getNextSibling();
	        }
	    }
	    
	    return cnode;
	}
	
}
