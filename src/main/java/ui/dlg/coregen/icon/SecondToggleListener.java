/*
 * Item listener that has the panel refreshBothLists each time the item is selected or deselected.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SecondToggleListener implements ItemListener {
	final InterfacePortMappingPanel dialog;

	SecondToggleListener(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		dialog.refreshBothLists();
	}
}
