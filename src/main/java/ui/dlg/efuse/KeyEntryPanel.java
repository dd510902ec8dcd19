/*
 * Builds an OK/Cancel dialog that puts together a write_cfgmem command from its widgets: the
 * format, a memory part or custom size, the interface, lists of bitstream and data file rows, and
 * option checkboxes. The current command text is shown in a panel at the bottom. Listener objects
 * in this package call back into the dialog when widgets change; FormatListener, for example,
 * calls updateCommand. buildCommand reads the widget state fresh on every call instead of caching
 * it. Build order matters: the format panel comes first, then the options panel with its rows, and
 * commandOutput is created last, so updateCommand does nothing until then. onOK runs its checks in
 * turn and closes through super.onOK only when every one passes.
 */
package ui.dlg.efuse;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.MaskFormatter;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.FormattedField;
import ui.views.ViewContext2;

/**
 * Generate mcs/bin/hex file for flash programming using an option panel containing command props
 */
public class KeyEntryPanel extends BaseDialog  {
    /**
     * Type name given to the part chooser when there is neither a programmable lab device nor a
     * project part with write-capable memory parts.
     */
    private static final String   NO_PART                               = "-";

    /**
     * Name of the property MemValueListener is registered for in initView; an event carrying true
     * makes it recolor customSizeField.
     */
    public static final String    MEM_VALUE_PROPERTY                    = "memValue";
    protected ViewContext2          view;

    /**
     * Combo box specifying bitstream file format (MCS, BIN or HEX)
     */
    HComboBox                     formatCombo;

    /**
     * Bitstream format
     */
    private static final String[] formats      = new String[] { "MCS", "BIN", "HEX" };

    /**
     * Holds at most four digits. Its text goes into the command as -size whenever it is non-blank,
     * and it must be a positive power of two for onOK to go on.
     */
    FormattedField                customSizeField;

    /**
     * Combo box specifying flash interface (SMAPx8, SMAPx16, SMAPx32, SERIALx1, SPIx1, SPIx2, SPIx4,
     * SPIx8, BPIx8 or BPIx16)
     */
    private HComboBox                     interfaceCombo;
    /**
     * Flash interface options
     */
    private static final String[] interfaces   = new String[] { "SMAPx8", "SMAPx16", "SMAPx32", "SERIALx1", "SPIx1", "SPIx2", "SPIx4", "SPIx8", "BPIx8", "BPIx16" };

    /**
     * Address direction options
     */
    static final String[]         directions   = new String[] { "up", "down" };

    /**
     * Set from the lab device's configuration memory in createPartChooser and refreshPart, and
     * reloaded from the chooser by updateControls. getDefaultSizeMb reads it and falls back to "2"
     * when it is null.
     */
    protected CfgMemPart          selectedPart = null;
    protected CfgMemPart          otherPart    = null;
    /** part the watcher last updated the dialog for */
    CfgMemPart                    lastSelectedPart = null;
    /**
     * Memory part chooser
     */
    protected MemPartDialog                    partChooser;
    /**
     * Its filter follows formatCombo through FormatListener. getResolvedText supplies the -file
     * value, while validateOutput checks getPathText(false).
     */
    FileChooserField                 filenameChooser;

    /**
     * Raw lists of FileOptionPanel in display order; once refreshRows has run, each row's index
     * equals its position in the list.
     */
    ArrayList                     bitstreamRows;
    ArrayList                     dataRows;

    PropertyPanel                 bitstreamPanel;
    PropertyPanel                 dataPanel;
    GridPanel                     bitstreamGrid;
    GridPanel                     dataGrid;

    private ResourceCheckBox                   checksumBox;
    /** no bit swap option */
    private ResourceCheckBox
     disableBitSwapBox;
    /**
     * Each load box decides both whether its rows are enabled and whether -loadbit or -loaddata
     * appears in the command.
     */
    ResourceCheckBox                   loadBitstreamBox;
    ResourceCheckBox                   loadDataBox;
    /** force option */
    private ResourceCheckBox
     overwriteBox;

    ResourceRadioButton                  memoryPartRadio;
    ResourceRadioButton
     customSizeRadio;

    /**
     * Null until createCommandPanel runs, which happens last in createActionContent; updateCommand
     * and getCommand test for null.
     */
    protected CommandLineLabelPanel               commandOutput;
    protected MainPanelActionListener             optionListener;
    TipHelper
     tip;

    /**
     * valid size input color
     */
    static Color
     validColor;
    /** memory part listener */
    private KeyDocumentWatcher          partListener;
    /** daisy chain option */
    ResourceCheckBox daisyChainBox;
    /**
     * Only ever incremented, in addRow, so it counts rows created rather than rows currently
     * shown.
     */
    int                           rowCount;

    /**
     * Uses the view's top-level frame as the owner, then sets up all state through initView.
     */
    public KeyEntryPanel(ViewContext2 view) {
        super(view.getTopLevelFrame(), null, "Write Memory Configuration File", DialogOption.OK_CANCEL_OPTION);
        this.view = view;
        initView(this.view);
    }

    protected void initView(ViewContext2 view) {
        this.view = view;
         // The row lists, property panels, tip and optionListener are set up here, before init()
         // runs, so they exist for whatever content init builds.
         bitstreamRows = new ArrayList();
        dataRows = new ArrayList();
        bitstreamPanel = new PropertyPanel();
        dataPanel = new PropertyPanel();
        bitstreamGrid = bitstreamPanel.getGridPanel();
        dataGrid = dataPanel.getGridPanel();
        tip = new TipHelper(new HLabel("Memory size should be power of 2",
 PaResourceKeysTtoZ.WriteCfgMemFileDialog_MEMORY_SIZE_SHOULD_BE_POWER_OF_2), TipPosition.TOP);
        // The power-of-two tip starts hidden; only showSizeTip displays it.
        tip.hide();
        optionListener = new MainPanelActionListener(this);
        addPropertyChangeListener(MEM_VALUE_PROPERTY, new MemValueListener(this));

        init();
    }

    @Override
    protected String getInfoText() {
        return "Create a configuration file to program the device";
    }

    @Override
    protected HResource getInfoResource() {
        return  PaResourceKeysTtoZ.WriteCfgMemFileDialog_CREATE_CONFIGURATION_FILE_TO_PROGRAM;
    }

    /**
     * One-element array holding the lowercased format, for example {"mcs"}, used as the extension
     * filter of filenameChooser.
     */
    final String[] getFormatArgs() {
        return new String[] { formatCombo.getSelectedValue().toLowerCase() };
    }

    final MaskFormatter createHexMask(final int digits) {
        // Builds a mask of as many 'H' characters as there are digits; 4 gives "HHHH".
        // MaskFormatter's H takes one hex digit, and unfilled places show '0'.
        final StringBuilder maskBuffer = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            maskBuffer.insert(0, 'H');
        }
        final MaskFormatter mask = new MaskFormatter();
        try {
            mask.setMask(maskBuffer.toString());
            mask.setPlaceholderCharacter('0');
        } catch (final java.text.ParseException e) {
        }
        return mask;
    }

    final boolean isSizePowerOfTwo() {
        try {
            final int size = Integer.parseInt(customSizeField.getText().trim());
            // Operator precedence makes this size & (size - 1), which clears the lowest set bit
            // and leaves zero only for powers of two. For example, 8 passes (1000 & 0111 = 0)
            // while 6 fails (110 & 101 = 100). Zero fails the first test, and blank or non-numeric
            // text throws and ends as false.
            if ((size > 0) && ((size & size - 1) == 0)) {
                return true;
            }
        } catch (final Exception e) {
        }
        return false;
    }

    /**
     * Replace the current file extension with newExt. If no extension exists, the name is
     * returned unchanged.
     *
     * @param name
     *            filename argument with or without extension
     * @param newExt
     *            new extension to replace current extension, if there is one
     * @return filename with the new extension
     */
    final String replaceExtension(String name, final String newExt) {
        // A null name comes back unchanged.
        final int lastDot = (name != null) ? name.lastIndexOf(".") : -1;
        // Requiring lastDot > 0 leaves a name like ".bin" alone, and the length test leaves a
        // trailing-dot name like "out." alone. For "out.mcs" with "bin", the stem "out" is handed
        // to HFileUtils.appendExtension.
        if ((lastDot > 0) && (name.length() > lastDot + 1)) {
            name = HFileUtils.appendExtension(name.substring(0, lastDot), newExt);
        }
        return name;
    }

    private void attachPartListeners() {
        // One KeyDocumentWatcher is hooked to property, document and chooser callbacks.
        // detachPartListeners unhooks that same instance, so partListener must hold the one
        // attached here.
        partListener = new KeyDocumentWatcher(this);
        partChooser.getTextField().addPropertyChangeListener(partListener);
        partChooser.getTextField().getDocument().addDocumentListener(partListener);
        partChooser.setListener(partListener);
    }

    private void detachPartListeners() {
        partChooser.getTextField().removePropertyChangeListener(partListener);
        partChooser.getTextField().getDocument().removeDocumentListener(partListener);
        partChooser.setListener(null);
    }

    /**
     * Returns the selected device if it supports programming. Otherwise it scans the opened
     * targets of the current server and returns the first programmable device found, skipping
     * setItem on that path. If the scan finds none, dev holds the last device visited or the
     * original selection, which may not support programming, so callers check
     * isProgrammingSupported again.
     */
    protected LabDevice findPart() {
        LabDevice dev = LabTools.getSelectedDevice(view);
        if ((dev == null) || !dev.isProgrammingSupported()) {
            final LinkKey server = LabTools.getCurrentServer();
            if (server != null) {
                final HwTargetIterator it = server.createTargetIterator();
                while (it.hasNext()) {
                    final HwTarget target = it.nextTarget();
                    if (target.isOpened()) {
                        final LabDeviceIterator devIter = target.createDeviceIterator();
                        while (devIter.hasNext()) {
                            dev = devIter.nextDevice();
                            if (dev.isProgrammingSupported()) {
                                return dev;
                            }
                        }
                    }
                }
            }
        }
        if (dev != null) {
            setItem(dev.getTarget());
        }
        return dev;
    }

    /**
     * Cuts the part name just after the first occurrence of its device string; for example, name
     * "dev42-1" with device "dev42" gives "dev42". Returns "" when there is no project or no part.
     */
    protected String getProjectPartName() {
        final Project project = view.getProject();
        if (project != null) {
            final DeviceInfo2 part = project.getPart();
            if (part != null) {
                final String name = part.getName();
                final String dev = part.getDevice();
                return name.substring(0, name.indexOf(dev) + dev.length());
            }
        }
        return "";
    }

    /**
     * With no chooser, the memory-part radio is hidden and the custom size always stays enabled.
     * With a chooser, the chooser follows the memory-part radio, and the size field stays editable
     * when the radio is off or the chosen part is custom.
     */
    public void updateControls() {
        if (partChooser == null) {
            customSizeField.setEnabled(true);
            memoryPartRadio.setEnabled(false);
            memoryPartRadio.setVisible(false);
        } else {
            memoryPartRadio.setEnabled(true);
            memoryPartRadio.setVisible(true);
            final boolean partSelected = memoryPartRadio.isSelected();

            partChooser.setEnabled(partSelected);
            partChooser.getTextField().setEnabled(partSelected);

            // This reload is what keeps selectedPart in step with whatever the user picked in the
            // chooser.
            selectedPart = partChooser.getPart();
            if ((selectedPart != null) && selectedPart.isCustom()) {
                customSizeField.setEnabled(true);
                customSizeField.setEditable(true);
            } else {
                customSizeField.setEnabled(!partSelected);
                customSizeField.setEditable(!partSelected);
            }

        }
    }

    /**
     * Builds the chooser on first use; after that, it points the existing chooser at the current
     * lab device, the project part or the "-" placeholder, in that order of preference.
     */
    public void refreshPart() {
        if (partChooser == null) {
            createPartChooser();
        } else {
            // Listeners are taken off while the chooser is set from code, so partListener is not
            // triggered by these changes, and are put back afterwards.
            detachPartListeners();

            final LabDevice dev = findPart();
            final String projectPart = getProjectPartName();

            if ((dev != null) && dev.isProgrammingSupported()) {
                partChooser.setDevice(dev);
                if (dev.getHwCfgMem() != null) {
                    selectedPart = dev.getHwCfgMem().getCfgMemPart();
                    partChooser.setPart(selectedPart);
                }
            } else if (Strings.isValid(projectPart) && LabTools.hasCfgMemPartsWrite(projectPart)) {
                partChooser.setTypeName(projectPart);
            } else {
                partChooser.setTypeName(NO_PART);
            }

            attachPartListeners();
        }

        // updateInterfaces sees selectedPart as the branch above left it, and updateControls then
        // reloads it from the chooser.
        updateInterfaces(selectedPart);
        updateControls();
    }

    /**
     * Follows the same preference as refreshPart: a programmable lab device with its current
     * memory part, then a project part with write-capable memory parts, then the "-" placeholder.
     */
    private void createPartChooser() {
        final LabDevice dev = findPart();
        final String projectPart = getProjectPartName();
        final String label = "Part Chooser";
        if ((dev != null) && dev.isProgrammingSupported()) {
            if (dev.getHwCfgMem() != null) {
                selectedPart = dev.getHwCfgMem().getCfgMemPart();
            }

            partChooser = new MemPartDialog(this, view,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_PART_CHOOSER, dev, selectedPart, true);

        } else if (Strings.isValid(projectPart) && LabTools.hasCfgMemPartsWrite(projectPart)) {
            partChooser = new MemPartDialog(this, view,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_PART_CHOOSER, projectPart, selectedPart, true);

        } else {
            partChooser = new MemPartDialog(this, view,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_PART_CHOOSER, NO_PART, selectedPart, true);
        }
        if (partChooser != null) {
            attachPartListeners();
        }
    }

    private GridPanel createFormatPanel() {
        final GridPanel formatPanel = new GridPanel(true, new Insets(3, 3, 3, 3));
        int row = 0;
        formatCombo = formatPanel.createStringComboBox(0, row++, "Format:",  PaResourceKeysTtoZ.WriteCfgMemFileDialog_FORMAT, formats, false, false);
        // Index 0 is selected before FormatListener is added, so that listener doesn't run while
        // filenameChooser is still null.
        formatCombo.setSelectedIndex(0);
        formatCombo.addItemListener(new FormatListener(this));


        // The chooser has to exist before the radio row so it can be placed beside the radio.
        createPartChooser();

        final ButtonGroup partChoice = new ButtonGroup();
        // Both radios share partChoice, so choosing a memory part and entering a custom size
        // exclude each other.
        memoryPartRadio = formatPanel.createRadioButton(0, row, "Memory Part:",  PaResourceKeysTtoZ.WriteCfgMemFileDialog_MEMORY_PART, partChoice, true, false, false);
        memoryPartRadio.addActionListener(optionListener);
        if (partChooser != null) {
            partChooser.setEditable(false);

            formatPanel.addComponent(1, row++, partChooser, true);
        } else {
            memoryPartRadio.setEnabled(false);
        }


        customSizeField = new FormattedField("2", (HResource) null);

        try {
            // If the "####" mask cannot be parsed, the field is recreated without one. Either way,
            // its document is then replaced by BoundedDigitDocument, created with 4 to match the
            // four columns.
            final MaskFormatter mask = new MaskFormatter("####");


            mask.install(customSizeField);
        } catch (final ParseException e) {
            customSizeField = new FormattedField((HResource) null);


        }
        // Taken before any red is applied, this is the color MemValueListener restores for a valid
        // size; being static, it is shared by all instances of the dialog.
        validColor = customSizeField.getForeground();

        customSizeField.setDocument(new BoundedDigitDocument(this, 4));
        // The text is set after the document is swapped, because the field shows the new
        // document's contents.
        customSizeField.setText("2");
        customSizeField.setColumns(4);
        customSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
        customSizeField.setMaximumSize(customSizeField.getPreferredSize());

        customSizeRadio = formatPanel.createRadioButton(0, row, "Custom Memory Size (MB):",  PaResourceKeysTtoZ.WriteCfgMemFileDialog_CUSTOM_MEMORY_SIZE,
                partChoice, true, true, false);
        customSizeRadio.addActionListener(optionListener);

        formatPanel.addComponent(1, row++, customSizeField, false);
        customSizeField.addFocusListener(new FocusValidator(this));
        // getFormatArgs is called here, so formatCombo must already exist.
        filenameChooser = new FileChooserField(this, "Specify Configuration Filename", "",
                "Configuration Files", true,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_SPECIFY_CONFIGURATION_FILENAME, getFormatArgs());
        filenameChooser.getTextComponent().addFocusListener(new RefreshFocusListener(
                this));

        formatPanel.createLabel(0, row, "Filename:",  PaResourceKeysTtoZ.WriteCfgMemFileDialog_FILENAME, filenameChooser.getTextComponent(), null);
        formatPanel.addComponent(1, row, filenameChooser, true);


        return formatPanel;
    }

    /**
     * Add the initial row
     */
    private void addInitialRow(final boolean bitstream) {
        addRow(0, bitstream);
    }

    /**
     * Called once with true and once with false. daisyChainBox is created before addInitialRow
     * because addRow reads it for bitstream rows.
     */
    private JPanel createBitstreamPanel(final boolean bitstream) {
        final JPanel panel = new JPanel(new BorderLayout(3, 0));
        final GridPanel box = new GridPanel(true, new Insets(3, 3, 3, 3));
        if (bitstream) {
            loadBitstreamBox = box.createCheckBox(0, 0, "Load bitstream files", false,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_LOAD_BITSTREAM_FILES, true, false);
            loadBitstreamBox.addActionListener(optionListener);
            daisyChainBox = box.createCheckBox(1, 0, "Daisy chain configuration file", false,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_DAISY_CHAIN_CONFIGURATION_FILE, true,
                    false);
            daisyChainBox.addActionListener(optionListener);
        } else {
            loadDataBox = box.createCheckBox(0, 0, "Load data files", false,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_LOAD_DATA_FILES, true, false);
            loadDataBox.addActionListener(optionListener);
        }
        box.addHorizontalGap(1, 0, true);
        panel.add(box, BorderLayout.NORTH);

        panel.add(bitstream ? bitstreamPanel : dataPanel, BorderLayout.CENTER);
        // The updateCommand reached through addRow does nothing yet, since commandOutput is null,
        // so buildCommand doesn't read checkboxes that are not yet created.
        addInitialRow(bitstream);
        return panel;
    }

    private JPanel createLeftPanel() {
        final JPanel left = new JPanel();
        left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
        left.add(createBitstreamPanel(true));
        left.add(createBitstreamPanel(false));

        return left;
    }

    /**
     * Rebuilds the interface list: the full list unless the memory-part radio is selected with a
     * non-custom part, in which case only that part's interfaces from LabTools are listed.
     */
    final void updateInterfaces(final CfgMemPart part) {
        final String currentInterface = interfaceCombo.getSelectedValue();
        interfaceCombo.removeAllItems();
        if (!memoryPartRadio.isSelected()) {
            for (final String intf : interfaces) {
                interfaceCombo.addItem(intf);
            }
        } else {
            if ((part == null) || part.isCustom()) {
                for (final String intf : interfaces) {
                    interfaceCombo.addItem(intf);
                }
            } else {
                for (final String intf : (Iterable<String>) LabTools.getCfgMemInterface(part)) {
                    interfaceCombo.addItem(intf);
                }
            }
        }
        // Keeps the earlier choice when it is still offered and falls back to the first entry
        // otherwise; for example, "SPIx8" becomes the first entry if the new part lacks it.
        if (interfaceCombo.getItemCount() > 1) {
            interfaceCombo.setSelectedItem(currentInterface);
            if (interfaceCombo.getSelectedIndex() < 0) {
                interfaceCombo.setSelectedIndex(0);
            }
        }
    }

    /**
     * Lays out the interface combo on top, the bitstream and data row panels in the centre, and
     * the checksum, bit-swap and overwrite boxes at the bottom.
     */
    private JPanel createOptionsPanel() {
        final JPanel optionsPanel = new JPanel(new BorderLayout(3, 0));
        optionsPanel.setBorder(new TitledBorder2("Options"));

        final GridPanel gridBag = new GridPanel(true, new Insets(0, 3, 0, 3));
        int row = 0;
        interfaceCombo = gridBag.createStringComboBox(0, row, "Interface:",  PaResourceKeysTtoZ.WriteCfgMemFileDialog_INTERFACE, interfaces,
                false, false);
        interfaceCombo.addItemListener(new SelectionListener(this));
        interfaceCombo.setPreferredWidth(100);

        gridBag.addHorizontalGap(1, row, true);
        optionsPanel.add(gridBag, BorderLayout.NORTH);
        // createLeftPanel builds both row panels, so each list holds its initial row once this
        // returns.
        optionsPanel.add(createLeftPanel(), BorderLayout.CENTER);

        final GridPanel checkBoxPanel = new GridPanel(true, new Insets(3, 3, 3, 3));
        int bRow = 0;
        checksumBox = checkBoxPanel.createCheckBox(0, bRow++, "Write checksum", false,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_WRITE_CHECKSUM, true, false);
        disableBitSwapBox = checkBoxPanel.createCheckBox(0, bRow++, "Disable bit swapping", false,
                 PaResourceKeysTtoZ.WriteCfgMemFileDialog_DISABLE_BIT_SWAPPING, true, false);
        overwriteBox = checkBoxPanel.createCheckBox(0, bRow++, "Overwrite", false,  PaResourceKeysTtoZ.WriteCfgMemFileDialog_OVERWRITE, true, false);
        checksumBox.addActionListener(optionListener);
        disableBitSwapBox.addActionListener(optionListener);
        overwriteBox.addActionListener(optionListener);
        checkBoxPanel.addVerticalGap(0, bRow++);

        optionsPanel.add(checkBoxPanel, BorderLayout.SOUTH);

        return optionsPanel;
    }

    @Override
    protected Component createActionContent() {
        final JPanel resultPanel = getJPanel();
        resultPanel.add(createFormatPanel(), BorderLayout.NORTH);
        resultPanel.add(createOptionsPanel(), BorderLayout.CENTER);
        resultPanel.add(createCommandPanel(), BorderLayout.SOUTH);
        // These calls run only after all three panels exist, since they read the load boxes, the
        // rows, the radios and customSizeField.
        updateRowsEnabled();
        updateControls();

        return resultPanel;
    }

    /**
     * Each row follows its load box. When daisy chaining is on, every bitstream row's address and
     * direction are then disabled.
     */
    private void updateRowsEnabled() {
        for (final FileOptionPanel bp : (ArrayList<FileOptionPanel>) bitstreamRows) {
            bp.setEnabled(loadBitstreamBox.isSelected());
            if (daisyChainBox.isActivelySelected()) {
                // daisy chain: disable address and direction
                bp.addressField.setEnabled(false);
                bp.directionCombo.setEnabled(false);
            }
        }
        for (final FileOptionPanel bp : (ArrayList<FileOptionPanel>) dataRows) {
            bp.setEnabled(loadDataBox.isSelected());
        }
    }

    /**
     * Returns true only for a non-blank filename whose location passes one of the two writability
     * checks; every failure shows its own error dialog first.
     */
    private boolean isOutputWritable(final String filename) {
        if (!Strings.isValid(filename)) {
            MessageDialogs.showTypedMessage(this, "A mcs, bin or hex file name is required for generating memory configuration file.",
                    "Invalid Config Memory Readback File Name", JOptionPane.ERROR_MESSAGE);

            return false;
        }

        try {
            // Files.isWritable is false for a path that doesn't exist yet, so a new output file
            // depends on HFileUtils.isWritable. Paths.get throws InvalidPathException for a
            // malformed name, which lands in the catch below.
            if (Files.isWritable(Paths.get(filename))) {
                return true;
            } else if (HFileUtils.isWritable(filename)) {
                return true;
            } else {
                MessageDialogs.showTypedMessage(this, "Directory is not writable. Please choose another location.",
                        "Directory Not Writable", JOptionPane.ERROR_MESSAGE);

                return false;
            }
        } catch (final Exception e) {
            MessageDialogs.showTypedMessage(this, "Invalid filename. Please choose another filename.", "Invalid Filename",
                    JOptionPane.ERROR_MESSAGE);

            return false;
        }
    }

    private String getOutputFileName() {
        return filenameChooser.getPathText(false);
    }

    /**
     * @return true if neither bitstream nor data file is selected
     */
    private boolean noFileSelected() {
        // Shows the error itself, so a true result means the caller only needs to stop.
        if (!loadBitstreamBox.isSelected() && !loadDataBox.isSelected()) {
            MessageDialogs.showTypedMessage(this, "Choose at least one bitstream file or one data file name",
                    "Missing Bitstream/Data File ", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }

    /**
     * Returns true, after showing a message, when a bitstream row lacks a filename; if the box is
     * unchecked the rows are ignored. One missing row in a one-row list gets the "enter a file
     * name" text, one missing among several asks the user to choose a file or remove the row, and
     * two or more get the plural text. missingIndices is used only for its size.
     */
    private boolean checkBitstreamRows() {
        if (!loadBitstreamBox.isSelected()) {
            return false;
        }
        final ArrayList missingIndices = new ArrayList();
        for (final FileOptionPanel bp : (ArrayList<FileOptionPanel>) bitstreamRows) {
            if (!bp.hasFilename()) {
                missingIndices.add(Integer.valueOf(bp.m_index));
            }
        }
        if (missingIndices.size() > 0) {
            String msg = "Choose a bitstream file or remove the row which doesn't have a bitstream file name";
            if (missingIndices.size() == 1) {
                if (bitstreamRows.size() == 1) {
                    msg = "Choose a bitstream file or enter a bitstram file name";
                }
                MessageDialogs.showTypedMessage(this, msg, "Missing Bitstream File", JOptionPane.ERROR_MESSAGE);
            } else {
                MessageDialogs.showTypedMessage(this, "Choose bitstream files or remove the rows which don't have bitstream files",
                        "Missing Bitstream Files", JOptionPane.ERROR_MESSAGE);
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the same rules and messages as checkBitstreamRows to dataRows, gated by loadDataBox.
     */
    private boolean checkDataRows() {
        if (!loadDataBox.isSelected()) {
            return false;
        }
        final ArrayList missingIndices = new ArrayList();
        for (final FileOptionPanel bp : (ArrayList<FileOptionPanel>) dataRows) {
            if (!bp.hasFilename()) {
                missingIndices.add(Integer.valueOf(bp.m_index));
            }
        }
        if (missingIndices.size() > 0) {
            String msg = "Choose a data file or remove the row which doesn't have a data file name";
            if (missingIndices.size() == 1) {
                if (dataRows.size() == 1) {
                    msg = "Choose a data file or enter a data file name";
                }
                MessageDialogs.showTypedMessage(this, msg, "Missing Data File", JOptionPane.ERROR_MESSAGE);
            } else {
                MessageDialogs.showTypedMessage(this, "Choose data files or remove the rows which don't have data files",
                        "Missing Data Files", JOptionPane.ERROR_MESSAGE);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    /**
     * Checks in order: output writability, at least one load box, bitstream rows, then data rows.
     * The first failure shows its message and stops, so the user sees one dialog at a time.
     */
    private boolean validateOutput() {
        if (!isOutputWritable(getOutputFileName())) {
            return false;
        }

        if (noFileSelected()) {
            return false;
        }
        if (checkBitstreamRows()) {
            return false;
        }
        if (checkDataRows()) {
            return false;
        }
        return true;
    }

    /**
     * Reports a bad size through the tip next to customSizeField instead of a dialog.
     */
    private boolean validateSize() {
        if (!isSizePowerOfTwo()) {
            showSizeTip();
            return false;
        }
        return true;
    }

    /**
     * Handle options
     */
    @Override
    public void onOK() {
        // This check only runs when the bitstream box is actively selected; hasFirstBitstream
        // looks at row 0.
        if (loadBitstreamBox.isActivelySelected()) {
            if (!hasFirstBitstream()) {
                MessageDialogs.showTypedMessage(this, "Please specify at least one bitstream file in Bitfile.",
                        "Missing BitStream File", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // The command is rebuilt before validation, so its text is up to date whether the checks
        // pass or stop here.
        updateCommand();

        if (!validateSize()) {
            return;
        }
        if (!(validateOutput())) {
            return;
        }

        super.onOK();
    }

    /**
     * False when there are no rows; otherwise the result depends on whether row 0's address field
     * holds valid text.
     */
    private boolean hasFirstBitstream() {
        if (bitstreamRows.size() == 0) {
            return false;
        }
        return Strings.isValid(((FileOptionPanel) bitstreamRows.get(0)).addressField.getText());
    }

    /**
     * Update command based on selected options
     */
    public void updateCommand() {
        if (commandOutput != null) {
            final String command = buildCommand();
            commandOutput.setCommand(command);
        }
    }

    /**
     * Starts a HideTipTimer given this dialog and 3000, then places and shows the tip through
     * invokeLater, which runs after the current event has been handled.
     */
    final void showSizeTip() {
        new HideTipTimer(this, 3000, true, false, "timer" );
        SwingUtilities.invokeLater(() -> {

            tip.setPosition(TipPosition.TOP);
            tip.showRelativeTo(customSizeField);
        });
    }

    /**
     * Sync row indices and re-add the rows to the panel
     */
    private void refreshRows(final boolean bitstream) {
        // Renumbers rows to their list positions, then removes every row and adds them all back so
        // the panel shows them in list order. For example, after row 1 of three is removed, the
        // old row 2 becomes row 1.
        final ArrayList rows = bitstream ? bitstreamRows : dataRows;
        for (int i = 0; i < rows.size(); i++) {
            ((FileOptionPanel) rows.get(i)).setIndex(i);
        }
        for (final FileOptionPanel p : (ArrayList<FileOptionPanel>) rows) {
            p.remove();
        }
        for (final FileOptionPanel p : (ArrayList<FileOptionPanel>) rows) {
            p.add();
        }

        relayout(bitstream);
        updateCommand();
    }

    /**
     * Create a row and add it in the correct order
     */
    public FileOptionPanel addRow(final int index, final boolean bitstream) {
        // Rows after the first get address and direction disabled under daisy chaining, because
        // buildLoadArgs then takes those values only from the first row that has a filename.
        rowCount++;
        final FileOptionPanel fop = new FileOptionPanel(this, index, bitstream);

        if (bitstream) {
            final boolean daisyChain = daisyChainBox.isActivelySelected();

            if (index > 0) {
                fop.addressField.setEnabled(!daisyChain);
                fop.directionCombo.setEnabled(!daisyChain);
            }

            // ArrayList.add(index, ...) shifts later rows down; an index outside 0..size throws.
            bitstreamRows.add(index, fop);
        } else {
            dataRows.add(index, fop);
        }

        refreshRows(bitstream);
        return fop;
    }

    /**
     * Remove selected row from the panel
     */
    public void removeRow(final int selectedRow, final boolean bitstream) {
        // selectedRow is a position in the list, and a value outside 0..size-1 makes ArrayList.get
        // throw. The row is taken off the panel before it leaves the list, then refreshRows
        // renumbers the rest.
        final ArrayList rows = bitstream ? bitstreamRows : dataRows;
        final FileOptionPanel selected = (FileOptionPanel) rows.get(selectedRow);
        selected.remove();
        rows.remove(selected);
        refreshRows(bitstream);
    }

    /**
     * @return number of rows in the selected panel
     */
    public int getRowCount(final boolean bit) {
        return bit ? bitstreamRows.size() : dataRows.size();
    }

    /**
     * Relayout selected panel
     *
     * @param bit
     *            true to do bitstreamPanel, otherwise dataPanel
     */
    final void relayout(final boolean bit) {
        if (bit) {
            bitstreamGrid.reLayout();
        } else {
            dataGrid.reLayout();
        }
    }

    /**
     * Create format string for command
     */
    private String getFormatString() {
        // Together with the space after write_cfgmem, the leading space gives a doubled space, as
        // in "write_cfgmem  -format mcs".
        return " -format " + formatCombo.getSelectedValue().toLowerCase();
    }

    /**
     * Create loadbit/loaddata string for command
     *
     * @param bit
     *            true with loadbit and bitstream files, false with loaddata and data files
     */
    private String buildLoadArgs(final boolean bit) {
        // Without daisy chaining, each row with a filename adds direction, address and quoted
        // name. For example, rows (up, 0, a.bit) and (down, 100, b.bit) give: -loadbit {up 0x0
        // "a.bit" down 0x100 "b.bit" }. Rows without a filename are skipped.
        final StringBuffer loadArg = new StringBuffer();

        boolean validField = false;
        final ArrayList panels;
        if (bit) {
            loadArg.append(" -loadbit {");
            panels = this.bitstreamRows;
        } else {
            loadArg.append(" -loaddata {");
            panels = dataRows;
        }
        // Daisy chaining applies only to bitstream rows, never to data rows.
        final boolean daisyChain = bit && daisyChainBox.isActivelySelected();
        if (daisyChain) {
            for (final FileOptionPanel p : (ArrayList<FileOptionPanel>) panels) {
                if (p.hasFilename()) {
                    // Only the first row with a filename writes direction and address; later rows
                    // add just their quoted names, as in {up 0x0 "a.bit"  "b.bit" }.
                    if (!validField) {
                        validField = true;
                        loadArg.append(p.directionCombo.getSelectedValue()).append(" 0x").append(p.addressField.getText());
                    }

                    loadArg.append(" \"").append(p.getFilename()).append("\" ");
                }
            }
        } else {
            for (final FileOptionPanel p : (ArrayList<FileOptionPanel>) panels) {
                if (p.hasFilename()) {
                    validField = true;
                    loadArg.append(p.directionCombo.getSelectedValue()).append(" 0x").append(p.addressField.getText())
                            .append(" \"").append(p.getFilename()).append("\" ");
                }
            }
        }

        // With no row holding a filename the result is "", so empty braces never reach the
        // command.
        if (validField) {
            loadArg.append("}");
            return loadArg.toString();
        }
        return "";
    }

    /**
     * Generate the write_cfgmem command from the selected options
     */
    public String buildCommand() {
        // Appends parts in fixed order: format, size, interface, load arguments, checksum, force,
        // bit-swap and file. For example: write_cfgmem  -format mcs -size 16 -interface SPIx4
        // -file "out.mcs".
        final StringBuffer cmd = new StringBuffer();
        cmd.append("write_cfgmem ").append(getFormatString());
        final String s = customSizeField.getText();
        // -size is taken from customSizeField whenever it has text, whichever radio is selected.
        if (Strings.isValid(s)) {
            cmd.append(" -size ").append(s);
        }
        cmd.append(" -interface ").append(interfaceCombo.getSelectedValue());

        if (loadBitstreamBox.isSelected()) {
            cmd.append(buildLoadArgs(true));
        }

        if (loadDataBox.isSelected()) {
            cmd.append(buildLoadArgs(false));
        }

        if (checksumBox.isSelected()) {
            cmd.append(" -checksum");
        }
        if (overwriteBox.isSelected()) {
            cmd.append(" -force");
        }
        if (disableBitSwapBox.isSelected()) {
            cmd.append(" -disablebitswap");
        }

        final String filename = filenameChooser.getResolvedText();
        if (Strings.isValid(filename)) {
            cmd.append(" -file ").append("\"").append(filename).append("\"");
        }

        return cmd.toString();
    }


    /**
     * Create command output panel
     */
    protected CommandLineLabelPanel createCommandPanel() {
        // Setting commandOutput here is what lets updateCommand take effect. The field is
        // read-only because its text is rebuilt from the widgets.
        commandOutput = new CommandLineLabelPanel();
        commandOutput.getCommandField().setEditable(false);
        return commandOutput;
    }

    /**
     * Returns command line as a String
     */
    public String getCommand() {
        // Returns "" before the command panel is built.
        if (commandOutput == null) {
            return "";
        }

        return commandOutput.getCommand();
    }

    /**
     * Calculate the default custom size based on selected part
     */
    public String getDefaultSizeMb() {
        // Integer division of the part's size by 8, so "128" gives "16" and "12" gives "1". A null
        // selectedPart or non-numeric text throws inside the try and leaves "2".
        String mb = "2";
        try {
            mb = String.valueOf(Integer.parseInt(selectedPart.getMemSize()) / 8);
        } catch (final Exception e) {
        }
        return mb;
    }

    /**
     * Custom showDialog
     */
    @Override
    public void showDialog() {
        // pack runs first so the add button has a laid-out width. That width w pads both row
        // panels by 2w on each axis, starting from the data panel's screen-fitted preferred size;
        // with w = 20, 300x150 becomes 340x190. The dialog then gets w extra width and 4w extra
        // height.
        pack();
        setResizable(true);
        JideSwingUtilities.centerWindow(this);
        final Dimension size = SwingUtils.fitOnScreen(dataPanel.getPreferredSize());
        // Needs at least one bitstream row, which addInitialRow supplies when the dialog is built.
        final int width = ((FileOptionPanel) bitstreamRows.get(0)).getAddButton().getWidth();
        final Dimension mySize = new Dimension(size.width + (2 * width), size.height + (2 * width));
        bitstreamPanel.setPreferredSize(mySize);
        dataPanel.setPreferredSize(mySize);

        final Dimension dialogSize = SwingUtils.fitOnScreen(this.getPreferredSize());
        setPreferredSize(dialogSize.width + width , dialogSize.height + 4 * width);
        super.showDialog();
    }

    /**
     * Reports a property change to the listeners; BoundedDigitDocument, in this package,
     * reports an edited memory value through it.
     */
    @Override
    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

}
