package ui.dlg.constraints;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.WelcomePage;

/**
 * The wizard's welcome page. The init task moves on to the primary clocks page.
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
		wizard.setNextPage(wizard.clockCreationPage);
	}
}
