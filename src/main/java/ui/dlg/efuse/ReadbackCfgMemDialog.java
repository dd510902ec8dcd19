/*
 * Modal OK/Cancel dialog that collects the settings for reading back a configuration memory: pin
 * termination, RS pins, an all-or-partial hex address range, and an output file with its format
 * and an overwrite flag. The constructor decides which memory and device to use, then configure
 * prepares the RS pin list and finishes with the base dialog's init. Afterwards refreshControls
 * relies on the pin-state combo, the All checkbox and the range fields already existing. Listeners
 * in the same package act on fileChooser, fileFormatCombo and updateRangeEnabled. onOK closes the
 * dialog only after validateInputs passes, and callers then read the results through the public
 * getters.
 */
package ui.dlg.efuse;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.FormattedField;
import ui.views.ViewContext2;

/**
 * Dialog for configuring the configuration memory readback.
 */
@SuppressWarnings("serial")
public class ReadbackCfgMemDialog extends BaseDialog {
	private static final int GRID_GAP = 3;
	/**
	 * Device whose target the dialog is bound to; it comes from the selected memory's handle,
	 * otherwise from the current device, otherwise from the primary device.
	 */
	protected LabDevice device = null;
	/**
	 * Part description of memPart; it decides whether the pin-state and RS pin options apply and
	 * supplies the compatible RS pins.
	 */
	protected CfgMemPart cfgMemObject = null;
	/**
	 * Hardware configuration memory to read back; it supplies the stored pin termination and RS
	 * pin defaults and judges whether an address range is valid.
	 */
	protected CfgMemDevice memPart = null;
	protected ViewContext2 viewContext;
	private boolean initialized;

	// Pin State
	private HComboBox pinStateCombo;
	/**
	 * Display values for the pin-state combo; getPinState returns them lowercased, for example
	 * 'pull-up'.
	 */
	private static final String[] pullOptions = { "Pull-none", "Pull-up", "Pull-down" };

	// RS Pin
	private HComboBox rsPinCombo;
	/**
	 * Null when the part does not support readback; when null or empty, the RS pin combo is hidden
	 * and getRsPin returns an empty string.
	 */
	private StringVector rsPins;

	// Offset and Address range
	// All range check box
	private ResourceCheckBox allRangeCheckBox;
	private FormattedField offsetField;
	private FormattedField datacountField;
	/**
	 * Both masks hold seven hex digits, so each field spans 0000000 to FFFFFFF.
	 */
	private MaskFormatter offsetFormatter;
	private MaskFormatter datacountFormatter;

	// File output
	FileChooserField fileChooser;
	private String outputFileName;
	private JLabel filenameLabel;
	HComboBox fileFormatCombo;
	/**
	 * Format names; lowercased, they become the file extension used by FileExtensionListener and
	 * ReadbackFileChooser.
	 */
	private static final String[] fileFormats = { "MCS", "BIN" };
	private ResourceCheckBox forceOverwriteCheckBox;

	public ReadbackCfgMemDialog(ViewContext2 viewContext) {
		super(viewContext.getTopLevelFrame(), null, ActionCommand.READBACK_CONFIG_MEMORY.getShortName(true), DialogOption.OK_CANCEL_OPTION);
		this.viewContext = viewContext;
		// A memory selected in the view takes priority; otherwise the current device, then the
		// primary device, is used along with its hardware configuration memory.
		memPart = LabTools.getSelectedConfigMemory(this.viewContext);
		if (memPart != null) {
			device = memPart.getDeviceHandle();
		} else {
			device = LabTools.getCurrentDevice();
			if (device == null) {
				device = LabTools.getPrimaryDevice();
			}
			memPart = device.getHwCfgMem();
		}
		// cfgMemObject must be set before configure, which asks it whether readback is supported.
		cfgMemObject = memPart.getCfgMemPart();
		configure(this.viewContext, device);

		// Runs once the controls exist, to apply the stored pin state and the initial enabled
		// state of the range fields.
		refreshControls();
	}

	protected void configure(ViewContext2 viewContext, LabDevice device) {
		this.viewContext = viewContext;
		// A null device falls back to the primary device, overriding whatever the constructor
		// passed in.
		this.device = device != null ? device : LabTools.getPrimaryDevice();

		setItem(this.device.getTarget());
		// RS pins are offered only when readback is supported; otherwise createActionContent
		// builds the RS pin combo hidden.
		if (cfgMemObject.isReadbackSupported()) {
			rsPins = cfgMemObject.getCompatibleRsPins();
		} else {
			rsPins = null;
		}

		SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(550.0F));
		init();
	}

	@Override
	protected String getInfoText() {
		return "Readback either all or a select range of addresses from the current configuration memory object.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.ReadbackCfgMemDialog_READBACK_EITHER_ALL_OR_SELECT_RANGE;
	}

	/**
	 * Creates a hex mask with the given number of digits, padded with '0'.
	 */
	private MaskFormatter createMaskFormatter(int bits) {
		// Prepends 'bits' H characters, each accepting one hex digit; for example, 7 gives
		// 'HHHHHHH'. The '0' placeholder fills positions the user has not typed.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bits; i++) {
			sb.insert(0, 'H');
		}
		MaskFormatter formatter = new MaskFormatter();
		try {
			// If setMask throws, the formatter is still returned, but without a mask.
			formatter.setMask(sb.toString());
			formatter.setPlaceholderCharacter('0');
		} catch (ParseException e) {
			// ignored
		}
		return formatter;
	}

	private void syncPinState() {
		// Skipped when the part has neither readback support nor pin states, the same condition
		// under which the combo is hidden.
		if (!cfgMemObject.isReadbackSupported() && !cfgMemObject.hasPinStates()) {
			return;
		}

		final String stateName = memPart.getProgramUnusedPinTermination();
		if (!Strings.isEmpty(stateName)) {
			char c = stateName.charAt(0);
			String tag = stateName;
			// A stored value such as 'pull-up' is capitalised to 'Pull-up' so that it equals a
			// pullOptions entry and setSelectedItem can match it.
			if (Character.isLowerCase(c)) {
				tag = String.valueOf(Character.toUpperCase(c)) + stateName.substring(1);
			}
			pinStateCombo.setSelectedItem(tag);
		}

	}

	@Override
	protected Component createActionContent() {
		JPanel cPanel = getJPanel();

		GridPanel gridPanel = new GridPanel(false, new Insets(GRID_GAP, GRID_GAP, GRID_GAP, GRID_GAP));
		int row = 0;

		// syncPinState has to follow this line because it writes into this combo.
		pinStateCombo = gridPanel.createStringComboBox(0, row++, "State of non-config mem I/O pins: ", ResourceStrings2.ReadbackCfgMemDialog_STATE_OF_NON_CONFIG_MEM_IO_PINS, pullOptions, false, false);
		syncPinState();

		final boolean canShow = cfgMemObject.hasPinStates() || cfgMemObject.isReadbackSupported();
		pinStateCombo.setVisible(canShow);
		// The label is hidden together with the combo so that no orphan caption remains.
		pinStateCombo.getLabelComponent().setVisible(canShow);

		// Without compatible RS pins the combo is still created, empty and hidden, so rsPinCombo
		// is never left unassigned.
		if (rsPins == null || rsPins.isEmpty()) {
			rsPinCombo = gridPanel.createComboBox(0, row++, "RS Pins: ", ResourceStrings2.ReadbackCfgMemDialog_RS_PINS, null, false, false);
			rsPinCombo.setVisible(false);
			rsPinCombo.getLabelComponent().setVisible(false);
		} else {
			rsPinCombo = gridPanel.createComboBox(0, row++, "RS Pins: ", ResourceStrings2.ReadbackCfgMemDialog_RS_PINS, rsPins.iterator(), false, false);
			// Preselects the RS pins stored on the memory, when there are any.
			final String rsPin = memPart.getProgramRsPins();
			if (!Strings.isEmpty(rsPin)) {
				rsPinCombo.setSelectedItem(rsPin);
			}
		}

		GridPanel agGrid = new GridPanel(true, new Insets(GRID_GAP, GRID_GAP, GRID_GAP, GRID_GAP));

		// Stacks the option rows, the address panel and the output panel vertically.
		agGrid.addComponent(0, 0, gridPanel, false);
		agGrid.addComponent(0, 1, createAddressPanel(), true);
		agGrid.addComponent(0, 2, createOutputPanel(), true);

		cPanel.add(agGrid);
		return cPanel;
	}

	private JPanel createAddressPanel() {
		GridPanel gridPanel = new GridPanel(true, new Insets(GRID_GAP, GRID_GAP, GRID_GAP, GRID_GAP));
		gridPanel.setBorder(new TitledBorder2("Address"));

		int row = 0;
		String text, tip;

		tip = "Choose all range or specify offset and datacount";
		allRangeCheckBox = gridPanel.createCheckBox(0, row, "All", true, ResourceStrings2.ReadbackCfgMemDialog_CHOOSE_ALL_RANGE_OR_SPECIFY_OFFSET, true, false);
		// Each toggle re-applies updateRangeEnabled through ReadbackRangeListener.
		allRangeCheckBox.addActionListener(new ReadbackRangeListener(this));

		gridPanel.addGap(1, row++);

		text = "Offset";
		offsetField = new FormattedField("", ResourceStrings2.ReadbackCfgMemDialog_OFFSET);
		offsetFormatter = createMaskFormatter(7);
		// Installing the mask restricts the field to hex digits in the seven-position pattern.
		offsetFormatter.install(offsetField);
		gridPanel.createLabel(0, row, text + ": ", ResourceStrings2.ReadbackCfgMemDialog_OFFSET);
		gridPanel.addComponent(1, row++, offsetField, false);

		text = "Datacount";
		datacountField = new FormattedField("", (HResource) null);
		datacountFormatter = createMaskFormatter(7);
		datacountFormatter.install(datacountField);
		gridPanel.createLabel(0, row, text + ": ", ResourceStrings2.ReadbackCfgMemDialog_DATACOUNT);
		gridPanel.addComponent(1, row++, datacountField, false);

		return gridPanel;
	}

	private JPanel createOutputPanel() {
		GridPanel gridPanel = new GridPanel(true, new Insets(GRID_GAP, GRID_GAP, GRID_GAP, GRID_GAP));
		int row = 0;
		String text, tip;

		gridPanel.setBorder(new TitledBorder2("Output File"));

		text = "Filename";
		tip = "Specify readback output filename";
		// The dialog is passed both as the chooser's owner and as its parent component; the
		// chooser reads fileFormatCombo whenever it appends a default extension.
		fileChooser = new ReadbackFileChooser(this, this, tip, outputFileName, text, true, ResourceStrings2.ReadbackCfgMemDialog_SPECIFY_READBACK_OUTPUT_FILENAME, HFileView.getVdpExtensions());
		filenameLabel = gridPanel.createLabel(0, row, text + ": ", ResourceStrings2.ReadbackCfgMemDialog_FILENAME, fileChooser.getTextComponent(), null);
		gridPanel.addComponent(1, row++, fileChooser, true);

		final String[] fileFormats = ReadbackCfgMemDialog.fileFormats;

		text = "File Format";
		fileFormatCombo = gridPanel.createStringComboBox(0, row++, text + ": ", ResourceStrings2.ReadbackCfgMemDialog_FILE_FORMAT, fileFormats, false, false);

		// Add listener
		fileFormatCombo.addActionListener(new FileExtensionListener(this));

		text = "Force Overwrite";
		forceOverwriteCheckBox = gridPanel.createCheckBox(0, row++, text, true, ResourceStrings2.ReadbackCfgMemDialog_FORCE_OVERWRITE, true, false);

		// Copies only the initial state of the force-overwrite box into the file-chooser session
		// flag; onCancel resets the flag to false.
		FileChooserDialogs.setSessionActive(forceOverwriteCheckBox.isSelected());

		return gridPanel;

	}

	private void refreshControls() {
		syncPinState();

		// Repeats the visibility rule from createActionContent so the pin-state row matches the
		// part.
		final boolean canShow = cfgMemObject.hasPinStates() || cfgMemObject.isReadbackSupported();
		pinStateCombo.setVisible(canShow);
		pinStateCombo.getLabelComponent().setVisible(canShow);
		updateRangeEnabled();
	}

	/**
	 * Offset and datacount are editable only while All is unchecked; refreshControls and
	 * ReadbackRangeListener both call this.
	 */
	final void updateRangeEnabled() {
		final boolean enable = !allRangeCheckBox.isSelected();
		offsetField.setEnabled(enable);
		datacountField.setEnabled(enable);
	}

	/**
	 * Checks that a file name is given, that it may be written and that its
	 * location is writable.
	 */
	private boolean validateFilename(String filename) {

		// check for a blank name first
		if (!Strings.isValid(filename)) {
			MessageDialogs.showMessage(this, "Please specify a bin or mcs file name", "Invalid Config Memory Readback File Name", JOptionPane.ERROR_MESSAGE);
			return false;

		} else {
			// check filename is overwritable
			try {
				// checkOverwrite returns true after it has already shown its own message, so
				// validation stops here.
				if (checkOverwrite(filename)) {
					return false;
				}

				// Check location writable
				Path path = Paths.get(filename);
				// Files.isWritable is false for a file that does not exist yet, so a new output
				// name gets a second check through HFileUtils.isWritable.
				if (Files.isWritable(path)) {
					return true;
				} else if (HFileUtils.isWritable(filename)) {
					return true;
				} else {
					MessageDialogs.showMessage(this, "Directory is not writable. Please choose another location.", "Directory Not Writable", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (Exception e) {
				MessageDialogs.showMessage(this, "Invalid filename. Please choose another filename.", "Invalid Filename", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
	}

	private boolean checkOverwrite(String filename) {
		// Returns true only when overwrite is off and the file already exists, after telling the
		// user.
		if (forceOverwriteCheckBox.isSelected()) {
			return false;
		} else if ((new File(filename)).exists()) {
			MessageDialogs.showMessage(this, "The readback file exists, please select \'Force Overwrite\' or replace a valid filename that no such a file exists", "Readback file exists", JOptionPane.INFORMATION_MESSAGE);
			return true;
		}
		return false;
	}

	public String getOutputFileName() {
		return fileChooser.getPathText(false);
	}

	@Override
	public void onCancel() {
		// Clears the session flag set in createOutputPanel before the base cancel runs.
		FileChooserDialogs.setSessionActive(false);
		super.onCancel();
	}

	@Override
	public void onOK() {
		// The dialog stays open when a check fails; each check shows its own message.
		if (validateInputs()) {
			super.onOK();
		}
	}

	private boolean validateInputs() {
		// validateAddressRange returns true on error, so a true result blocks OK before the file
		// name is checked.
		if (validateAddressRange()) {
			return false;
		}

		return validateFilename(getOutputFileName());
	}

	/**
	 * With All selected the range is not checked. Otherwise both texts are prefixed with 0x; for
	 * example, fields '0000100' and '0000040' are checked as '0x0000100' and '0x0000040'.
	 */
	private boolean validateAddressRange() {
		if (allRangeCheckBox.isSelected()) {
			return false;
		}

		if (memPart.isValidReadbackRange(getOffsetHex(), getDatacountHex())) {
			return false;
		} else {
			MessageDialogs.showMessage(this, "Please make sure values of offset address and datacount are valid.", "Invalid Readback Address Range", JOptionPane.ERROR_MESSAGE);
		}

		return true;
	}

	public LabDevice getDevice() {
		return device;
	}

	public CfgMemPart getCfgMemObject() {
		return cfgMemObject;
	}

	public String getPinState() {
		// Returns null when pin state does not apply or the combo was never built; otherwise
		// returns the lowercased option, such as 'pull-none'.
		if (cfgMemObject.isReadbackSupported() || cfgMemObject.hasPinStates()) {
			if (pinStateCombo != null) {
				return pinStateCombo.getSelectedValue().toLowerCase();
			}
		}

		return null;
	}

	public String getFileFormat() {
		// Returns the display name, 'MCS' or 'BIN', without lowercasing it.
		return (String) fileFormatCombo.getSelectedItem();
	}

	public String getRsPin() {
		// Returns an empty string when no RS pins were offered, matching the hidden combo.
		if (rsPins == null || rsPins.isEmpty()) {
			return "";
		} else {
			return (String) rsPinCombo.getSelectedItem();
		}
	}

	public boolean isForceOverwrite() {
		return forceOverwriteCheckBox.isSelected();
	}

	public boolean isAllRange() {
		return allRangeCheckBox.isSelected();
	}

	public String getOffsetHex() {
		// Returns an empty string for the full range; otherwise the masked text with its leading
		// zeros kept, for example '0x0001000'.
		if (allRangeCheckBox.isSelected()) {
			return "";
		}

		return "0x" + offsetField.getText();
	}

	public String getDatacountHex() {
		if (allRangeCheckBox.isSelected()) {
			return "";
		}

		return "0x" + datacountField.getText();
	}

}
