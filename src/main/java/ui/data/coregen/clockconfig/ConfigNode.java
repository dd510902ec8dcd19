package ui.data.coregen.clockconfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ui.customizerjni.HACGCJModel;

/** Node that has an Element and a Vector of MioItems
 * 
 *
 */
public class ConfigNode {
    // true indicates pin is enabled
    boolean enabledPins[];
    
    /**
     * Holds MioItem objects, in the order they were loaded.
     */
    Vector items;


    // set when the element's emio attribute is "true"
    boolean emioEnabled = false;
	Element element;

	// map of items by pin index
	HashMap editorsByIndex;
    /**
     * Child ConfigNodes, filled from subsig elements by the loader.
     */
    Vector children;
	
	public ConfigNode(Element element) {
		this.element = element;
		this.items = new Vector();
		this.editorsByIndex = new HashMap();
		// One flag per pin index 0..55; index 54 is used for emio and 55 for select in
		// editorsByIndex.
		this.enabledPins = new boolean[56];
		Arrays.fill(enabledPins, true);
        String attrib = this.element.getAttribute("emio");
		if (attrib!=null && attrib.equals("true")) {
			emioEnabled = true;
		}
		this.children =  new Vector();
	}
	
	private void addItem(MioItem item) {
	    this.items.add(item);
	}
	
	public boolean isPinEnabled(int index) {
	    // Indices past the array are treated as enabled rather than rejected.
	    if (index < enabledPins.length) {
	        return enabledPins[index];
	    } else {
	        return true;
	    }
	}
	
	public void addChild(ConfigNode node) {
	    children.add(node);
	}
	
	/**
	 * Get the best row number to identify this node
	 * @return the row of the first item, or -1 if there are no items
	 */
	public int getRowNumber() {
	    // this assumes the first item is a reliable way to find row
	    if (this.items.isEmpty()) {
	        // Callers must handle -1 for a node that loaded no items.
	        return -1;
	    } else {
	        MioItem it = (MioItem) this.items.get(0);
	        return it.getIndices()[0];
	    }
	}
	
	public Vector getChildren() {
	    return this.children;
	}
	
	public Vector getItems() {
	    return this.items;
	}
	
	public void loadNode(HACGCJModel mod, String pinAttr, int row, Node child, String gs) {
		Element e = (Element) child;
		String grp = e.getAttribute("name");
		// This check comes after the cast above, so a non-Element child already throws there.
		if (!(child instanceof Element)) {
			return;
		}
	
		MioItem ne = null;
		// A group named "NA" gets one item per comma-separated pin instead of one item for the
		// whole pin list.
		if (!grp.equals("NA")) {
			ne = createItem(mod, (Element) child, pinAttr, row, enabledPins, gs);
			addItem(ne);
			registerItem(pinAttr, ne);
		} else {
			String[] pins = pinAttr.split(",");
			
			for (int index=0;index<pins.length;index++) {
				// Each single pin becomes a range key with equal ends, e.g. "7" becomes "7-7".
				String p = makeKey(pins[index], pins[index]);
				ne = createItem(mod, (Element) child, p, row, enabledPins, gs);
				addItem(ne);
				registerItem(p, ne);
			}
		}
	}

	/**
	 * Create a new MioItem and set up the attributes
	 * 
	 * @param mod Model to use
	 * @param e Element to use
	 * @param pinAttr Pins to use
	 * @param row Row to use
	 * @param pins Pins list
	 * @param gs name of the group element
	 * @return the new MioItem
	 */
	private MioItem createItem(HACGCJModel mod, Element e, String pinAttr,
							   int row, boolean[] pins, String gs) {
		MioItem ne;
        ne = new MioItem(mod, e, pinAttr, row, pins, gs);
        // if there are no enable control globals, take them from the parent
        if (e.getAttribute("e_param").isEmpty()) {
            ne.setEnableParam(element.getAttribute("e_param"));
        }
        if (e.getAttribute("io_param").isEmpty()) {
            ne.setIoParam(element.getAttribute("io_param"));
        }
        
        ne.refresh();
		return ne;
	}

	private String makeKey(String pinAttr, String pinAttr2) {
		// Throws NumberFormatException when a pin is not an integer, e.g. " 7" with a space.
		int pa = Integer.valueOf(pinAttr).intValue();
		int pb = Integer.valueOf(pinAttr2).intValue();

		return pa + "-" + pb;
	}

	private void registerItem(String pinKey, MioItem ne) {
		if (pinKey.equals("select")) {
			// Later items with the same key replace earlier ones in the map.
			editorsByIndex.put(55, ne);
		} else if (pinKey.equals("emio")) {
			if (emioEnabled) {
				editorsByIndex.put(54, ne);
			}
		} else {
			// Only the first number of a range key is used, so "3-5" is stored under index 3.
			String[] pins = pinKey.split("-");
			editorsByIndex.put(Integer.valueOf(pins[0]), ne);
		}
	}

	public JComponent getEditor(int index) {
		MioItem mi = (MioItem) editorsByIndex.get(index);
		if (mi!=null) {
			return mi.getEditor();
		}
		return null;
	}

	public MioItem getItem(int index) {
		return (MioItem) editorsByIndex.get(index);
	}
}
