/*
 * Default Next action for ProjectNameBasePage: checks the path, then the input and location, and
 * moves on only when all three checks pass.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

class ProjectNameBaseNextAction extends AbstractAction {
	
	final ProjectNameBasePage page;

	ProjectNameBaseNextAction(ProjectNameBasePage nameBasePage, String name) {
		super(name);
		this.page = nameBasePage;
	}
	
	public void actionPerformed(ActionEvent event) {
		if (!page.nameField.isValidProjectPath()) {
			return;
		}    	
		if (page.nameField.validateInput(false) && page.nameField.checkLocation()){
			// In system-view mode Next goes to boardPage; otherwise it goes to projectNamePage.
			page.wizardPane.setCurrentPage(
					HSystem.isSystemViewMode() ? page.wizard.boardPage : page.wizard.projectNamePage);
  	}
	}
}
