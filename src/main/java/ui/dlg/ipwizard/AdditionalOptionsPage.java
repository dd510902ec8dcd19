/*
 * Builds the wizard page that offers three generation options: drivers, the AXI4 VIP simulation
 * demo design and the debug hardware demo design. The constructor makes each option as a row
 * holding a checkbox, checked by default, and a "more info" link. Each link's listener shows a
 * matching info panel in a popup. The three rows are then stacked in contentPanel, which the
 * wizard shows as the page content. When the wizard buttons are set up, Next is bound to a
 * ShowDesignPageAction for this page.
 */
package ui.dlg.ipwizard;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;

class AdditionalOptionsPage extends ResourceWizardPage {
	private static final String TITLE = "Additional Create Peripheral Options";
	private static final String DESCRIPTION = "Select additional options to be generated during creation";

	/**
	 * Holds the three option rows stacked by layoutRows; the same instance is returned as the page
	 * content every time.
	 */
	private HPanel contentPanel = new HPanel(new MigLayout(""));
	/**
	 * Public so other wizard classes can read the selections and switch each box between enabled
	 * and disabled.
	 */
	public JCheckBox generateDriversBox, axi4VipBox, debugHwBox;
	public HPanel axi4VipRow, driversRow, debugRow;

	/**
	 * These panels are never added to contentPanel; each is shown only inside a popup opened by
	 * the matching more-info listener.
	 */
	public final HPanel driversInfoPanel, vipInfoPanel, debugInfoPanel;

	public HyperlinkButton vipMoreInfoButton, driversMoreInfoButton, debugMoreInfoButton;

	final CreatePackageIpWizard wizard;

	AdditionalOptionsPage(CreatePackageIpWizard wizard) {
		super(TITLE, DESCRIPTION, ((ui.resource.PaResourceKeys) null).NewIpWizard_SELECT_ADDITIONAL_OPTIONS_TOBE_GENERATED);
		this.wizard = wizard;

		HStyledLabel infoLabel;
		String str;

		// Five non-breaking spaces start every HTML line of the info labels as an indent, because
		// plain spaces would collapse when rendered as HTML.
		String intendWhiteSpaces = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";

		/* Create the checkboxes with required info labels */
		generateDriversBox = new ResourceCheckBox("Generate Drivers (Only for AXI4 Full/Lite Slave interfaces)", true, ((ui.resource.PaResourceKeys) null).NewIpWizard_GENERATE_DRIVERS);

		str = "Create software driver files which contain address offset of software addressable registers in the generated peripheral, as well as some common masks and simple register access macros or utility functions. The software driver self test example file contains self test example code to test various hardware features of your peripheral.";
		// The text is split into lines with explicit br tags, and each line is indented again with
		// the same prefix.
		infoLabel = new HStyledLabel("<html>" + intendWhiteSpaces + "Create software driver files which contain address offset of software addressable registers in the generated<br>"
				+ intendWhiteSpaces + "peripheral, as well as some common masks and simple register access macros or utility functions. The software<br>" + intendWhiteSpaces
				+ "driver self test example file contains self test example code to test various hardware features of your peripheral.</html>",
				((ui.resource.PaResourceKeys) null).NewIpWizard_CREATE_SOFTWARE_DRIVER_FILES_WHICH_CONTAIN);

		infoLabel.setLineWrap(true);
		infoLabel.setShowTooltip(true);
		driversInfoPanel = new HPanel(new MigLayout("fill"));
		driversInfoPanel.setOpaque(true);
		driversInfoPanel.add(infoLabel);
		// Margin and border are removed so the link sits close beside its checkbox.
		driversMoreInfoButton = new HyperlinkButton("more info", ((ui.resource.PaResourceKeys) null).NewIpWizard_MORE_INFO);
		driversMoreInfoButton.setIconTextGap(0);
		driversMoreInfoButton.setMargin(null);
		driversMoreInfoButton.setBorder(null);
		// Zero insets keep the row's contents aligned with the other rows in contentPanel.
		driversRow = new HPanel(new MigLayout("ins 0"));
		driversRow.add(generateDriversBox);
		driversRow.add(driversMoreInfoButton);
		// The listener gets this page so it can pass driversRow to the popup and reach
		// driversInfoPanel as the popup content.
		driversMoreInfoButton.addActionListener(new DriversInfoListener2(this, wizard));

		axi4VipBox = new ResourceCheckBox("Generate AXI4 VIP Simulation IP Integrator demonstration design (Not supported for Stream interfaces yet)", true,
				((ui.resource.PaResourceKeys) null).NewIpWizard_GENERATE_AXI4_VIP_SIMULATION_IP_INTEGRATOR);
		str = "Create Tcl script to generate IP Integrator based IP Integrator demonstration design and VIP testbench to exercise the read and write transactions of the IP. Note: The AXI4 VIP requires the availability of an AXI4 VIP license feature. Simulation will error out if the license is not available. Ensure that you have this feature available when you select this setting. If you do not have access to the license feature contact your nearest Acme sales office on purchasing this feature.";
		infoLabel = new HStyledLabel("<html>"
				+ intendWhiteSpaces
				+ "Create Tcl script to generate IP Integrator based IP Integrator demonstration design and VIP testbench to exercise the read and<br>"
				+ intendWhiteSpaces
				+ "write transactions of the IP.<br>"
				+ intendWhiteSpaces
				+ "<b>Note:</b><br>"
				+ intendWhiteSpaces
				+ "The AXI4 VIP requires the availability of an AXI4 VIP license feature. Simulation will error out if the license<br>"
				+ intendWhiteSpaces
				+ "is not available. Ensure that you have this feature available when you select this setting. If you do not have<br>"
				+ intendWhiteSpaces + "access to the license feature contact your nearest Acme sales office on purchasing this feature.</html>",
				((ui.resource.PaResourceKeys) null).NewIpWizard_CREATE_TCL_SCRIPT_TO_GENERATE_IP_INTEGRATOR);

		infoLabel.setLineWrap(true);
		infoLabel.setShowTooltip(true);
		vipInfoPanel = new HPanel(new MigLayout("fill"));
		vipInfoPanel.setOpaque(false);
		vipInfoPanel.add(infoLabel);
		vipMoreInfoButton = new HyperlinkButton("more info", ((ui.resource.PaResourceKeys) null).NewIpWizard_MORE_INFO);
		vipMoreInfoButton.setIconTextGap(0);
		vipMoreInfoButton.setMargin(null);
		vipMoreInfoButton.setBorder(null);
		axi4VipRow = new HPanel(new MigLayout("ins 0"));
		axi4VipRow.add(axi4VipBox);
		axi4VipRow.add(vipMoreInfoButton);
		vipMoreInfoButton.addActionListener(new VipInfoListener(this, wizard));

		debugHwBox = new ResourceCheckBox("Generate AXI4 Debug Hardware IP Integrator demonstration design (Not supported for Stream interfaces yet)", true,
				((ui.resource.PaResourceKeys) null).NewIpWizard_GENERATE_AXI4_DEBUG_HARDWARE_IP_INTEGRATOR);
		str = "Create Tcl script to generate IP Integrator based Debug Hardware IP Integrator demonstration design and Hardware Tcl to exercise read/write transaction of the IP";
		infoLabel = new HStyledLabel("<html>" + intendWhiteSpaces + "Create Tcl script to generate IP Integrator based Debug Hardware IP Integrator demonstration design and Hardware Tcl to exercise<br>" + intendWhiteSpaces + "read/write transaction of the IP</html>", ((ui.resource.PaResourceKeys) null).NewIpWizard_CREATE_TCL_SCRIPT_TO_GENERATE_IP_INTEGRATOR_BASED);

		infoLabel.setLineWrap(true);
		infoLabel.setShowTooltip(true);
		debugInfoPanel = new HPanel(new MigLayout("fill"));
		debugInfoPanel.setOpaque(false);
		debugInfoPanel.add(infoLabel);

		debugMoreInfoButton = new HyperlinkButton("more info", ((ui.resource.PaResourceKeys) null).NewIpWizard_MORE_INFO);
		debugMoreInfoButton.setIconTextGap(0);
		debugMoreInfoButton.setMargin(null);
		debugMoreInfoButton.setBorder(null);
		debugRow = new HPanel(new MigLayout("ins 0"));
		debugRow.add(debugHwBox);
		debugRow.add(debugMoreInfoButton);
		debugMoreInfoButton.addActionListener(new DebugInfoListener(this, wizard));
		// Runs last because it adds the three rows, which must already be built.
		layoutRows();
	}

	public void layoutRows() {
		// The wrap constraint ends the MigLayout row after each entry, so the options appear one
		// per line in this order.
		contentPanel.add(driversRow, "wrap");
		contentPanel.add(axi4VipRow, "wrap");
		contentPanel.add(debugRow, "wrap");
	}

	/**
	 * Create the content component.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createWizardContent() {
		return contentPanel;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Runs after super so that the Next action set here is the one left in place; Next then
		// runs ShowDesignPageAction for this page.
		wizard.setNextAction(new ShowDesignPageAction(this, "Next >"));
	}
}
