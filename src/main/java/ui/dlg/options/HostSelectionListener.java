package ui.dlg.options;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens for selection changes in the hosts table.
 * 
 */
class HostSelectionListener implements ListSelectionListener {

	final RemoteHostsPage page;

	HostSelectionListener(RemoteHostsPage page) {
		this.page = page;
	}

	/**
	 * Runs on every selection change, including intermediate adjusting events.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Update button states
		page.updateButtonStates();
	}
}
