/*
 * Wizard page for the optional control register step. It builds a ControlRegisterPanel from the
 * wizard's state and shows it as its content. It installs ControlRegisterNextAction as the Next
 * button whenever buttons are set up. Its bit queries pass straight to the panel and are read by
 * that action and by the summary page.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ControlRegisterPage
extends ResourceWizardPage
{
	public static final String TITLE = "Control Register Setup (optional)";
	private static final String DESCRIPTION = "Enable and select the Control Register bits to program. These bits provide security by disabling operations on different eFUSE registers.";
	ControlRegisterPanel controlPanel;
	final EFuseWizard wizard;
	
	protected ControlRegisterPage(EFuseWizard wizard) {
		super(TITLE, DESCRIPTION, PAResourceEtoH.EFuseWizard_ENABLE_AND_SELECT_CONTROL_REGISTER);
		this.wizard = wizard;
		// The panel is made in the constructor, so controlPanel is set before createWizardContent
		// or any bit query is called.
		createControlPanel();
	}
		
	private void createControlPanel() {
		controlPanel = new ControlRegisterPanel(wizard, new BorderLayout(8, 5));
		// A register already programmed with a valid value gets its enable box selected and
		// hidden, so the user cannot switch programming off for it.
		if (wizard.controlProgrammed && Strings.isValid(wizard.controlValue)) { // burnt
			ResourceCheckBox cb = controlPanel.getCheckBox();
			cb.setSelected(true);
			cb.setVisible(false);
		}
	}
	
	
	public JComponent createWizardContent() {
		return controlPanel;
	}
	
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Replaces the wizard's Next action each time buttons are set up, so the checks in
		// ControlRegisterNextAction run when the user presses Next.
		wizard.setNextAction(new ControlRegisterNextAction(this, "Next >"));
	}
	
	public boolean hasEnabledBits() {
		return controlPanel.hasSelected();
	}
	
	public int getEnabledBitCount() {
		return controlPanel.countSelected();
	}

	public String getEnabledBitsText() {
		return controlPanel.describeEnabledBits();
	}

}
