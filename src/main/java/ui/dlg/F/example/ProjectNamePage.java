/*
 * Project-name page for the example wizard: the base page's name chooser and layout, with a Next
 * action that leads to the board page.
 */
package ui.dlg.F.example;

import ui.dlg.newproject.ProjectNameBasePage;
import ui.utils.jide.wizard.TimingWizardDialog;

public class ProjectNamePage extends ProjectNameBasePage {
	
	protected static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored";
	
	final ExampleProjectWizard exampleWizard;
	
	ProjectNamePage(ExampleProjectWizard wizard, TimingWizardDialog wizardPane) {
		super(wizard, wizardPane, "Project Name", DESCRIPTION);
		this.exampleWizard = wizard;
	}
	
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Replaces the ProjectNameBaseNextAction that super installs, so Next goes to boardPage
		// rather than the base page's choice.
		wizardPane.setNextAction(new ProjectNameNextAction(this, "Next >"));
	}	
}
