/*
 * Summary wizard page that lists, from the shared IbertWizard state, the protocol, the optional
 * board and the lanes in use. Except for GEM, it also lists the refclk choices, and for PCIe it
 * adds port type and link speed. onPageShow rebuilds the whole list each time the page appears.
 * Each lane helper returns one bullet line or an empty string, and onPageShow skips the empty
 * ones.
 */
package ui.dlg.ibert;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.wizard.BaseWizardPage;

class SummaryPage2 extends BaseWizardPage {

	private static final String TITLE = "Configure IBERT GTR Summary";
	private static final String BULLET_PREFIX = "- ";

	final IbertWizard wizard;

	public SummaryPage2(IbertWizard wizard) {
		super(TITLE);
		this.wizard = wizard;
	}

	@Override
	protected void onPageShow() {
		// Clearing first stops labels from piling up when the user goes back and shows the page
		// again.
		clearContent();
		addTitleLabel(TITLE, ResourceStrings.ConfigIbertWizard_CONFIGURE_IBERT_GTR_SUMMARY);
		addGap();
		addLabel("Protocol Selection:", ResourceStrings.ConfigIbertWizard_PROTOCOL_SELECTION);
		String description = "";
		// Index 3 is shown under its full name instead of the short protocol string.
		if (wizard.protocolIndex == 3)
			addLabel(" - DisplayPort", (HResource) null);
		else
			addLabel(" - " + wizard.protocol, (HResource) null);
		addGap();

		if (wizard.lanePage.isBoardSelected()) {
			addLabel("Board: ", ResourceStrings.ConfigIbertWizard_BOARD);
			addLabel(" - ZCU102", (HResource) null);
			addGap();
		}

		String resource = "Lane Selection:";
		addLabel(resource, ResourceStrings.ConfigIbertWizard_LANE_SELECTION);
		resource = "First selected lane";
		String text = firstLaneText();
		// Each lane line is added only when its helper returned text that Strings.isValid accepts.
		// The helpers return "" for lanes that are not in use.
		if (Strings.isValid(text))
			addLabel(text, ResourceStrings.ConfigIbertWizard_FIRST_SELECTED_LANE);

		resource = "Second selected lane";
		text = secondLaneText();
		if (Strings.isValid(text))
			addLabel(text, ResourceStrings.ConfigIbertWizard_SECOND_SELECTED_LANE);

		resource = "Third selected lane";
		text = thirdLaneText();
		if (Strings.isValid(text))
			addLabel(text, ResourceStrings.ConfigIbertWizard_THIRD_SELECTED_LANE);

		resource = "Fourth selected lane";
		text = fourthLaneText();
		if (Strings.isValid(text))
			addLabel(text, ResourceStrings.ConfigIbertWizard_FOURTH_SELECTED_LANE);

		addGap();

		// GEM (index 4) has no refclk section, matching the command, which sends no refclk pairs
		// for it.
		if (wizard.protocolIndex != 4) {
			resource = "Refclk Source:";
			addLabel(resource, ResourceStrings.ConfigIbertWizard_REFCLK_SOURCE);
			if (wizard.protocolIndex == 2) { // USB
				// USB lists each selected port with its own source and frequency. Port 0 uses
				// refclkSelection and auxSelection, and port 1 uses secondaryRefclk and
				// clockFrequency.
				if (wizard.protocolPage.usb0Check.isSelected()) {
					resource = "Refclk with Frequency for USB 0";
					text = BULLET_PREFIX + "USB 0 : " + wizard.refclkSelection + " with Frequency "
							+ wizard.auxSelection;
					addLabel(text, ResourceStrings.ConfigIbertWizard_REFCLK_WITH_FREQUENCY_FOR_USB_0);
				}

				if (wizard.protocolPage.usb1Check.isSelected()) {
					resource = "Refclk with Frequency for USB 1";
					text = BULLET_PREFIX + "USB 1 : " + wizard.secondaryRefclk + " with Frequency "
							+ wizard.clockFrequency;
					addLabel(text, ResourceStrings.ConfigIbertWizard_REFCLK_WITH_FREQUENCY_FOR_USB_1);
				}
			} else {
				text = BULLET_PREFIX + wizard.refclkSelection;
				// Other protocols show a single source line, and the frequency is added only when
				// the wizard reports lane selection as enabled.
				if (wizard.isLaneSelectionEnabled())
					text += " with Frequency " + wizard.auxSelection;
				resource = "Refclk with/without frequency";
				addLabel(text, ResourceStrings.ConfigIbertWizard_REFCLK_WITH_WITHOUT_FREQUENCY);
			}

			addGap();
			
			// Port type and link speed appear only for PCIe. They are shown as the raw combo text,
			// not in the forms the command sends.
			if (wizard.protocolIndex == 0) {
				resource = "Device Port Type:";
				addLabel(resource, ResourceStrings.ConfigIbertWizard_DEVICE_PORT_TYPE);
				text = (BULLET_PREFIX + wizard.ratePage.devicePortCombo.getSelectedValue());
				addLabel(text, (HResource) null);
				addGap();
				resource = "Link Speed:";
				addLabel(resource, ResourceStrings.ConfigIbertWizard_LINK_SPEED);
				text = (BULLET_PREFIX + wizard.ratePage.linkSpeedCombo.getSelectedValue());
				addLabel(text, (HResource) null);
				addGap();
			}
		}
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		fireButtonEvent(3301, "FINISH");
	}

	private String firstLaneText() {
		String text = "";
		// PCIe always shows its lane string. The other protocols show a line only when their first
		// port's check box is selected, and GEM uses a fixed lane name.
		switch (wizard.protocolIndex) { // PCIe, SATA, USB (USB0), DP, GEM
		case 0: // PCIe
			text = BULLET_PREFIX + wizard.primaryLanes;
			break;
		case 1: // SATA
			if (wizard.protocolPage.sata0Check.isSelected())
				text = BULLET_PREFIX + "SATA 0 : " + wizard.primaryLanes;
			break;
		case 2: // USB
			if (wizard.protocolPage.usb0Check.isSelected())
				text = BULLET_PREFIX + "USB 0 : " + wizard.primaryLanes;
			break;
		case 3: // DP
			if (wizard.protocolPage.dp0Check.isSelected())
				text = BULLET_PREFIX + "DP 0 : " + wizard.primaryLanes;
			break;
		case 4: // GEM
			if (wizard.protocolPage.gem0Check.isSelected())
				text = BULLET_PREFIX + "GEM 0 : Lane 0";
			break;
		}
		return text;
	}

	private String secondLaneText() {
		// PCIe has no case here, so its second line stays empty and is skipped.
		String text = "";
		switch (wizard.protocolIndex) { // PCIe, SATA, USB (USB0), DP, GEM
		case 1: // SATA
			if (wizard.protocolPage.sata1Check.isSelected())
				text = BULLET_PREFIX + "SATA 1 : " + wizard.secondaryLanes;
			break;
		case 2: // USB
			if (wizard.protocolPage.usb1Check.isSelected())
				text = BULLET_PREFIX + "USB 1 : " + wizard.secondaryLanes;
			break;
		case 3: // DP
			if (wizard.protocolPage.dp1Check.isSelected())
				text = BULLET_PREFIX + "DP 1 : " + wizard.secondaryLanes;
			break;
		case 4: // GEM
			if (wizard.protocolPage.gem1Check.isSelected())
				text = BULLET_PREFIX + "GEM 1 : Lane 1";
			break;
		}
		return text;
	}

	private String thirdLaneText() {
		String text = "";
		// Only GEM has a third and fourth lane, so for any other protocol this returns an empty
		// string.
		if (wizard.protocolPage.gem2Check.isSelected() && wizard.protocolIndex == 4)
			text = BULLET_PREFIX + "GEM 2 : Lane 2";
		return text;
	}

	private String fourthLaneText() {
		String text = "";
		if (wizard.protocolPage.gem3Check.isSelected() && wizard.protocolIndex == 4)
			text = BULLET_PREFIX + "GEM 3 : Lane 3";
		return text;
	}
}
