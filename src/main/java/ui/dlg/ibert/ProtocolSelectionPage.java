/*
 * Builds the wizard page where the user picks one protocol from a fixed list and can tick a board
 * checkbox. initComponents runs in the constructor and creates the combo. It attaches a
 * ProtocolChangeListener that writes each choice into the shared wizard. createWizardContent later
 * lays out the combo, using the label text stored on it, and adds the checkbox, so isBoardSelected
 * works only after that layout has run. setupWizardButtons replaces the wizard's Next action with
 * a ProtocolSelectAction bound to this page.
 */
package ui.dlg.ibert;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.checkbox.CheckBoxPanel;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

class ProtocolSelectionPage extends ResourceWizardPage {

	private static final String TITLE = "Protocol Selection";
	private static final String DESCRIPTION = "Select the Protocol to use. Only one protocol can be used at a time. Rerun the Configure IBERT GTR Wizard to switch to another protocol for GTR with multiple protocols.";
	HComboBox protocolCombo;
	private ResourceCheckBox boardSelector;

	final IbertWizard wizard;

	public ProtocolSelectionPage(IbertWizard wizard) {
		super(TITLE, DESCRIPTION, ResourceStrings.ConfigIbertWizard_PROTOCOL_SELECTION);
		this.wizard = wizard;
		initComponents();
	}

	private void initComponents() {
		String protocol_select_tip = "Select Protocol: "; 
		// The order of entries matters: ProtocolChangeListener treats index 3 as DisplayPort.
		protocolCombo = new HComboBox(new String[] {"PCIe",
				"SATA", "USB", "DisplayPort", "GEM"}, 
				ResourceStrings.ConfigIbertWizard_SELECT_PROTOCOL);
		// The label text is kept on the combo and read back when the page content is built.
		protocolCombo.putClientProperty("tip", protocol_select_tip);
		protocolCombo.addActionListener(new ProtocolChangeListener(this));
		protocolCombo.setPreferredWidth(120);
	}

	public JComponent createWizardContent() {
		final JPanel inner = new JPanel(new BorderLayout());

		GridPanel gp = new GridPanel(true, new Insets(3, 3, 3, 3));
		int row = 0;
		gp.createLabel(0, row++, protocolCombo.getClientProperty("tip").toString(),
				protocolCombo.getResource());
		gp.addVerticalGap(0, row++);
		gp.addComponent(0, row++, wizard.createComboPanel(protocolCombo), false);
		gp.addVerticalGap(0, row++);

		inner.add(gp, BorderLayout.CENTER);

		final CheckBoxPanel cb = new CheckBoxPanel();
		boardSelector = cb.addCheckBox("ZCU102 board", false,
				ResourceStrings.ConfigIbertWizard_ZCU102_BOARD);
		inner.add(cb, BorderLayout.SOUTH);

		return inner;
	}
	
	public boolean isBoardSelected() {
		return boardSelector.isActivelySelected();
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.setNextAction(new ProtocolSelectAction(this, "Next >"));
	}
}
