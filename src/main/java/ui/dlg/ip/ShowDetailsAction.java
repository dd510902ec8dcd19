/*
 * Shortcut action for AddIpPopup that opens the IP details popup only when it is not already
 * visible, leaving placement to showDetailsPopup.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowDetailsAction extends AbstractAction {
	
	final AddIpPopup popup;

	ShowDetailsAction(final AddIpPopup _popup){
		popup = _popup;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ((popup.detailsPopup.getPopup() == null) || !popup.detailsPopup.getPopup().isPopupVisible()) {
			popup.showDetailsPopup();
		}

	}
	
}
