package ui.dlg.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** This general key listener updates the ui fields on the <code>GeneralOptionsPage
 * </code> 
 */
class KeyRefreshAdapter1 extends KeyAdapter {
	
	final GeneralOptionsPage owner;
	
	// all the keyboard entries on this page simply cause the page to refresh
	KeyRefreshAdapter1(GeneralOptionsPage owner) {
		this.owner = owner;
	}
	
	/**
	 * Refreshes on key release, so the page reads the field after the typed character is applied.
	 */
	public void keyReleased(KeyEvent evt) {
		owner.fireApplyAndCancel();
	}

}
