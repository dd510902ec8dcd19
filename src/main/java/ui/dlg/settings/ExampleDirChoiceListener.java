/*
 * Reacts to a click on either example-directory radio button by marking the IP defaults page as
 * changed, then enables the directory chooser only while the specify-directory radio is selected.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExampleDirChoiceListener implements ActionListener {

	final IpDefaultsPage ipPage;

	ExampleDirChoiceListener(IpDefaultsPage page) {
		ipPage = page;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		ipPage.enableApplyButton();
		if (ipPage.specifyDirRadio.isSelected()) {
			ipPage.exampleDirChooser.setEnabled(true);
		} else {
			ipPage.exampleDirChooser.setEnabled(false);
		}
	}
}
