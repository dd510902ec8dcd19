/*
 * Next action for the XST/Synplify import page. When the input is valid, choosing not to import
 * leads to the wizard's sourcesPage, and any import goes directly to summaryPage. When the input
 * is invalid, the page stays.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportXstNextAction extends AbstractAction {
	
	final ImportXstSynplifyPage page;

	ImportXstNextAction(ImportXstSynplifyPage page, String name) {
		super(name);
		this.page = page;
	}
	
	public void actionPerformed(ActionEvent event) {
		if(page.isInputValid()) {
				if (page.isNone()) {
					page.wizard.setCurrentPage(page.wizard.sourcesPage);
				}
				else {
					page.wizard.setCurrentPage(page.wizard.summaryPage);
				}
		}
	}
}
