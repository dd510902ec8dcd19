package ui.dlg.ipwizard;

import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.WelcomePage;
import ui.views.packager.PackagerStep;

/**
 * Intro page to the addressing and memory wizard.
 *
 */
class AddressingIntroPage extends WelcomePage {

	/**
	 * The wizard this page is associated with.
	 */
	final AddressMemoryWizard wizard;
	
	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this page is associated with
	 */
	AddressingIntroPage(AddressMemoryWizard wizard) {
		// The description is empty; the visible text is added in initContentPane.
		super(PackagerStep.ADDRESS_MEMORY.getConfigurationTitle(), "", ResourceStrings.AddressingMemoryWizard_ADDRESSING_AND_MEMORY_CONFIGURATION);
		
		this.wizard = wizard;
	}

	/** 
	 * 
	 * @see ui.utils.jide.wizard.WelcomePage#initContentPane()
	 */
	@Override
	protected void initContentPane() {
		super.initContentPane();
		
		addLabelText("This wizard will guide you through adding an Address Space or Memory Map " +
				"to your IP. You will be able to associate the newly created object to an existing Bus Interface.", ResourceStrings.AddressingMemoryWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH_ADDING);
		
		addSpace();
		
		addLabelText("Click 'Next' to continue.", ResourceStrings.AddressingMemoryWizard_CLICK_NEXT_TO_CONTINUE);
	}

	
	/**
	 * 
	 * @see ui.utils.jide.wizard.WelcomePage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		// The base setup runs first so that the wizard's own button update and next page take
		// precedence.
		super.setupWizardButtons();

		this.wizard.updateButtons();

		// After the intro, the wizard always moves on to choosing an interface.
		this.wizard.setNextPage(wizard.interfacePage);
	}

}
