/*
 * Next action for the template page: jumps the example wizard straight to its project-name page,
 * flowPage, with no validation.
 */
package ui.dlg.F.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GoToProjectNameAction extends AbstractAction {
	
	final TemplatePage page;

	GoToProjectNameAction(TemplatePage page, String name) {
		super(name);
		this.page = page;
	}
	
	public void actionPerformed(ActionEvent event) {
		page.exampleWizard.setCurrentPage(page.exampleWizard.flowPage);
	}
}
