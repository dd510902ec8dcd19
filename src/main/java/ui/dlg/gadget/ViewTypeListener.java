/*
 * Enables the orientation combo only while the graph view type is chosen; deselect events are
 * ignored, so each change is handled once, for the newly selected item.
 */
package ui.dlg.gadget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.views.dashboard.ViewType;

class ViewTypeListener implements ItemListener {
	final AddGadgetDialog dialog;
	ViewTypeListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            if (dialog.viewTypeBox.getSelectedValue().equals(ViewType.GRAPH.toString())) {
            	dialog.orientationBox.setEnabled(true);
            	
            }
            else{
            	dialog.orientationBox.setEnabled(false);
            }
        }
	 }
}
