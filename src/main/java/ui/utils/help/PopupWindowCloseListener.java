/*
 * Hides the help popup immediately once the owner window it was registered on has closed.
 */
package ui.utils.help;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PopupWindowCloseListener extends WindowAdapter {
	final HelpPopup owner;
	
	PopupWindowCloseListener(HelpPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// remove listeners
		owner.hidePopupImmediately();
	}
	
}
