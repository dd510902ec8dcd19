/*
 * Check tree node for the signal tree: the two-argument constructor makes a group node that
 * carries a detail text and an icon, the one-argument constructor makes a plain signal or port
 * node.
 */
package ui.dlg.byteplanner;

import javax.swing.Icon;

import ui.data.Selectable;
import ui.icon.HIcon;
import ui.utils.swing.tree.CheckTreeNode;

/**
 * Tree node shown in the SignalTreePanel, either for a signal
 * with its detail text or for one of its ports.
 * 
 */
public class SignalTreeNode extends CheckTreeNode {
	
    private String groupName;
    private String signalName;
    private String detail;
    
    public SignalTreeNode (String name, String detail) {
    	super(name);
    	this.signalName = "";
    	this.groupName = name;
    	this.detail = detail;
    }
    
    public SignalTreeNode(String name) {
    	super(name);
    	this.groupName = "";
    	this.detail = "";
    	this.signalName = name;
    }
    
    /**
     * Returns null, so these nodes are not tied to any selectable object.
     */
    @Override
    public Selectable getSelectable() {
        return null;
    }
    
    boolean isGroup() {
        return !groupName.isEmpty();
    }
    
    boolean hasSignalName() {
        return !signalName.isEmpty();
    }
    
    public Icon getIcon() {
    	if (isGroup()) {
    		return HIcon.SIGNAL_GROUP_UNPLACED.getSmallIcon();
    	}
    	return null;
    }
    
    public String getName() {
    	if (isGroup()) {
    		return groupName;
    	} else if (hasSignalName()) {
    		return signalName;
    	}
    	// Reached when both names are empty, such as new SignalTreeNode(""); a single space is
    	// returned instead.
    	return " ";
    }
    
    public String getDetail() {
    	return detail;
    }

}
