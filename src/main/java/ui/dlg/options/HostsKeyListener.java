/*
 * Key listener for the fields of RemoteHostsPage: each key release calls the page's
 * fireApplyAndCancel, so that handling runs again after every keystroke.
 */
package ui.dlg.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** This general key listener updates the ui fields on the 
 * <code>RemoteHostsPage</code>.
 */
class HostsKeyListener extends KeyAdapter {
	final RemoteHostsPage owner;
	
	HostsKeyListener(RemoteHostsPage owner) {
		this.owner = owner;
	}
	
	/**
	 * Refreshes on key release, after the typed character is in the field.
	 */
	public void keyReleased(KeyEvent evt) {
		owner.fireApplyAndCancel();
	}
}
