package ui.dlg.ibert;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.labtools.DeviceFileInfo;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;

/**
 * This class is to verify the device with a dialog which allows user to select a bitstream file
 * and a mask file.
 */
public class VerifyDeviceDialog extends BaseDialog {
	private CardLayout cardLayout;

	private JPanel cardPanel;

	private HComboBox deviceCombo;

	private ViewContext2 view;

	/**
	 * Replaced by setup with the constructor argument, or the view's selection when that is null,
	 * again by createActionContent only while it is still null, and by the device combo.
	 */
	LabDevice selectedDevice = null;

	// Contains all the devices
	private HashMap devicesByName;

	FileChooserField bitstreamField;

	FileChooserField maskField;

	String bitstreamPath = "";

	String maskPath = "";

	String bitstreamDirectory = "";

	/**
	 * Constructor.
	 * 
	 * @param view
	 */
	public VerifyDeviceDialog(ViewContext2 view, LabDevice selectedDevice) {
		// The constructor dereferences selectedDevice for the dialog context, so a null device
		// fails here even though setup could fall back to the view's selection.
		super(view.getTopLevelFrame(), selectedDevice.getTarget(), ActionCommand.VERIFY_DEVICE
				.getShortName(true));
		this.setup(view, selectedDevice);

	}

	/**
	 * devicesByName must be filled before init, because createDeviceCombo reads its size while the
	 * content is built.
	 */
	protected void setup(ViewContext2 view, LabDevice selectedDevice) {
		this.view = view;
		this.selectedDevice = selectedDevice != null ? selectedDevice : LabTools
				.getSelectedDevice(this.view);
		this.devicesByName = new HashMap();
		Iterator iterator = LabTools.getDevices(false).iterator();
		while (iterator.hasNext()) {
			LabDevice device = (LabDevice) iterator.next();
			String key = device.getName();
			devicesByName.put(key, device);
		}

		init();
		configureButtons();
		Dimension size = this.getPreferredSize();
		// Width is at least 600 and height at least 200; otherwise 20 pixels are added to the
		// preferred height, so 180 becomes 200 and 300 becomes 320.
		this.setPreferredSize(new Dimension(Math.max(size.width, 600), Math.max(200, size.height + 20)));

	}

	private void configureButtons() {
		m_okButton.setText("Verify", PaResourceKeysTtoZ.VerifyDeviceDialog_VERIFY);
		ArrayList buttons = new ArrayList(2); // OK/Cancel buttons
		buttons.add(m_okButton);
		buttons.add(m_cancelButton);
		processReplyButtonsPreferredSize(buttons);
	}

	@Override
	protected String getInfoText() {
		return "Select a bitstream file and a mask file to verify a device.";
	}

	@Override
	protected HResource getInfoResource() {
		return PaResourceKeysTtoZ.VerifyDeviceDialog_SELECT_BITSTREAM_FILE_AND_MASK_FILE;
	}

	private void createDeviceCombo() {
		
		// The combo exists only with two or more distinct device names; with one or none
		// deviceCombo stays null.
		if (devicesByName.size() > 1) {
			String key = "Select a device to be verified";
			this.deviceCombo = new DeviceComboBox(this, "Device", 
					LabTools.getDevices(false).iterator(),
					PaResourceKeysTtoZ.VerifyDeviceDialog_SELECT_DEVICE_TOBE_VERIFIED);
			deviceCombo.addActionListener(new DeviceSelectionListener(this));
		} else {
			deviceCombo = null;
		}
	}

	@Override
	protected Component createInfoContent() {
		createDeviceCombo();

		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);

		// One card per device, keyed by its name, so showCard and the combo can switch by name;
		// devices sharing a name share one card.
		Iterator iterator = LabTools.getDevices(false).iterator();
		while (iterator.hasNext()) {
			LabDevice device = (LabDevice) iterator.next();
			HResourceUtils.ms_tipUseCaption = "Select a bitstream programming file and an associated mask file to verify your hardware device.";
			HTextPanel panel = new HTextPanel("Select a bitstream programming file "
					+ "and an associated mask file to verify your hardware device.\n",
					PaResourceKeysTtoZ.VerifyDeviceDialog_SELECT_BITSTREAM_PROGRAMMING_FILE);
			cardPanel.add(panel, device.getName());
		}

		// Needs a card named after selectedDevice; with no matching card CardLayout leaves the
		// first card shown.
		cardLayout.show(cardPanel, selectedDevice.getName());

		return cardPanel;
	}

	final void showCard(String name) {
		cardLayout.show(cardPanel, name);
	}

	/**
	 * Returns the bitstream path recorded for the selected device.
	 * 
	 * @return the bitstream path, or an empty string if there is none
	 */
	private String getDefaultBitstreamPath() {
		String bitstreamFile = "";
		if (selectedDevice != null) {
			DeviceFileInfo info = selectedDevice.getHwBitstream();
			if (info != null) {
				bitstreamFile = info.getFileName();
			}
		}
		return bitstreamFile;
	}

	/**
	 * Returns the mask path recorded for the selected device.
	 * 
	 * @return the mask path, or an empty string if there is none
	 */
	private String getDefaultMaskPath() {
		String maskFile = "";
		if (selectedDevice != null) {
			DeviceFileInfo info = selectedDevice.getHwBitstream();
			if (info != null) {
				maskFile = info.getMaskFile();
			}
		}
		return maskFile;
	}

	@Override
	protected Component createActionContent() {
		JPanel panel = getJPanel();

		// ------------------------------------------------------------------------------
		// build a grid for entry of bitstream file and mask file
		// ------------------------------------------------------------------------------
		GridPanel grid = new GridPanel(true, new Insets(3, 3, 3, 3));
		int rowIndex = 0;
		String bitstreamFile = "";
		String maskFile = "";

		// update bitstream file path from selected device node when the device has bitstream
		if (selectedDevice == null)
			selectedDevice = LabTools.getSelectedDevice(view);
		if (selectedDevice != null && selectedDevice.hasHwBitstream()) {
			bitstreamFile = getDefaultBitstreamPath();
			maskFile = getDefaultMaskPath();
			// No mask file recorded: take the mask file from the bitstream file directory
			// when there is exactly one
			if (Strings.isEmpty(maskFile)) {
				// The bitstream field is not created yet when this first runs, so the lookup may
				// fail, and the failure is swallowed to give an empty list.
				ArrayList<String> maskFileList = listMaskFilesInBitstreamDirectory();
				if (maskFileList != null && maskFileList.size() == 1) {
					maskFile = maskFileList.get(0);
				}
			}
		}

		// choose the bit stream file to verify the selected device
		String title = "Specify Bitstream file";
		bitstreamField = new FileChooserField(this, title, bitstreamFile, "Bitstream Files",
				false, PaResourceKeysTtoZ.VerifyDeviceDialog_SPECIFY_BITSTREAM_FILE, HFileView
						.getBitstreamExtensions());
		bitstreamField.setPath(bitstreamFile);

		String caption = "Bitstream file:";
		JLabel label = grid.createLabel(0, rowIndex, caption,
				PaResourceKeysTtoZ.VerifyDeviceDialog_BITSTREAM_FILE, 
				bitstreamField.getTextComponent(), null);
		label.setDisplayedMnemonic('A');
		grid.addComponent(1, rowIndex++, bitstreamField, true);

		// choose the bit stream mask file to verify the selected device
		title = "Specify mask file";
		maskField = new FileChooserField(this, title, maskFile, "Mask Files", false,
				PaResourceKeysTtoZ.VerifyDeviceDialog_SPECIFY_MASK_FILE, HFileView
						.getMaskExtensions());
		maskField.setPath(maskFile);

		caption = "Mask file:";
		String tip = "Mask File";
		label = grid.createLabel(0, rowIndex, caption, 
				PaResourceKeysTtoZ.VerifyDeviceDialog_MASK_FILE, 
				maskField.getTextComponent(), null);
		label.setDisplayedMnemonic('k');
		grid.addComponent(1, rowIndex++, maskField, true);

		panel.add(grid);

		// Listeners are bound only after both fields exist, because their handlers read both.
		bindFileField(bitstreamField, true);
		bindFileField(maskField, false);

		return panel;
	}
	
	/**
	 * Closes the dialog only when both file names are given.
	 * 
	 * @see ui.dlg.ibert.BaseDialog#onOK()
	 */
	@Override
	public void onOK() {
		bitstreamPath = bitstreamField.getFileName();
		maskPath = maskField.getFileName();
		
		// Only null blocks closing; an empty file name still lets the dialog close.
		if (null!=bitstreamPath && null!= maskPath)
			super.onOK();
	}

	//
	// Getter methods for instance variables:
	//

	/**
	 * @return Selected device
	 */
	public LabDevice getSelectedDevice() {
		return selectedDevice;
	}

	/**
	 * @return Path of the bitstream file in the bitstream choosing field
	 */
	public String getBitstreamPath() {
		return bitstreamPath;
	}

	/**
	 * @return Path of the mask file in the current choosing field
	 */
	public String getMaskPath() {
		return maskPath;
	}

	/**
	 * Returns bare names of .msk files, not full paths, in the bitstream file's directory, and
	 * only when the bitstream exists with a known bitstream extension. As a side effect it records
	 * bitstreamDirectory, which the listeners and offerMaskFile then read.
	 */
	final ArrayList listMaskFilesInBitstreamDirectory() {
		ArrayList maskFileCandidates = new ArrayList();
		try {
			File bitstream = new File(bitstreamField.getResolvedText());
			String[] bitstreamExtensions;
			if (bitstream.exists()) {
				String ext = HFileUtils.getExtension(bitstream);
				bitstreamExtensions = HFileView.getBitstreamExtensions();
				for (String bitstreamExt : bitstreamExtensions) {
					// The extension is matched case-insensitively, so BIT matches bit.
					if (ext.equalsIgnoreCase(bitstreamExt)) {						
						bitstreamDirectory = HFileUtils.getParentPath(bitstreamField.getResolvedText());
						File maskDir = new File(bitstreamDirectory);
						
						if (!maskDir.isDirectory())
							return maskFileCandidates;

						// keep only the mask files
						String[] dirList =	maskDir.list();
						for (String dir : dirList) {
							ext = HFileUtils.getExtension(dir);
							// Any exception, including a null from list on an unreadable
							// directory, ends the scan and returns what was collected.
							if (ext.equalsIgnoreCase("msk"))
								maskFileCandidates.add(dir);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			// ignored, the candidates found so far are returned
		}
		return maskFileCandidates;
	}

	/**
	 * Runs on the EDT after the current event. The prompt only appears with more than one
	 * candidate, and its text names only the first one.
	 */
	final void offerMaskFile(final ArrayList maskFileCandidates) {
		if (null == maskFileCandidates || maskFileCandidates.size() == 0)
			return;
		
		SwingUtilities.invokeLater(() -> {
			String confirmationBuf = "";
			int noneIdx = 0;
			int confirmationOption = JOptionPane.YES_NO_OPTION;

			String[] confirmationText = { "Set Mask File", "Cancel" };

			confirmationBuf = "A mask file, " + maskFileCandidates.get(0)
			+ " exists \nin the same location of bitstream file."
			+ "\nWould you like to set it as mask file?\n";

			if (maskFileCandidates.size() > 1) {
				if (MessageDialogs.showOptionDialog(this, confirmationBuf, "Set Mask File",
						confirmationOption, JOptionPane.INFORMATION_MESSAGE, confirmationText,
						noneIdx) == JOptionPane.YES_OPTION) {

					//clean up the old mask file path
					maskField.getTextComponent().setText("");

					//starts the search in the bitstream file directory
					maskField.setInitialDirectory(bitstreamDirectory);
					// A yes answer clears the mask path and opens the file browser in the
					// bitstream directory so the user can pick among the candidates.
					maskField.getBrowseButton().doClick();
				}
			}
		});
	}

	/**
	 * Returns an empty string unless the mask field text ends in .msk (case-insensitive), so a
	 * mask without that extension never matches bitstreamDirectory.
	 */
	final String getMaskDirectory() {
		String maskFile = maskField.getResolvedText();
		String maskDir = "";
		
		if (Strings.isValid(maskFile) && maskFile.toLowerCase().endsWith(".msk"))
			maskDir = HFileUtils.getParentPath(maskFile);
		
		return maskDir;	
	}

	private void bindFileField(FileChooserField field, final boolean isBitstream) {
		if (null == field)
			return;

		field.getTextComponent().addKeyListener(new BitstreamKeyListener(this, isBitstream));
		field.setChangeListener(new FileChooserChangeListener(this, isBitstream));
	}
}
