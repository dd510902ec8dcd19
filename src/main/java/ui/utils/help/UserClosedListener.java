/*
 * Extra close-button listener that only marks the popup as closed by the user; it does not hide
 * it.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserClosedListener implements ActionListener {
	
	final HelpPopup owner;

	UserClosedListener(HelpPopup owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        owner.userClosed = true;
    }
}
