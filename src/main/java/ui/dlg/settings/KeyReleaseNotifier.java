package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Key listener that updates the page state when a key is released.
 *
 */
 class KeyReleaseNotifier extends KeyAdapter {
	final ThirdPartyToolsPage dialog;
	
	/**
	 * Keeps the page so each key release can trigger its state update.
	 */
	KeyReleaseNotifier (ThirdPartyToolsPage dialog){
		this.dialog = dialog;
	}
	
	public void keyReleased(KeyEvent e) {
		dialog.enableApplyButton();
	}
}
