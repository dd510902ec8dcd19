/*
 * Next action for the import-project page: moves to summaryPage only when isInputValid passes.
 * Otherwise the page stays after its error dialog.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportProjectNextAction extends AbstractAction {

	final ImportProjectPage page;

	ImportProjectNextAction(ImportProjectPage xipg, String name) {
		super(name);
    page = xipg;
	}

	public void actionPerformed(ActionEvent event) {
		if(page.isInputValid()) {
			page.wizard.setCurrentPage(page.wizard.summaryPage);
		}
	}
}
