/*
 * Opens the page's add-host popup when the Add button fires; the popup itself validates and adds
 * the name.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the add host popup.
 *
 */
class AddHostAction implements ActionListener {

	final ManualConfigPage owner;
	
	AddHostAction( ManualConfigPage owner ) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.showAddHostPopup();
	}
}
