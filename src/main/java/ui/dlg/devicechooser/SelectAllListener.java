/*
 * Checks or unchecks every entry of the panel's checkbox list to follow the All box.
 */
package ui.dlg.devicechooser;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectAllListener implements ItemListener {
	final CompatiblePartsPanel owner;

	SelectAllListener(CompatiblePartsPanel owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		// Reads the box itself rather than the event.
		if (owner.selectAllBox.isSelected()) {
			owner.checkList.selectAll();
		} else {
			owner.checkList.deselectAll();
		}						
	}
}
