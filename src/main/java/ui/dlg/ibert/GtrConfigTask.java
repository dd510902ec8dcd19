/*
 * Builds a single Tcl command that configures the device's GTR transceivers from the choices
 * stored in the shared IbertWizard, runs it as a background task, and then refreshes the device.
 * buildTclCommand adds the board and protocol pairs, then the pairs for the chosen protocol. The
 * small helpers each turn one selection into quoted key/value pairs that end in a space, so they
 * can simply be concatenated.
 */
package ui.dlg.ibert;

import ui.CommandsProcessor;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class GtrConfigTask extends BackgroundTask {
	private static final String QUOTE = "\"";
	private static final String ENABLED = " \"ENABLED\" ";
	private static final String REFCLKSRC0_KEY = "\"REFCLKSRC0\" ";
	private static final String REFCLKSRC1_KEY = "\"REFCLKSRC1\" ";
	private static final String REFCLKFREQ0_KEY = "\"REFCLKFREQ0\" ";
	private static final String REFCLKFREQ1_KEY = "\"REFCLKFREQ1\" ";
	private static final String PORT_TYPE_KEY = "\"PORT_TYPE\" ";
	private static final String LINK_SPEED_KEY = "\"LINK_SPEED\" ";

	final IbertWizard wizard;

	public GtrConfigTask(IbertWizard wizard) {
		super();
		this.wizard = wizard;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.CONFIG_IBERT_GTR.getCaption();
	}

	@Override
	public String getTaskInitialMessage() {
		return "Configure the device GTRs...";
	}

	/**
	 * Upper-cases the lane title and strips its spaces, so "Lane 2" yields "LANE2" "ENABLED" with
	 * a trailing space.
	 */
	private String laneEnabledEntry(String laneTitle) {
		return QUOTE + laneTitle.toUpperCase().replaceAll(" ", "") + QUOTE + ENABLED;
	}

	private String refclk0Args() {
		// PCIe (index 0) leaves out the frequency key. For other protocols the " MHz" suffix is
		// stripped, so "100 MHz" becomes "100".
		String args = REFCLKSRC0_KEY + QUOTE + wizard.refclkSelection.toUpperCase() + QUOTE + " ";
		if (wizard.protocolIndex != 0)
			args += REFCLKFREQ0_KEY + QUOTE + wizard.auxSelection.replace(" MHz", "") + QUOTE + " ";
		return args;
	}

	private String refclk1Args() {
		// Used only when USB1 is selected. It pairs the secondary refclk source with
		// clockFrequency, stripping " MHz" the same way.
		return REFCLKSRC1_KEY + QUOTE + wizard.secondaryRefclk.toUpperCase() + QUOTE + " " + REFCLKFREQ1_KEY + QUOTE
				+ wizard.clockFrequency.replace(" MHz", "") + QUOTE + " ";
	}

	private String portTypeArgs() {
		return PORT_TYPE_KEY + QUOTE
				+ wizard.ratePage.devicePortCombo.getSelectedValue().replace(" ", "_").toUpperCase() + QUOTE + " ";
	}

	private String linkSpeedArgs() {
		// Keeps only the text before the first space of the selected speed, so "A B" gives "A".
		// The selected value is expected to contain a space.
		return LINK_SPEED_KEY 
				+ QUOTE + wizard.ratePage.linkSpeedCombo.getSelectedValue()
						.substring(0, wizard.ratePage.linkSpeedCombo.getSelectedValue().indexOf(' '))
				+ QUOTE + " ";
	}

	private String buildTclCommand() {
		String tclCmd;

		String post = "[lindex [get_hw_devices " + wizard.ibertConfig.getName() + "] 0]";
		// The dict opens with the optional board pair and the protocol. Protocol-specific pairs
		// follow, and the list is closed after the switch.
		tclCmd = "config_hw_sio_gts -dict [list " 
		+ boardArgs() 
		+ "\"PROTOCOL\" " + QUOTE + wizard.protocol.toUpperCase() + QUOTE + " ";

		switch (wizard.protocolIndex) {
		case 0: // PCIe
			// The PCIe lane combo index maps 0, 1 and 2 to one, two or four consecutive lanes
			// starting at LANE0. Any other index adds no lane pairs.
			switch (wizard.protocolPage.primaryLaneCombos[0].getSelectedIndex()) {
			case 0: // x1
				tclCmd += "\"LANE0\" \"ENABLED\" ";
				break;
			case 1: // x2
				tclCmd += "\"LANE0\" \"ENABLED\" " 
						+ "\"LANE1\" \"ENABLED\" ";
				break;
			case 2: // x4
				tclCmd += "\"LANE0\" \"ENABLED\" " 
						+ "\"LANE1\" \"ENABLED\" "
						+ "\"LANE2\" \"ENABLED\" " 
						+ "\"LANE3\" \"ENABLED\" ";
				break;
			}
			tclCmd += refclk0Args();
			tclCmd += portTypeArgs();
			tclCmd += linkSpeedArgs();
			break;
		case 1: // SATA
			if (wizard.protocolPage.sata0Check.isSelected())
				tclCmd += laneEnabledEntry(wizard.primaryLanes);
			if (wizard.protocolPage.sata1Check.isSelected())
				tclCmd += laneEnabledEntry(wizard.secondaryLanes);
			tclCmd += refclk0Args();
			break;
		case 2: // USB (USB0)
			boolean usb0Enabled = wizard.protocolPage.usb0Check.isSelected();
			if (usb0Enabled)
				tclCmd += laneEnabledEntry(wizard.primaryLanes);

			boolean usb1Enabled = wizard.protocolPage.usb1Check.isSelected();
			if (usb1Enabled)
				tclCmd += laneEnabledEntry(wizard.secondaryLanes);

			// Refclk pairs come after the lanes, and each selected USB port adds only its own
			// clock pair.
			if (usb0Enabled)
				tclCmd += refclk0Args();
			if (usb1Enabled)
				tclCmd += refclk1Args();
			break;
		case 3: // DP
			if (wizard.protocolPage.dp0Check.isSelected())
				tclCmd += laneEnabledEntry(wizard.primaryLanes);
			if (wizard.protocolPage.dp1Check.isSelected())
				tclCmd += laneEnabledEntry(wizard.secondaryLanes);
			tclCmd += refclk0Args();
			break;
		case 4: // GEM
			// GEM enables fixed lanes straight from its check boxes and sends no refclk pairs.
			if (wizard.protocolPage.gem0Check.isSelected())
				tclCmd += "\"LANE0\" \"ENABLED\" ";
			if (wizard.protocolPage.gem1Check.isSelected())
				tclCmd += "\"LANE1\" \"ENABLED\" ";
			if (wizard.protocolPage.gem2Check.isSelected())
				tclCmd += "\"LANE2\" \"ENABLED\" ";
			if (wizard.protocolPage.gem3Check.isSelected())
				tclCmd += "\"LANE3\" \"ENABLED\" ";
			break;
		}
		tclCmd += "] " + post;
		return tclCmd;
	}

	@Override
	public void runTask() {
		CommandsProcessor.getTaskStatus().setCancelable(false);
		CommandsProcessor.sharedInstance().execTclCommand(buildTclCommand());
	}

	@Override
	public void endTask(int taskStatus) {
		super.endTask(taskStatus);
		// Runs after the base task ends and ignores taskStatus, so the device is refreshed whether
		// or not the configuration succeeded.
		CommandsProcessor.sharedInstance()
				.execTclCommand("refresh_hw_device [lindex [get_hw_devices " + wizard.ibertConfig.getName() + "] 0]");
	}
	
	public String boardArgs() {
		// Returns an empty string when no board is selected, so the dict then has no BOARD key.
		String tclCmd = "";
		if (wizard.lanePage.isBoardSelected()) {
			tclCmd += "\"BOARD\" " + QUOTE + "ZCU102" + QUOTE + " ";
		}
		return tclCmd;
	}
}
