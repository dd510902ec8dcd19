/*
 * Opens the page's add-host popup when the Add button fires.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddHostButtonListener implements ActionListener {

	final RemoteHostsPage page;

	AddHostButtonListener(RemoteHostsPage page) {
		this.page = page;
	}

	public void actionPerformed(ActionEvent e) {
		// Show the Add Host popup
		page.showAddHostPopup();
	}
}
