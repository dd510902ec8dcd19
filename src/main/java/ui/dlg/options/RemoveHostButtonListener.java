/*
 * Removes the hosts selected in the page's table when the Remove button fires.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveHostButtonListener implements ActionListener {

	final RemoteHostsPage page;

	RemoveHostButtonListener(RemoteHostsPage page) {
		this.page = page;
	}

	public void actionPerformed(ActionEvent e) {
		// Remove selected hosts
		page.removeSelectedHosts();
	}
}
