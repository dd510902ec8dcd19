package ui.dlg.ipwizard;

import ui.resource.ResourceStrings2;
import ui.utils.jide.wizard.BaseWizardPage;

/**
 * This is the "Finish" page used to signal the completion of configuring security.
 *
 */
class LicenseFinishPage extends BaseWizardPage {
	
	/**
	 * Shown as the page heading; the same text is also passed to the superclass as the page title.
	 */
	private static final String TITLE = "IP License Finish Page";
	private static final String DESCRIPTION = "You have completed the IP Licensing Wizard.";
	
	/**
	 * Constructor
	 */
	LicenseFinishPage() {
		// The title and description go to the base page here and are added again as labels in
		// onPageShow.
		super(TITLE, DESCRIPTION);
	}

	/** 
	 * On page show.
	 *  
	 * @see ui.utils.jide.wizard.BaseWizardPage#onPageShow()
	 */
	@Override
	protected void onPageShow() {
		// add the title label
		addTitleLabel(TITLE, ResourceStrings2.SecurityWizard_YOU_HAVE_COMPLETED_IP_LICENSING);
			
		// add the description label
		addLabel(DESCRIPTION, ResourceStrings2.SecurityWizard_THIS_PAGE_WILL_ALERT_YOU_TO_UNENCRYPTED);

		// This handler marks the security check as done when the context changes while the page is
		// shown.
		addContent(new LicenseFinishHandler(this));
		
		// add space below the label text
		addSpace();
	
		addLabel("Click Finish to complete the wizard.", ResourceStrings2.SecurityWizard_CLICK_FINISH_TO_COMPLETE_WIZARD);
	}
	
	
	/**
	 * 
	 * @see ui.utils.jide.wizard.BaseWizardPage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();

		// Sends the FINISH button event after the base setup, so the base setup cannot override
		// this page's button state.
		this.fireButtonEvent(3301, "FINISH");
	}

}
