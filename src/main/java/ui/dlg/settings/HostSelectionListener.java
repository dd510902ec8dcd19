/*
 * Forwards every change to the host table's row selection to the page, so the Test and Remove
 * buttons follow the selection.
 */
package ui.dlg.settings;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the button's state.
 *
 */
class HostSelectionListener implements ListSelectionListener {

	final ManualConfigPage owner;
	
	HostSelectionListener(ManualConfigPage owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.updateButtonState();
	}
}
