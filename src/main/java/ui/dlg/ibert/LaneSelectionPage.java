package ui.dlg.ibert;

import java.awt.CardLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

/**
 * The class of the Lane Selection page (both PCIe {x1, x2, x4}, USB, SATA, DP,
 * GEM options).
 */
class LaneSelectionPage extends ResourceWizardPage {

	protected static final String TITLE = "Lane Selection";
	private static final String DESCRIPTION = "Select the lanes to use. PCIe always uses lane 0. x2 uses lane0 and lane1. x4 uses all lanes.";
	private static final String SATA_DESCRIPTION = "Select the lanes to use. SATA.0 can use lane 0 or 2. SATA.1 can use lane 1 or 3.";
	private static final String USB_DESCRIPTION = "Select the lanes to use. USB0 can use lane 0, 1, 2. USB1 can use lane 3.";
	private static final String DP_DESCRIPTION = "Select the lanes to use. DP.0 can use lane 1 or 3. DP.1 can use lane 0 or 2.";
	private static final String GEM_DESCRIPTION = "Select the lanes to use. GEM can be any of the lanes.";
	/**
	 * This instance is replaced in buildCards; showLaneCard uses the replacement that backs
	 * cardPanel.
	 */
	private CardLayout cardLayout = new CardLayout();
	private HPanel cardPanel;

	final IbertWizard wizard;

	// Protocol Lane Selection Components.

	HComboBox[] primaryLaneCombos;
	HComboBox[] secondaryLaneCombos;

	// Protocol Lane Selection Check Boxes.
	ResourceCheckBox sata0Check;
	ResourceCheckBox sata1Check;
	ResourceCheckBox usb0Check;
	ResourceCheckBox usb1Check;
	ResourceCheckBox dp0Check;
	ResourceCheckBox dp1Check;
	ResourceCheckBox gem0Check;
	ResourceCheckBox gem1Check;
	ResourceCheckBox gem2Check;
	ResourceCheckBox gem3Check;

	public LaneSelectionPage(IbertWizard wizard) {
		super(TITLE, DESCRIPTION, ResourceStrings.ConfigIbertWizard_SELECT_LANES_TO_USE_PCIE_ALWAYS);
		this.wizard = wizard;

		// buildCards must run first. initListeners reads the checkboxes and combos it creates,
		// which are null until then.
		buildCards();
		initListeners();
	}

	private void initListeners() {
		// Each checkbox group is passed with its protocol index: 1 SATA, 2 USB, 3 DP, 4 GEM. PCIe
		// has no checkboxes.
		ArrayList<Object> listOfCheckBoxes = new ArrayList<Object>();

		listOfCheckBoxes.add(sata0Check);
		listOfCheckBoxes.add(sata1Check);
		new LaneSelectionListener(wizard, this, listOfCheckBoxes, 1);

		listOfCheckBoxes = new ArrayList<Object>();
		listOfCheckBoxes.add(usb0Check);
		listOfCheckBoxes.add(usb1Check);
		new LaneSelectionListener(wizard, this, listOfCheckBoxes, 2);

		listOfCheckBoxes = new ArrayList<Object>();
		listOfCheckBoxes.add(dp0Check);
		listOfCheckBoxes.add(dp1Check);
		new LaneSelectionListener(wizard, this, listOfCheckBoxes, 3);

		listOfCheckBoxes = new ArrayList<Object>();
		listOfCheckBoxes.add(gem0Check);
		listOfCheckBoxes.add(gem1Check);
		listOfCheckBoxes.add(gem2Check);
		listOfCheckBoxes.add(gem3Check);
		new LaneSelectionListener(wizard, this, listOfCheckBoxes, 4);

		// Secondary lane combos exist only for SATA (index 1) and DP (index 3).

		for (HComboBox primaryLaneCombo : primaryLaneCombos) {
			primaryLaneCombo.addActionListener(new LaneComboListener(wizard, primaryLaneCombo, true));
		}
		// Only slots 1 and 3 hold a secondary combo. Slots 0 and 2 are null and must not be given
		// a listener.
		secondaryLaneCombos[1].addActionListener(new LaneComboListener(wizard, secondaryLaneCombos[1], false));
		secondaryLaneCombos[3].addActionListener(new LaneComboListener(wizard, secondaryLaneCombos[3], false));

	}

	private void buildCards() {
		// Primary and secondary lane combos, indexed from protocol id.
		primaryLaneCombos = new HComboBox[4];
		secondaryLaneCombos = new HComboBox[4];

		cardLayout = new CardLayout();
		cardPanel = new HPanel(cardLayout);
		// Card names must equal the wizard.protocol strings, because showLaneCard selects the card
		// by that value.
		cardPanel.add(createPciePanel(), "PCIe");
		cardPanel.add(createSataPanel(), "SATA");
		cardPanel.add(createUsbPanel(), "USB");
		cardPanel.add(createDpPanel(), "DP");
		cardPanel.add(createGemPanel(), "GEM");
	}

	/**
	 * Creates the WizardPage content panel used in this step with protocol-specific
	 * panels.
	 */
	public JComponent createWizardContent() {
		return cardPanel;
	}

	/**
	 * Adds the header and a gap, using two rows, and returns the next free row.
	 */
	private int addLaneHeader(GridPanel panel, int row) {
		String resource = "Select Lanes used: ";
		panel.createLabel(0, row++, resource, ResourceStrings.ConfigIbertWizard_SELECT_LANES_USED);
		panel.addVerticalGap(0, row++);
		return row;
	}

	/**
	 * Builds the PCIe lane selection card panel.
	 *
	 * @return the PCIe lane selection card panel
	 */
	private GridPanel createPciePanel() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

		// Add lane header

		int row = addLaneHeader(panel, 0);

		// PCIe will have only 1 lane combo: 1, 2 or 4 choices.

		String resource = "PCIE Lane Choices";
		// GtrConfigTask turns this combo's selected index into LANE0..LANE3 entries.
		primaryLaneCombos[0] = new HComboBox(IbertWizard.X_LANE_OPTIONS, ResourceStrings.ConfigIbertWizard_PCIE_LANE_CHOICES);
		primaryLaneCombos[0].setPreferredWidth(250);

		panel.addComponent(0, row, wizard.createComboPanel(primaryLaneCombos[0]), false);

		// No secondary lane combo required for pcie.

		secondaryLaneCombos[0] = null;

		return panel;
	}

	/**
	 * Builds the SATA lane selection card panel.
	 *
	 * @return the SATA lane selection card panel
	 */
	private GridPanel createSataPanel() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

		// Add lane header

		int row = addLaneHeader(panel, 0);

		// SATA.0 has only 1 combo box for SATA 0 protocol {Lane 0 to 2}.

		String resource = "SATA 0";
		sata0Check = panel.createCheckBox(0, row, "SATA.0", false, ResourceStrings.ConfigIbertWizard_SATA_0, true, false);

		resource = "Lane 0 to 2 choices";
		primaryLaneCombos[1] = new HComboBox(IbertWizard.LANES_0_2, ResourceStrings.ConfigIbertWizard_LANE_0_TO_2_CHOICES);
		primaryLaneCombos[1].setPreferredWidth(120);
		panel.addComponent(1, row++, primaryLaneCombos[1], false);

		// Add vertical gaps to separate 1st and 2nd sections.

		panel.addVerticalGap(0, row++);
		panel.addVerticalGap(0, row++);

		// SATA.1 has only 1 combo box for SATA 1 protocol {Lane 1 to 3}.

		resource = "SATA 1";
		sata1Check = panel.createCheckBox(0, row, "SATA.1", false, ResourceStrings.ConfigIbertWizard_SATA_1, true, false);
		resource = "Lane 1 to 3 choices";
		secondaryLaneCombos[1] = new HComboBox(IbertWizard.LANES_1_3, ResourceStrings.ConfigIbertWizard_LANE_1_TO_3_CHOICES);
		secondaryLaneCombos[1].setPreferredWidth(120);
		panel.addComponent(1, row++, secondaryLaneCombos[1], false);

		return panel;
	}

	/**
	 * Builds the USB lane selection card panel.
	 *
	 * @return the USB lane selection card panel
	 */
	private GridPanel createUsbPanel() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

		// Add lane header

		int row = addLaneHeader(panel, 0);

		// USB 0 will have 1 option: {lane 0 to 2}.

		usb0Check = panel.createCheckBox(0, row, "USB0", false, ResourceStrings.ConfigIbertWizard_USB_0, true, false);

		String resource = "Lane 0 to 2 choices";
		primaryLaneCombos[2] = new HComboBox(IbertWizard.LANES_0_TO_2, ResourceStrings.ConfigIbertWizard_LANE_0_TO_2_CHOICES);
		primaryLaneCombos[2].setPreferredWidth(120);
		panel.addComponent(1, row++, primaryLaneCombos[2], false);

		panel.addVerticalGap(0, row++);
		panel.addVerticalGap(0, row++);

		// USB 1 will have 1 option: {lane 3}.

		usb1Check = panel.createCheckBox(0, row, "USB1 (Lane 3)", false, ResourceStrings.ConfigIbertWizard_USB_1, true,
				false);
		// No secondary lane combo for USB.
		secondaryLaneCombos[2] = null;

		return panel;
	}

	/**
	 * Builds the DP lane selection card panel.
	 *
	 * @return the DP lane selection card panel
	 */
	private GridPanel createDpPanel() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

		// Add lane header

		int row = addLaneHeader(panel, 0);

		// DP 0 will have 1 combo box {Lane 1 to 3 choices}.

		String resource = "DP 0";
		dp0Check = panel.createCheckBox(0, row, "DP.0", false, ResourceStrings.ConfigIbertWizard_DP_0, true, false);
		resource = "Lane 1 to 3 choices";
		primaryLaneCombos[3] = new HComboBox(IbertWizard.LANES_1_3, ResourceStrings.ConfigIbertWizard_LANE_1_TO_3_CHOICES);
		primaryLaneCombos[3].setPreferredWidth(120);
		panel.addComponent(1, row++, primaryLaneCombos[3], false);

		panel.addVerticalGap(0, row++);
		panel.addVerticalGap(0, row++);

		// DP 1 will have 1 combo box {Lane 0 to 2 choices}.

		resource = "DP 1";
		dp1Check = panel.createCheckBox(0, row, "DP.1", false, ResourceStrings.ConfigIbertWizard_DP_1, true, false);
		resource = "Lane 0 to 2 choices";
		secondaryLaneCombos[3] = new HComboBox(IbertWizard.LANES_0_2, ResourceStrings.ConfigIbertWizard_LANE_0_TO_2_CHOICES);
		secondaryLaneCombos[3].setPreferredWidth(120);
		panel.addComponent(1, row++, secondaryLaneCombos[3], false);

		return panel;
	}

	/**
	 * Builds the GEM lane selection card panel.
	 *
	 * @return the GEM lane selection card panel
	 */
	private GridPanel createGemPanel() {
		GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

		// Add lane header

		int row = addLaneHeader(panel, 0);

		// Four check boxes Lane 0 to 3.

		gem0Check = panel.createCheckBox(0, row++, "GEM 0 (Lane 0)", false, ResourceStrings.ConfigIbertWizard_GEM_0, true, false);
		gem1Check = panel.createCheckBox(0, row++, "GEM 1 (Lane 1)", false, ResourceStrings.ConfigIbertWizard_GEM_1, true, false);
		gem2Check = panel.createCheckBox(0, row++, "GEM 2 (Lane 2)", false, ResourceStrings.ConfigIbertWizard_GEM_2, true, false);
		gem3Check = panel.createCheckBox(0, row, "GEM 3 (Lane 3)", false, ResourceStrings.ConfigIbertWizard_GEM_3, true, false);

		return panel;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// The Next action is replaced each time the buttons are set up, so leaving this page
		// always goes through LaneNextAction.
		wizard.setNextAction(new LaneNextAction(this, "Next >"));
		updateNextButton(wizard.protocolIndex);
	}

	/**
	 * Fires 3302 while the checkboxes are not built or no checkbox of the current protocol is
	 * selected, and 3301 otherwise. PCIe and unknown indexes always get 3301.
	 */
	private void updateNextButton(int protocolId) {
		switch (protocolId) {
		case 1: // SATA
			if (sata0Check == null || sata1Check == null || (!sata0Check.isSelected() && !sata1Check.isSelected()))
				fireButtonEvent(3302, "NEXT");
			else
				fireButtonEvent(3301, "NEXT");
			break;
		case 2: // USB
			if (usb0Check == null || usb1Check == null || (!usb0Check.isSelected() && !usb1Check.isSelected()))
				fireButtonEvent(3302, "NEXT");
			else
				fireButtonEvent(3301, "NEXT");
			break;
		case 3: // DP
			if (dp0Check == null || dp1Check == null || (!dp0Check.isSelected() && !dp1Check.isSelected()))
				fireButtonEvent(3302, "NEXT");
			else
				fireButtonEvent(3301, "NEXT");
			break;
		case 4:// GEM
			if (gem0Check == null || gem1Check == null || gem2Check == null || gem3Check == null || (!gem0Check.isSelected()
					&& !gem1Check.isSelected() && !gem2Check.isSelected() && !gem3Check.isSelected()))
				fireButtonEvent(3302, "NEXT");
			else
				fireButtonEvent(3301, "NEXT");
			break;
		default:
			fireButtonEvent(3301, "NEXT");
		}
	}

	/**
	 * Shows the card named by wizard.protocol and sets protocolIndex to match, which the other
	 * pages and GtrConfigTask switch on. An unmatched name leaves protocolIndex unchanged.
	 */
	final void showLaneCard() {
		cardLayout.show(cardPanel, wizard.protocol);
		if (wizard.protocol.equals("PCIe")) {
			setDescription(DESCRIPTION);
			wizard.protocolIndex = 0;
		} else if (wizard.protocol.equals("SATA")) {
			setDescription(SATA_DESCRIPTION);
			wizard.protocolIndex = 1;
		} else if (wizard.protocol.equals("USB")) {
			setDescription(USB_DESCRIPTION);
			wizard.protocolIndex = 2;
		} else if (wizard.protocol.equals("DP")) {
			setDescription(DP_DESCRIPTION);
			wizard.protocolIndex = 3;
		} else if (wizard.protocol.equals("GEM")) {
			setDescription(GEM_DESCRIPTION);
			wizard.protocolIndex = 4;
		}
	}
}
