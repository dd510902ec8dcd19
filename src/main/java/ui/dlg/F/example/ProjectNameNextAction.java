/*
 * Next action for the example name page: checks the path, then the input and location, and moves
 * to the board page only when all three checks pass; otherwise the page stays.
 */
package ui.dlg.F.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectNameNextAction extends AbstractAction {
	
	final ProjectNamePage page;

	ProjectNameNextAction(ProjectNamePage page, String name) {
		super(name);
		this.page = page;
	}
	
	public void actionPerformed(ActionEvent event) {
		if (!page.nameField.isValidProjectPath()) {
			return;
		}    	
		if (page.nameField.validateInput(false) && page.nameField.checkLocation()){
			// The board page's part table and selection are refreshed before it is shown, so it
			// opens current.
			page.exampleWizard.boardPage.getPartTable().update();
			page.exampleWizard.boardPage.refreshPartSelection();
			page.exampleWizard.setCurrentPage(page.exampleWizard.boardPage);
		}
	}
}
