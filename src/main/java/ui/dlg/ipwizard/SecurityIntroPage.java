/*
 * Welcome page of the security wizard, with no resource given for its heading. It adds an
 * explanation of the wizard and a prompt to press Next below the base page's content.
 */
package ui.dlg.ipwizard;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.wizard.WelcomePage;
import ui.views.packager.PackagerStep;

/**
 * Intro page to the security wizard.
 *
 */
class SecurityIntroPage extends WelcomePage {

	/**
	 * Constructor
	 */
	SecurityIntroPage() {
		// The cast selects the constructor that takes an HResource, since a bare null could match
		// more than one overload.
		super(PackagerStep.SECURITY.getConfigurationTitle(), "", (HResource) null);
	}

	/** 
	 * 
	 * @see ui.utils.jide.wizard.WelcomePage#initContentPane()
	 */
	@Override
	protected void initContentPane() {
		// Runs first so the base page's content sits above these labels.
		super.initContentPane();
		
		addLabelText("This wizard will guide you through securing your IP.  " +
				"You will be alerted to any unencrypted files and given several choices to fix the potential issues.  " +
				"In addition, you will be able to provide any 'License Feature' strings necessary for your IP.", 
				ResourceStrings2.SecurityWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH_SECURING);
		
		addSpace();
		
		addLabelText("Click 'Next' to continue.", ResourceStrings2.SecurityWizard_CLICK_NEXT_TO_CONTINUE);
	}

}
