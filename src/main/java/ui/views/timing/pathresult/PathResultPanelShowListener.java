/*
 * Relays the owner panel's shown event by dispatching a fresh COMPONENT_SHOWN event to whichever
 * of its two tables is visible.
 */
package ui.views.timing.pathresult;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards the shown event of the result panel to whichever
 * table is currently visible.
 */
class PathResultPanelShowListener extends ComponentAdapter  {	
	 final PathResultPanel owner;
    PathResultPanelShowListener(final PathResultPanel owner) {
        super();
        this.owner = owner;
    }
	@Override
	public void componentShown(final ComponentEvent e) {
		ComponentEvent event = null;
		// The target is chosen per event, so it follows the card last shown; the flat table
		// receives the event whenever the tree is absent or hidden.
		if (owner.isTreeTableVisible()){
			 event = new ComponentEvent(owner.treeTable, ComponentEvent.COMPONENT_SHOWN);		    
			 owner.treeTable.dispatchEvent(event);
		 }else{
			 event = new ComponentEvent(owner.flatTable, ComponentEvent.COMPONENT_SHOWN);
			 owner.flatTable.dispatchEvent(event);
		 }	
	}
	
}
