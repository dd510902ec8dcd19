/*
 * Toolbar action shared by the expand-all and collapse-all buttons; it reads the event's action
 * command, which matches the ids given to addButton, and expands or collapses the layer tree
 * panel.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    
    final ClockInteractionOptionPane owner;
    ExpandCollapseAction(ClockInteractionOptionPane tab) {
        super();
        owner = tab;
    }
    public void actionPerformed(ActionEvent e) {
    	boolean expandAll = "expand_all".equals(e.getActionCommand());
    	// A command that matches neither id, or a tree panel that has not been built, leads to no
    	// action.
    	boolean collapseAll = !expandAll  && "collapse_all".equals(e.getActionCommand());
    	
    	if ((expandAll || collapseAll) && owner.treePanel != null) {
    		if (expandAll) {
    			owner.treePanel.expandAll();
    		} else {
    			owner.treePanel.collapseAll();
    		}
    	}
    }
}
