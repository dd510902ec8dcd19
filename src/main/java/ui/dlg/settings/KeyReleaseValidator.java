package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This is the keyreleasevalidator class that implements the keyReleased behavior
 * for the keyListeners that hook into this: it updates the page state.
 *
 */

class KeyReleaseValidator extends KeyAdapter {
	final ThirdPartyToolsPage dialog;
	
	KeyReleaseValidator (ThirdPartyToolsPage dialog){
		this.dialog = dialog;
    }
	
	/**
	 * Runs once per key release, after the component has applied the keystroke, so the page sees
	 * the new text.
	 */
	public void keyReleased (KeyEvent e){
		dialog.enableApplyButton();
	}

}
