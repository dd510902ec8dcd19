package ui.dlg.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.WelcomePage;

/**
 * The wizard's welcome page. Next runs the init task, which moves on to the primary clocks page.
 */
class StartPage extends WelcomePage {
	private static final String TITLE = "Timing Constraints Wizard";

	final DialogContext wizard;

	public StartPage(DialogContext parent) {
		super(TITLE, PaResourceKeysTtoZ.TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD_GUIDES.getDescription(),
			  PaResourceKeysTtoZ.TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD_GUIDES);
		wizard = parent;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_CREATE_CLOCKS_PAGE.getDescription());
		wizard.setNextAction(new AbstractAction("Next >") {
			public void actionPerformed(ActionEvent e) {
				wizard.runInitTask();
			}
		});
	}
}
