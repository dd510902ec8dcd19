/*
 * Builds a dialog that assembles a new probe for one ILA core from bits of existing probes and
 * constant values, then runs a create_hw_probe Tcl command. The ILA combo is preset from the
 * current selection, and the name field starts with a name that is unique on that ILA's device.
 * Changing the ILA can clear table rows, and leaving the name field refreshes the bits table. On
 * OK, pending cell edits are committed, and the name, bus range and width are checked against the
 * table before the command is built from the table's bit map and range label.
 */
package ui.views.hardware;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.DebugProbeBit;
import ui.data.chipscope.ProbeSourceType;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PlanAheadTab2;

/**
 * Shares nameField, lastName, bitsTable and msbFirst with listener and row classes in this
 * package, which read these fields directly.
 */
public class CreateUserProbeDialog extends AbstractInfoDialog {
	/* column id's for the internal model */
	public static final int COLUMN_BIT	 	= 0;
	public static final int COLUMN_NET	 	= 1;
	public static final int COLUMN_VALUE	= 2;

	private static final int COLUMN_COUNT	= 3;

	private static  String titleText = "Create User Defined Probe";

	PlanAheadTab2 parent;
	HComboBox	ilaCombo;
	ResourceTextField	nameField; // Text name

	/**
	 * Read by ProbeBusRow: when true a multi-bit row's range counts down from its start bit,
	 * otherwise it counts up.
	 */
	boolean msbFirst = true;
	private Project m_project;
	Point	location = null;
 
	Dimension size = null;

	ProbeBitsDialog	bitsTable;
	ProbeBitTableModel bitsModel;
	ProbeBitTable valueTable;

	/**
	 * Last name text seen by NameFocusListener, so the bits table refreshes only when the name has
	 * actually changed.
	 */
	String  lastName = "";

	public CreateUserProbeDialog(PlanAheadTab2  parent) {
		super(parent.getMainWindow(), titleText);
		this.parent = parent;
		this.m_project = parent.getProject();
		createPanels();
		getContentPane().setPreferredSize(SwingUtils.scaleSize(650, 500));
	}

	@Override
	protected String getInfoText() {
		return "Create a user defined probe by selecting existing probes or constants.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreateUserDefinedProbeDialog_CREATE_USER_DEFINED_PROBE_BY_SELECTING;
	}

	@SuppressWarnings("boxing")
	@Override
	protected Component createActionContent() {
		String ilaName = "";
		int gridY = 0;

		GridPanel panel = getGridPanel();

		// If a probe is selected, then identify the ILA to which
		// the probe belongs. Use that ILA in the ILA combo-box below.
		//
		for(Selectable s: (List<Selectable>) parent.getSelection().getSelectionList()) {
			// The first item that yields an ILA name ends the loop: items that resolve to no ILA
			// reach continue, and the break is reached only after ilaName is set.
			if (s instanceof DebugProbe) {
				DebugProbe p = (DebugProbe) s;

				// Skip user probes...
				if (p.getSource().equals(ProbeSourceType.USER)) {
					continue;
				}

				DeviceOptions ila = LabTools.findHwIla(p);
				if (ila == null) continue;
				ilaName = ila.getName();
			} else if (s instanceof DebugProbeBit) {
				DebugProbeBit b = (DebugProbeBit) s;
				DebugProbe p = b.getProbe();

				// Skip user probes...
				if (p.getSource().equals(ProbeSourceType.USER)) {
					continue;
				}

				DeviceOptions ila = LabTools.findHwIla(p);
				if (ila == null) continue;
				ilaName = ila.getName();

			} else if (s instanceof DeviceOptions) {
				ilaName = s.getName();
			} else {
				continue;
			}

			break;
		}

		// Lists every hardware ILA name; gridY is incremented so the name field goes on the next
		// grid row.
		ilaCombo = panel.createComboBox(0, gridY++, "ILA Core:", 
				ResourceStrings.CreateUserDefinedProbeDialog_ILA_CORE,
				LabTools.getHwIlaNames().iterator(), false, false);

		if (!ilaName.isEmpty()) {
			ilaCombo.setSelectedItem(ilaName);
		}

		// Registered after the preset selection, so that preset never reaches onIlaChanged.
		ilaCombo.addActionListener(new IlaChangeListener(this));

		// The default name is made unique on the device of the selected ILA, so the combo must
		// hold an ILA that findHwIlaByName resolves.
		String n = parent.getDebugProbeManager().uniqueProbeName("user_probe", 
				LabTools.findHwIlaByName(ilaCombo.getSelectedValue()).getDevice().getDeviceName());
		nameField = panel.createTextField(0, gridY, "New Probe Name:", n,
				ResourceStrings.CreateUserDefinedProbeDialog_NEW_PROBE_NAME, 
				true, true);
		nameField.addFocusListener(new NameFocusListener(this));

		JPanel pp = new JPanel(new BorderLayout());
		pp.add(panel, BorderLayout.NORTH);

		bitsTable = new ProbeBitsDialog(this);
		bitsTable.sizeAllColumns();

		if (bitsModel.getTotalWidth() > 0) {
			valueTable.sizeAllColumns();
		}
		pp.add(bitsTable, BorderLayout.CENTER);
		// Bits are updated before syncNameWithBusRange so the appended range label reflects the
		// current total width.
		bitsModel.updateBits();
		syncNameWithBusRange();
		return pp;
	}

	/**
	 * Only the first signal's ILA is compared, while the prompt counts every signal row. OK
	 * removes all signal rows; Cancel selects the first signal's ILA again, and if that selection
	 * fires this handler again the ILA now matches, so no second prompt appears.
	 */
	final void onIlaChanged() {
		DeviceOptions newIla = LabTools.findHwIlaByName(ilaCombo.getSelectedValue());
		int nprobes = bitsModel.countSignalRows();
		DebugProbe probe = bitsModel.getFirstSignal();

		if (nprobes > 0 && 
				newIla != null && 
				!newIla.equals(LabTools.findHwIla(probe))) 
		{
			String message = "";

			if (nprobes > 1) {
				message += "There are '" + nprobes + "' items in the list below that does not belong to the selected ILA. OK to remove these probes?";
			} else {
				message += "'" + probe.getDisplayName() + "' does not belong to the selected ILA. OK to remove it?";
			}
			int option = MessageDialogs.showOptionsDialog(
					this, message,
					"Remove Invalid Probes",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (option == JOptionPane.OK_OPTION) {
				bitsModel.removeSignalRows();
			} else {
				DeviceOptions ilaNm = LabTools.findHwIla(probe);
				
				if (ilaNm != null) {
					ilaCombo.setSelectedItem(ilaNm.getName());
				}
			}
		}
	}

	@SuppressWarnings("null")
	@Override
	public void onOK() {
		// Stop any active cell editing before validating the input.
		if (valueTable.getCellEditor() != null)
			valueTable.getCellEditor().stopCellEditing();

		// On failure nothing below runs, so no command is issued.
		if (!validateInput()) return;
		super.onOK();

		String newProbeName = nameField.getText().trim(); 
		String ilaName = ilaCombo.getSelectedValue();

		// A name that already holds '[' is sent unchanged; only a bracket-free name for a probe
		// wider than one bit gets the model's range label.
		if ((bitsModel.getTotalWidth() > 1) && ( !newProbeName.contains("[")) ) { 
			newProbeName += bitsModel.getRangeLabel(); 
		}

		// Produces create_hw_probe -map {bits} name [get_hw_ilas ilaName] and runs it through the
		// shared Tcl command processor.
		String cmd = "create_hw_probe -map {" + bitsModel.getBitsLabel() + "} " 
		+ newProbeName + " [get_hw_ilas " + ilaName + "]";	

		CommandsProcessor.sharedInstance().execTclCommand(cmd); 
	}

	/**
	 * Any text from the first '[' onward is dropped (unless '[' is the first character), then the
	 * range label is appended when the width exceeds one; for example 'user_probe[3:0]' with a
	 * one-bit table becomes 'user_probe'.
	 */
	final void syncNameWithBusRange() {
		String probNm = nameField.getText().trim();

		if (probNm.indexOf("[") > 0) {
			probNm = probNm.substring( 0, probNm.indexOf('[') );
		}

		if ( bitsModel.getTotalWidth() > 1 ) {
			String s = bitsModel.getRangeLabel();

			nameField.setText(probNm + s); 
		} else {
			nameField.setText(probNm); // Remove the bus
		}
	}

	/**
	 * The checks run in order and stop at the first failure with a warning: the table must hold
	 * bits, the trimmed name must pass Strings.isValid, a bracketed name must give a bus range
	 * whose width equals the table width, and the base name before '[' must not already name a
	 * probe on the ILA's device.
	 */
	private boolean validateInput() {
		if (bitsModel.getTotalWidth() == 0) {
			MessageDialogs.showTypedMessage(this,
					"Please add probe bits for the new probe.",
					"Empty Probe Bits", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String nm = nameField.getText().trim();

		if (!Strings.isValid(nm)) {
			MessageDialogs.showTypedMessage(this,
					"Please enter a valid name for the new probe.",
					"Invalid Probe Name", JOptionPane.WARNING_MESSAGE);
			return false;

		}

		String netName = nm;
		int bitsize = nm.indexOf('['); 
		if (bitsize > 0) {  // ON A BUS
			// Get the bus name only.
			netName = nm.substring(0, nm.indexOf('['));

			// Check that the bit number matches the spec.
			int i_msb = getBusMsb();
			int i_lsb = getBusLsb();

			if (i_msb == -1 || i_lsb == -1) {
				MessageDialogs.showTypedMessage(
						this,
						"'" + nm + "' : Invalid bus range. " +
						"Please enter a valid bus range for the new probe.",
						"Invalid Bus Range", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			// Width is |lsb - msb| + 1 in either order, e.g. 'd[4:1]' and 'd[1:4]' both give 4.
			int bw = (i_lsb - i_msb);
			if (bw < 0) bw *= -1;
			bw += 1;

			if (bw != bitsModel.getTotalWidth()) {
				MessageDialogs.showTypedMessage(this,
						"The specified bus width '" + bw +
						"' does not match the total probe bits '" +
						bitsModel.getTotalWidth() + "' in the table.",
						"Invalid Bus Width", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		LabDevice  d = LabTools.findHwIlaByName(ilaCombo.getSelectedValue()).getDevice();

		if (parent.getDebugProbeManager().probeExists(netName, d.getDeviceName())) {
			MessageDialogs.showTypedMessage(this,
					"Found an existing probe named '" + netName +
					"'. Please specify a different name.",
					"Invalid Probe Name", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Uses the first '[', ':' and ']' in the name; the bus form needs '[' after the first
	 * character and ':' at least two places past it. When the lsb text is exactly "0", the table
	 * width minus one is returned in place of the written msb, e.g. 8 bits give 7. An unparseable
	 * msb or a non-bus name falls back to the table's highest bit when it has rows, otherwise -1.
	 */
	final int getBusMsb() {
		int i = -1;
		int i_msb = -1;

		if (nameField == null) {
			return i_msb;
		}

		String raw = nameField.getText();
		i = raw.indexOf("[");

		int  idx_last_colon = raw.indexOf(":");
		int  idx_last_bkt   = raw.indexOf("]");

		boolean bus = (i > 0 && 
				idx_last_colon > 0 &&
				idx_last_bkt > 0 &&
				idx_last_colon > i+1);

		if (bus) {
			String smsb = raw.substring(i+1, idx_last_colon );
			String slsb = raw.substring(idx_last_colon+1, idx_last_bkt);
			try {
				if (slsb.equals("0")) 
					return bitsModel.getTotalWidth() - 1;
				else 
					i_msb = Integer.parseInt(smsb);
			} catch (NumberFormatException npe) {
			}
		}

		if (i_msb == -1 && 
				bitsModel != null && bitsModel.getRowCount() > 0) {
			i_msb = bitsModel.getMaxBit();
		}
		return i_msb;
	}

	/**
	 * Parses the text between the first ':' and the first ']' under the same bus-form test as
	 * getBusMsb, so 'bus[7:0]' gives 0. A non-bus name such as 'd[7]' or unparseable text gives
	 * -1, which validateInput reports as an invalid range.
	 */
	final int getBusLsb() {
		int i_lsb = -1;

		if (nameField == null) { 
			return -1; 
		}

		String raw = nameField.getText();

		int  idx_colon  = raw.indexOf(":");
		int  idx_last_bkt = raw.indexOf("]");
		int  idx_last_lbkt = raw.indexOf("[");
		boolean bus = (idx_last_lbkt > 0 &&
				idx_colon > 0 && 
				idx_last_bkt > 0 &&
				idx_colon > idx_last_lbkt+1);
		if (bus) {
			String slsb = raw.substring(idx_colon+1, idx_last_bkt);
			try {
				i_lsb = Integer.parseInt(slsb);
			} catch (NumberFormatException npe) {
			}
		}
		return i_lsb;
	}
}
