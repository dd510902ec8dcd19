/*
 * Escape-key action for a help popup: flags it as closed by the user, then hides it at once with
 * fade-out.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeKeyListener implements ActionListener {

	final HelpPopup owner;

	EscapeKeyListener(HelpPopup owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.userClosed = true;
		owner.hidePopupImmediately(true);
	}
}
