/*
 * Wizard page holding the PCIe port type and link speed combos, which the GTR task and the summary
 * read through the wizard's ratePage field. The constructor creates both combos and stores each
 * label's text under the "tip" client property. createWizardContent reads that text back to label
 * each combo, so the property must be set before the content is built.
 */
package ui.dlg.ibert;

import java.awt.Insets;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.combobox.HComboBox;

/**
 * The class of the optional PCIe Options page.
 */
class PcieOptionsPage extends ResourceWizardPage {

	protected static final String TITLE = "PCIe Options";
	private static final String DESCRIPTION = "Select additional options for PCIe.";
	final IbertWizard wizard;

	HComboBox devicePortCombo;
	HComboBox linkSpeedCombo;

	public PcieOptionsPage(IbertWizard wizard) {
		super(TITLE, DESCRIPTION, ResourceStrings.ConfigIbertWizard_SELECT_ADDITIONAL_OPTIONS_FOR_PCIE);
		this.wizard = wizard;
		String tip = "Select Device Port Type: ";
		devicePortCombo = new HComboBox(IbertWizard.DEVICE_ROLES, ResourceStrings.ConfigIbertWizard_SELECT_DEVICE_PORT_TYPE);
		devicePortCombo.putClientProperty("tip", tip);
		tip = "Select Link Speed: ";
		linkSpeedCombo = new HComboBox(IbertWizard.RATE_OPTIONS, ResourceStrings.ConfigIbertWizard_SELECT_LINK_SPEED);
		linkSpeedCombo.putClientProperty("tip", tip);
		devicePortCombo.setPreferredWidth(150);
		linkSpeedCombo.setPreferredWidth(150);
	}

	public JComponent createWizardContent() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));
		int row = 0;
		panel.createLabel(0, row++, devicePortCombo.getClientProperty("tip").toString(), devicePortCombo.getResource());
		panel.addVerticalGap(0, row++);
		panel.addComponent(0, row++, wizard.createComboPanel(devicePortCombo), false);
		panel.addVerticalGap(0, row++);
		panel.createLabel(0, row++, linkSpeedCombo.getClientProperty("tip").toString(), linkSpeedCombo.getResource());
		panel.addVerticalGap(0, row++);
		panel.addComponent(0, row++, wizard.createComboPanel(linkSpeedCombo), false);
		return panel;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Replaces the wizard's Next action each time the page sets up its buttons, so that Next
		// leads to the result page.
		wizard.setNextAction(new PcieNextAction(this, "Next >"));
	}
}
