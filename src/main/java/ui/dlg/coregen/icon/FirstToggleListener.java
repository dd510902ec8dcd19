/*
 * Item listener that asks the panel to refreshPhysicalList on every state change, whether the item
 * was selected or deselected.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FirstToggleListener implements ItemListener {
	final InterfacePortMappingPanel dialog;

	FirstToggleListener(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		dialog.refreshPhysicalList();
	}
}
