/*
 * Title bar close action that hides the help popup without setting its user-closed flag.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HidePopupListener implements ActionListener {
	
	final HelpPopup owner;

	HidePopupListener(HelpPopup owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        owner.hidePopup();
    }
}
