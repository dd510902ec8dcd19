/*
 * Template page for the example wizard. Its setNextAction hook installs a Next action that leads
 * to the project-name page.
 */
package ui.dlg.F.example;

import ui.dlg.newproject.ProjectTemplatePage;

class TemplatePage extends ProjectTemplatePage {
	
	final ExampleProjectWizard exampleWizard;
	
	TemplatePage(ExampleProjectWizard wizard) {
		super(wizard);
		this.exampleWizard = wizard;
	}
	
	@Override
	protected void setNextAction() {
		exampleWizard.setNextAction(new GoToProjectNameAction(this, "Next >"));
		
	}
}
