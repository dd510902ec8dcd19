package ui.dlg.ibert;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;
import ui.views.targetactions.ProgramDeviceCommand;

/**
 * Allows selection of the target hardware device and the bitstream
 * programming file(s) to be downloaded.
 */
public class ProgramFpgaDialog extends BaseDialog {

    /**
     * Debug probes file search extension.
     */
    static String debugProbesExtension = HFileView.getDebugProbesExtensions()[0];

    /**
     * Card layout reference.
     */
    private CardLayout cardLayout;

    /**
     * Card panel reference.
     */
    private JPanel cardPanel;

    /**
     * Device selection combo box.
     */
    private HComboBox deviceCombo;

    private ViewContext2 view;

    /**
     * Currently selected device.
     */
    LabDevice selectedDevice = null;

    /**
     * Map of devices keyed by name.
     */
    private HashMap devicesByName;

    /**
     * Bitstream programming file field widget.
     */
    FileChooserField bitstreamChooser;

    /**
     * Debug probes file field widget.
     */
    FileChooserField probesChooser;

    /**
     * This is set when no hardware container was used before. It keeps the container combo
     * disabled and the container radio unselected.
     */
    private boolean noContainerSource = false;

    /**
     * Combo box listing available hw containers.
     */
    private ReportObjectComboBox containerCombo;

    /**
     * Bitstream file path.
     */
    String bitstreamPath = "";

    /**
     * Probes file path.
     */
    String probesPath = "";

    /**
     * Directory of the bitstream file.
     */
    String containerDir = "";

    /**
     * End-Of-Startup check box.
     */
    private ResourceCheckBox eosCheckBox;

    /**
     * Radio button selecting the files from the hardware container.
     */
    private ResourceRadioButton useContainerRadio;

    /**
     * Constructs a new instance with settings from the project.
     * 
     * @param view
     *            the view context
     * @param device
     *            the currently active device
     */
    public ProgramFpgaDialog(ViewContext2 view, LabDevice device) {
        // device must be non-null here, because getTarget is called on it before setup's null
        // fallback.
        super(view.getTopLevelFrame(), device.getTarget(), ActionCommand.PROGRAM_FPGA
                .getShortName(true));

        setup(view, device);
    }

    /**
     * Performs setup preceding component population.
     * 
     * @param view
     */
    protected void setup(ViewContext2 view, LabDevice device) {
        this.view = view;
        // A null device falls back to the active device.
        selectedDevice = device != null ? device : LabTools.getActiveDevice(this.view);
        devicesByName = new HashMap();
        // Devices are keyed by name. A later device with a duplicate name replaces the earlier
        // one.
        for (LabDevice device2 : (ArrayList<LabDevice>) LabTools.getCurrentDevices()) {
            String name = device2.getName();
            devicesByName.put(name, device2);
        }
        init();
        configureButtons();
        SwingUtils.setPreferredWidth(getContentPane(), 600);
    }

    /**
     * Sets the OK button text and equalizes the reply button sizes.
     */
    private void configureButtons() {
        m_okButton
                .setText("Program", PAResourceKey2.ProgramFpgaDialog_PROGRAM);
        // Both reply buttons are given the same preferred size.
        ArrayList buttons = new ArrayList(2);
        buttons.add(m_okButton);
        buttons.add(m_cancelButton);
        processReplyButtonsPreferredSize(buttons);
    }

    /**
     * Implements {@link BaseDialog#getInfoText()}.
     */
    @Override
    protected String getInfoText() {
        return "Select a bitstream file to be programmed.";
    }

    /**
     * Implements {@link BaseDialog#getInfoResource()}.
     */
    @Override
    protected HResource getInfoResource() {
        return PAResourceKey2.ProgramFpgaDialog_SELECT_BITSTREAM_FILE_TOBE_PROGRAMMED;
    }

    /**
     * Creates the device selection combo box.
     */
    private void createDeviceSelector() {
        // The selector exists only when there is more than one device. Otherwise deviceCombo stays
        // null.
        if (devicesByName.size() > 1) {
            String name = "Device";
            String tip = "Select a device to be programmed";
            deviceCombo = new DeviceComboBox2(this, name, LabTools.getCurrentDevices()
                    .iterator(), PAResourceKey2.ProgramFpgaDialog_SELECT_DEVICE_TOBE_PROGRAMMED);
            deviceCombo.addActionListener(new DeviceSelectionListener2(this));
        }
        else {
            deviceCombo = null;
        }
    }

    /**
     * Implements {@link BaseDialog#createInfoContent()}.
     */
    @Override
    protected Component createInfoContent() {
        createDeviceSelector();

        // There is one card per device, keyed by device name; showCard uses the same key.
        cardPanel = new JPanel(cardLayout = new CardLayout());

        cardPanel.setLayout(cardLayout);

        for (LabDevice device2 : (ArrayList<LabDevice>) LabTools.getCurrentDevices()) {
            // This sets a shared static caption before each panel is built. The value stays in
            // place for later readers of that field.
            HResourceUtils.ms_tipUseCaption = "Select a bitstream programming file and download it to your hardware device.  You can optionally select a debug probes file that corresponds to the debug cores contained in the bitstream programming file.";
            HTextPanel panel = new HTextPanel(
                    "Select a bitstream programming file and download it to your hardware device.  You can optionally select a debug probes file that corresponds to the debug cores contained in the bitstream programming file.\n",
                    PAResourceKey2.ProgramFpgaDialog_SELECT_BITSTREAM_PROGRAMMING_FILE);
            cardPanel.add(panel, device2.getName());
        }
        // selectedDevice must be non-null. CardLayout ignores a name that matches no card.
        cardLayout.show(cardPanel, selectedDevice.getName());

        return cardPanel;
    }

    /**
     * Causes the target card layout panel to be displayed.
     * 
     * @param deviceName
     */
    final void showCard(String deviceName) {
        cardLayout.show(cardPanel, deviceName);
    }

    /**
     * Implements {@link BaseDialog#createActionContent()}.
     */
    @Override
    protected Component createActionContent() {
        // Container mode needs all three: standalone lab-tools mode, the HWX flow enabled, and
        // hardware containers in the project.
        if (HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableHwxFlow()
                && view.getProject().hasHardwareContainers()) {
            return createContainerContent();
        }
        else {
            JPanel pp = getJPanel();
            GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));
            int row = 0;

            // The active device replaces the device chosen earlier, so the file defaults below
            // come from the active device.
            selectedDevice = LabTools.getActiveDevice(view);

            String prevFile = ProgramDeviceCommand.getProgramFile(view.getProject(),
                    selectedDevice);
            String title = "Specify Bitstream file";
            bitstreamChooser = new FileChooserField(this, title, prevFile, "Bitstream Files", false,
                    PAResourceKey2.ProgramFpgaDialog_SPECIFY_BITSTREAM_FILE, HFileView
                            .getBitstreamExtensions());
            bitstreamChooser.setPath(prevFile);
            String labelText = "Bitstream file:";
            panel.createLabel(0, row, labelText,
                    PAResourceKey2.ProgramFpgaDialog_BITSTREAM_FILE,
                    bitstreamChooser.getTextComponent(), null).setDisplayedMnemonic('A');
            panel.addComponent(1, row++, bitstreamChooser, true);

            prevFile = ProgramDeviceCommand.getProbesFile(view.getProject(), selectedDevice);
            title = "Specify debug probes file";
            probesChooser = new FileChooserField(this, title, prevFile, "Debug Probes Files",
                    false, PAResourceKey2.ProgramFpgaDialog_SPECIFY_DEBUG_PROBES_FILE,
                    HFileView.getDebugProbesExtensions());
            probesChooser.setPath(prevFile);
            labelText = "Debug probes file:";
            String labelText2 = "Debug probes File";
            panel.createLabel(0, row, labelText,
                    PAResourceKey2.ProgramFpgaDialog_DEBUG_PROBES_FILE,
                    probesChooser.getTextComponent(), null).setDisplayedMnemonic('G');
            panel.addComponent(1, row++, probesChooser, true);

            String tip = "Check End Of Startup (EOS) configuration status flag after programming is complete.";
            eosCheckBox = panel.createCheckBox(0, row, "Enable end of startup check", true,
                    PAResourceKey2.ProgramFpgaDialog_CHECK_END_OF_STARTUP, true, true);

            pp.add(panel);
            // Only the bitstream chooser is bound. The probes field is filled in from it.
            bindChooser(bitstreamChooser, true);
            return pp;
        }
    }

    /**
     * Creates and returns the content for mode which uses bitstream and
     * probes files contained within a hardware container.
     * 
     * @return the panel
     */
    private JPanel createContainerContent() {
        GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));

        selectedDevice = LabTools.getActiveDevice(view);

        // This must run before the radios are created, because it sets noContainerSource, which
        // decides their initial state.
        createContainerSourceChooser();

        ButtonGroup buttons = new ButtonGroup();

        int row = 0;

        String labelText = "Use bitstream and debug probe files from hardware container file";
        // The container radio is selected and enabled only when a previous container exists.
        useContainerRadio = panel.createRadioButton(0, row++, labelText,
                PAResourceKey2.ProgramFpgaDialog_USE_BITSTREAM_AND_DEBUG_PROBE_FILES, buttons,
                !noContainerSource, !noContainerSource, true);

        labelText = "Hardware Container file:";
        JLabel label = panel.createLabel(0, row, labelText,
                PAResourceKey2.ProgramFpgaDialog_HARDWARE_CONTAINER_FILE, containerCombo,
                null);
        label.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
        label.setDisplayedMnemonic('H');
        panel.addComponent(1, row++, containerCombo, false);

        labelText = "Specify bitstream and debug probes file";
        // The specify radio starts selected whenever the container radio is not.
        ResourceRadioButton radio2 = panel.createRadioButton(0, row++, labelText,
                PAResourceKey2.ProgramFpgaDialog_SPECIFY_BITSTREAM_AND_DEBUG_PROBES_FILE, buttons,
                true, !useContainerRadio.isSelected(), true);

        String prevFile = ProgramDeviceCommand.getProgramFile(view.getProject(), selectedDevice);
        String title = "Specify Bitstream file";
        bitstreamChooser = new FileChooserField(this, title, prevFile, "Bitstream Files", false,
                PAResourceKey2.ProgramFpgaDialog_SPECIFY_BITSTREAM_FILE, HFileView
                        .getBitstreamExtensions());
        bitstreamChooser.setPath(prevFile);
        labelText = "Bitstream file:";
        label = panel.createLabel(0, row, labelText,
                PAResourceKey2.ProgramFpgaDialog_BITSTREAM_FILE,
                bitstreamChooser.getTextComponent(), null);
        label.setDisplayedMnemonic('A');
        label.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
        panel.addComponent(1, row++, bitstreamChooser, true);

        prevFile = ProgramDeviceCommand.getProbesFile(view.getProject(), selectedDevice);
        title = "Specify debug probes file";
        probesChooser = new FileChooserField(this, title, prevFile, "Debug Probes Files", false,
                PAResourceKey2.ProgramFpgaDialog_SPECIFY_DEBUG_PROBES_FILE,
                HFileView.getDebugProbesExtensions());
        probesChooser.setPath(prevFile);
        labelText = "Debug probes file:";
        String labelText2 = "Debug probes File";
        label = panel.createLabel(0, row, labelText,
                PAResourceKey2.ProgramFpgaDialog_DEBUG_PROBES_FILE,
                probesChooser.getTextComponent(), null);
        label.setDisplayedMnemonic('G');
        label.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
        panel.addComponent(1, row++, probesChooser, true);

        String tip = "Check End Of Startup (EOS) configuration status flag after programming is complete.";
        eosCheckBox = panel.createCheckBox(0, row, "Enable end of startup check", true,
                PAResourceKey2.ProgramFpgaDialog_CHECK_END_OF_STARTUP_EOS_CONFIGURATION, true,
                true);

        bindChooser(bitstreamChooser, true);
        useContainerRadio.addActionListener(new ProgramModeListener(this));
        radio2.addActionListener(new SpecifyModeListener(this));

        // This brings the initial enable states in line with the radio selection.
        updateState();

        return panel;
    }

    /**
     * Creates the hardware container combo box and selects the previously
     * used container, if any.
     */
    private void createContainerSourceChooser() {
        // An empty path means no previous container. A path the project cannot resolve leaves the
        // combo's default selection and still counts as a source.
        String prevFile = ProgramDeviceCommand.getDebugNetsFile(view.getProject(), selectedDevice);
        String title = "Program FPGA Source Chooser";
        containerCombo = new ReportObjectComboBox(view.getProject(),
                PAResourceKey2.ProgramFpgaDialog_PROGRAM_FPGA_SOURCE_CHOOSER);
        containerCombo.populateFor(selectedDevice);
        if (prevFile.length() > 0) {
            SourceFile file = view.getProject().getDesignMgr().findSourceFile(new File(prevFile));
            if (file != null) {
                containerCombo.setSelectedItem(file);
            }
        }
        else {
            noContainerSource = true;
        }
    }

    /**
     * Updates the enables state for conditional controls.
     */
    final void updateState() {
        // In container mode both file choosers are disabled.
        boolean enableProgram = useContainerRadio.isSelected();
        // The combo's enable state depends only on whether a container source exists, not on the
        // radio selection.
        containerCombo.setEnabled(!noContainerSource);
        bitstreamChooser.setEnabled(!enableProgram);
        probesChooser.setEnabled(!enableProgram);
    }

    /**
     * Implements {@link BaseDialog#onOK()}. The program request is approved
     * when the hardware container is used or a bitstream file is selected.
     */
    @Override
    public void onOK() {
        // useContainerRadio is null when the non-container content was built, which means file
        // mode.
        if (useContainerRadio == null || !useContainerRadio.isSelected()) {
            bitstreamPath = bitstreamChooser.getFileName();
            probesPath = probesChooser.getResolvedText();
            // Without a bitstream file the dialog stays open and the path is reset to "", so
            // getBitstreamPath never returns null.
            if (bitstreamPath != null) {
                super.onOK();
            }
            else {
                bitstreamPath = "";
            }
        }
        else {
            // Container mode closes the dialog without checking any file.
            super.onOK();
        }
    }

    /**
     * Returns the selected device.
     * 
     * @return the device or null
     */
    public LabDevice getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Returns the the bitstream programming file.
     * 
     * @return the path, or an empty string if unspecified
     */
    public String getBitstreamPath() {
        return bitstreamPath;
    }

    /**
     * Returns the path for the debug probes file if specified.
     * 
     * @return the path
     */
    public String getProbesPath() {
        return probesPath;
    }

    /**
     * Indicates if the end-of-startup check is enabled for the programming
     * steps.
     */
    public boolean isEosCheckEnabled() {
        return eosCheckBox.isSelected();
    }

    /**
     * Indicates if the files from the hardware container are to be used.
     * 
     * @return true if enabled, false if not
     */
    public boolean isUsingContainer() {
        // This is always false when the container content was not built.
        return useContainerRadio != null && useContainerRadio.isSelected();
    }

    /**
     * Returns the selected hardware container if using.
     * 
     * @return the container, or null if not using
     */
    public SourceFile getSelectedContainer() {
        // containerCombo is null outside container mode. That check comes first, so
        // useContainerRadio is only dereferenced when the container content exists.
        if (containerCombo != null && useContainerRadio.isSelected() && !noContainerSource) {
            return (SourceFile) containerCombo.getSelectedItem();
        }
        else {
            return null;
        }
    }

    /**
     * Searches for probes files with the extension {@link #debugProbesExtension}
     * in the same directory as the bitstream programming file and returns
     * the names of the probes files found.
     * 
     * @return list of file names with the debug probe file extension, or an
     *         empty list.
     */
    final ArrayList findProbesFiles() {
        ArrayList list = new ArrayList();

        // Any exception, including File.list returning null on an I/O error, ends the scan with
        // whatever was collected, possibly nothing.
        try {
            File file = new File(bitstreamChooser.getResolvedText());
            if (file.exists()) {
                String ext = HFileUtils.getExtension(file);
                if (ext.length() > 0) {
                    String[] bitstreamExtensions = HFileView.getBitstreamExtensions();
                    // Only the first bitstream extension is accepted
                    if (bitstreamExtensions.length > 0 && ext.equalsIgnoreCase(bitstreamExtensions[0])) {
                        // As a side effect this sets containerDir, which the listeners use to
                        // build the probes path.
                        containerDir = HFileUtils.getParentPath(bitstreamChooser
                                .getResolvedText());
                        File directory = new File(containerDir);
                        if (directory.isDirectory()) {
                            String[] fileNames = directory.list();
                            for (String fileName : fileNames) {
                                ext = HFileUtils.getExtension(fileName);
                                // Only bare file names are collected, matched case-insensitively
                                // on extension.
                                if (ext.equalsIgnoreCase(debugProbesExtension)) {
                                    list.add(fileName);
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (Exception ex) {}
        return list;
    }

    /**
     * When several debug probes files were found, asks the user whether to
     * browse for one. Queued on the event dispatch thread.
     * 
     * @param fileNames
     *            the names of the debug probes files found.
     */
    final void offerProbesFile(final ArrayList fileNames) {
        // Null or empty input does nothing.
        if (fileNames == null || fileNames.size() == 0) {
            return;
        }
        // The prompt is deferred onto the event dispatch thread, after the current event finishes.
        SwingUtilities.invokeLater(() -> {
            String[] details = { "Set Debug Probes File", "Cancel" };
            String detailedMess = "A debug probes file, " + fileNames.get(0)
                    + " exists \n" + "in the same location of bitstream file.\n"
                    + "Would you like to set it as debug probes file?\n";

            // A single file gives no prompt here; only several files ask the user.
            if (fileNames.size() > 1) {
                String msg = "Multiple debug probes files (.ltx) exist in the same location as the bitstream file (.bit). Choose a debug probes file.";
                // Option 0 is "Set Debug Probes File".
                int mode = MessageDialogs.showCustomOptionsDialog(this, msg,
                        "Set Debug Probes File", 0, 1, details, 0);
                if (mode == 0) {
                    // This clears the field, points the browser at the bitstream's directory and
                    // opens it.
                    probesChooser.getTextComponent().setText("");
                    probesChooser.setInitialDirectory(containerDir);
                    probesChooser.getBrowseButton().doClick();
                }
            }
        });
    }

    /**
     * Attaches the key and select change listeners for the file chooser.
     * 
     * @param probesEnabled
     *            If true, the probes file is filled in automatically.
     */
    private void bindChooser(FileChooserField fileChooser2, boolean probesEnabled) {
        // A null chooser is ignored.
        if (fileChooser2 != null) {
            fileChooser2.getTextComponent().addKeyListener(
                    new BitstreamKeyListener2(this, probesEnabled));
            fileChooser2.setChangeListener(new BitstreamChooserListener(this, probesEnabled));
        }
    }

}
