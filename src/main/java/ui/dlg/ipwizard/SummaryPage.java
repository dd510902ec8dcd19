package ui.dlg.ipwizard;

import ui.dlg.definition.base.BusInterfaceMode;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;

/**
 * The summary page for the diaglog.
 *
 */
class SummaryPage extends BaseWizardPage {

	/**
	 * The wizard this page is associated with.
	 */
	final AddressMemoryWizard wizard;
	
	
	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this page is associated with
	 */
	SummaryPage(AddressMemoryWizard wizard) {
		super(wizard.getViewModel().getWizardTitle() + " Summary");
		
		this.wizard = wizard;
	}

	/** 
	 * {@inheritDoc}
	 * @see ui.utils.jide.wizard.BaseWizardPage#onPageShow()
	 */
	@Override
	protected void onPageShow() {
		// The page is rebuilt on every visit, so earlier choices do not leave stale text behind.
		clearContent();

		// add the title label
		addTitleLabel(this.wizard.getViewModel().getWizardTitle() + " Summary", ResourceStrings.AddressingMemoryWizard_SUMMARY);

		// add some space before the details
		addGap();
		addGap();
	
		BusInterfaceMode busInterfaceMode = this.wizard.interfacePage.getInterfaceRole();
		
		// select creation summary text
		String objName = "";
		// objName stays empty for any role other than MASTER or SLAVE.
		if (busInterfaceMode == BusInterfaceMode.MASTER) {
			objName = "Address Space";
		}
		if (busInterfaceMode == BusInterfaceMode.SLAVE) {
			objName = "Memory Map";
		}
		String summaryText = "";
		
		// add the creation summary text
     	String createSummary = "A new " + objName + " will be created with name: " + this.wizard.namePage.getObjectName();
    	addComponentPanel(createSummary, (HResource) null);
		
    	addGap();
    	
    	// This depends on an interface having been selected on the earlier page.
    	createSummary = "The new " + objName + " will be referenced by " + this.wizard.interfacePage.getSelectedInterface().getName() + " interface.";
    	addComponentPanel(createSummary, (HResource) null);
    	
		// add space below the summary
		addSpace();
		
		String finishText = "To create, please click Finish";
		// The line above is overwritten at once; only this text is shown.
		finishText = "To create the " + objName + ", click Finish";
		
		
		addLabel(finishText, ResourceStrings.AddressingMemoryWizard_TO_CREATE_PLEASE_CLICK_FINISH);
	}
	
	
	/** 
	 * {@inheritDoc}
	 * @see ui.utils.jide.wizard.BaseWizardPage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		
		// Sends the FINISH button event after the base setup.
		fireButtonEvent(3301, "FINISH");
	}

}
