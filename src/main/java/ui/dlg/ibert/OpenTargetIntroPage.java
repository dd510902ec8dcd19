/*
 * Welcome page that opens the target wizard; it adds a paragraph about remote connections and
 * points Next at the dialog's server page.
 */
package ui.dlg.ibert;

import ui.resource.PAResourceKey2;
import ui.utils.jide.wizard.WelcomePage;

@SuppressWarnings("serial")
class OpenTargetIntroPage extends WelcomePage {
    private static final String TITLE = "Open Hardware Target";
    private static final String DESCRIPTION = "This wizard will guide you through connecting to a hardware target.";
    
    public OpenTargetIntroPage(OpenTargetDialog dlg) {
	super(TITLE, DESCRIPTION, PAResourceKey2.OpenTargetWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH_CONNECTING);
	this.owner= dlg;
    }

    @Override
    protected void initContentPane() {
	super.initContentPane();
	this.addLabelText("To connect to a remote hardware target, provide the host name and IP port of the remote machine on which the instance of a Vivado Hardware Server is running.",
		PAResourceKey2.OpenTargetWizard_TO_CONNECT_TO_HARDWARE_DESCRIBED);
    }

    @Override
    public void setupWizardButtons() {
	super.setupWizardButtons();
	// Three button events are fired before the dialog installs its next action and sets serverPage
	// as the page that Next leads to.
	this.fireButtonEvent(3299, "NEXT");
	this.fireButtonEvent(3300, "FINISH");
	this.fireButtonEvent(3307, "NEXT");
	owner.installNextAction();
	owner.setNextPage(owner.serverPage);
    }

    /**
     * Set once in the constructor; setupWizardButtons uses it to install the next action and page.
     */
    final OpenTargetDialog owner;
}
