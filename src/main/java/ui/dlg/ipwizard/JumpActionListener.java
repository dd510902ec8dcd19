/*
 * Handles the jump link by adding the finish page to the wizard and making it the current page at
 * once.
 */
package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpActionListener implements ActionListener {
	final IconLayoutPage page;

	JumpActionListener(IconLayoutPage page) {
		this.page = page;
	}
	public void actionPerformed(ActionEvent e) {
		page.wizard.addPage(page.wizard.finishPage);
		page.wizard.setCurrentPage(page.wizard.finishPage);
	}
}
