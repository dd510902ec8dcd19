package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LaneNextAction extends AbstractAction {

	final LaneSelectionPage lanePage;

	LaneNextAction(LaneSelectionPage lanePage, String name) {
		super(name);
		this.lanePage = lanePage;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GEM skips the clock pages and goes straight to the summary. USB with only USB1 selected
		// goes to refclkUsbPage; every other case goes to refclk0Page. updatePageForProtocol runs before the
		// page is shown.
		if (lanePage.wizard.protocol.equals("GEM"))
			lanePage.wizard.setCurrentPage(lanePage.wizard.resultPage);
		else {
			if (lanePage.wizard.protocolIndex == 2 && !lanePage.usb0Check.isSelected()) {
				lanePage.wizard.refclkUsbPage.updatePageForProtocol();
				lanePage.wizard.setCurrentPage(lanePage.wizard.refclkUsbPage);
			} else {
				lanePage.wizard.refclk0Page.updatePageForProtocol();
				lanePage.wizard.setCurrentPage(lanePage.wizard.refclk0Page);
			}
		}
	}

}
