/*
 * PopupContainer gives this listener to each PopupTitleBar it creates, and any action calls
 * close() on the container.
 */
package ui.utils.jide.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupCloseListener implements ActionListener {

	final PopupContainer owner;
	
	PopupCloseListener(PopupContainer owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.close();			
	}

}
