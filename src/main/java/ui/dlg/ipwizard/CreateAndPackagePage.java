/*
 * Welcome page of CreatePackageIpWizard: it shows a styled description of the two tasks the wizard
 * covers, followed by a prompt to continue. When its buttons are set up, it refreshes the
 * existing-package page's own successor and makes that page the next step, so Next from here
 * always leads there.
 */
package ui.dlg.ipwizard;

import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.label.HStyledLabel;

// ====================================================================
/**
 * The welcome page of {@link CreatePackageIpWizard}.
 */
class CreateAndPackagePage extends WelcomePage
{
	// ----------------------------------------------------------------------
	private static final String title = "Create and Package New IP";
	private static final String tip = "Create and Package IP";

	// ----------------------------------------------------------------------
	final CreatePackageIpWizard wizard;
	/**
	 * Constructor.
	 */
	CreateAndPackagePage(CreatePackageIpWizard p)
	{
		super(title, PaResourceKeys.NewIpWizard_CREATE_AND_PACKAGE_IP);
		wizard = p;
	}
	// ---------------------------------------------------------
	@Override protected void initContentPane()
	{
		super.initContentPane();

		// The label renders the HTML markup; the same resource key is passed again with the
		// closing prompt below.
		HStyledLabel info = new HStyledLabel(
			 "<html> This wizard can be used to accomplish following tasks:"
			+"<br><br>"
			+ "<b>Package a new IP for the Vivado IP Catalog</b><br>"
			+ "This wizard will guide you through the process of creating a new Vivado IP"
			+ " using source files and information from your current project, block design or specified directory."
			+ "<br><br>"
			+ "<b>Create a new AXI4 Peripheral</b><br>"
			+ " This wizard will guide you through the process of creating a new AXI4 peripheral "
			+ "which includes HDL, driver, software test application, IP Integrator VIP simulation and debug demonstration design."
			+"</html>", PaResourceKeys.NewIpWizard_THIS_WIZARD_CAN_BE_USED_TO_ACCOMPLISH);
		info.setShowTooltip(true);

		addComponent(info);
		// The space separates the task list from the prompt.
		addSpace();
		addLabelText("Click Next to continue", PaResourceKeys.NewIpWizard_THIS_WIZARD_CAN_BE_USED_TO_ACCOMPLISH);
	}

	// ---------------------------------------------------------
	@Override public void setupWizardButtons()
	{
		// Base setup runs first, so the standard wizard buttons are in place before the next page
		// is chosen.
		super.setupWizardButtons();
		// The next page's successor is updated before that page is linked, so its navigation is
		// current by the time Next is pressed.
		wizard.existingPackagePage.updateNextPage();
        wizard.setNextPage(wizard.existingPackagePage);
	}

}   // End CreateAndPackagePage
