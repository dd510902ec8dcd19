/*
 * AlertPopup hands this listener to its PopupTitleBar, and any action it receives hides that popup
 * at once.
 */
package ui.utils.jide.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertHideListener implements ActionListener {
	
	final AlertPopup owner;
	
	AlertHideListener(AlertPopup owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.hidePopupImmediately();
	}

}
