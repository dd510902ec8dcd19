/*
 * Enables the help page's apply button when either documentation radio is clicked; a single
 * instance is shared by both.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpPageActionListener implements ActionListener {
	final HelpPage helpPage;

	HelpPageActionListener(HelpPage page) {
		helpPage = page;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		helpPage.enableApplyButton();
	}
}
