/*
 * Builds and runs a dialog that collects configuration-memory programming settings for one lab
 * device, checks them, and either closes with them or starts a programming task. The constructors
 * pick a device, and loadDevice copies that device's saved config-memory settings (part, file
 * paths, FSBL path, SVF options) into fields before calling init. createActionContent reads those
 * fields to build file selectors, option combos and operation check boxes, and refreshLayout
 * re-applies visibility after the part changes. onOK re-reads the selectors into configFilePaths
 * and prmFilePaths and validates operations, files, bin offset and FSBL before closing, while
 * onApply hands the current choices to a ProgramConfigTask. The selector lists, label lists and
 * path lists are shared state, indexed in step by file number.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.HwTarget;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.IpRepositoryPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.hardware.program.options.SvfOptions;

public class ProgramOptionsDialog extends BaseDialog
{
    /**
     * createActionContent always builds this many configuration selectors, and this many PRM
     * selectors when those are shown. It hides the ones past the part's file count, so lookups
     * indexed by getNumCfgFiles stay inside the lists only while that count is at most 3.
     */
    private static final int MAX_CONFIG_FILES = 3;

    /**
     * The constructor prefers the edit title over this one, so ADD_TITLE appears only when
     * editMode is false and addMode is true.
     */
    private static final String ADD_TITLE = "Add Program Configuration Memory Operation";
    private static final String EDIT_TITLE = "Edit Program Configuration Memory Operation";
    
    // Offset should in multiples of 64 KB (65536, or 0x10000). 
    private static final int BIN_OFFSET_ALIGNMENT = (64*1024);
    
    // Set of file selectors for configuration and PRM file(s).
    protected ArrayList configFileSelectors, prmFileSelectors;
    
    /**
     * FSBL file if re-programming NAND on Zynq
     */
    protected FileChooserField fsblFileSelector;
    /**
     * Hidden and shown together with fsblFileSelector by setFsblEnabled, so the label never
     * appears without its field.
     */
    private JLabel fsblLabel;

    // Memory Device selection
    protected MemPartDialog memoryDeviceSelector;

    // Files and strings associated the input dialog fields
    protected ArrayList configFilePaths, prmFilePaths;
    
    /** Local strings for storing the FSBL Elf File Path */
    protected String fsblPath = "";        

    // Processes the config memory type selections
    protected LabDevice device = null;
    /**
     * initialPartType is captured once in loadDevice. updatePreferredSize compares it with the
     * current partType to add or remove room for the eMMC files panel when the part kind changes.
     */
    protected CfgMemPart partType = null, initialPartType = null;
    
    /** Container for the passed configuration memory device attributes */
    protected CfgMemDevice cfgMemDevice = null;

    /**
     * Reassigned by loadDevice; it supplies the top-level frame, the selection lookups and the
     * hardware view used to read and store SVF options.
     */
    protected ViewContext2 project;

    // Main check boxes
    private ResourceCheckBox blankCheckBox, eraseBox, programBox, verifyBox;
    /**
     * Created only for non-Zynq devices outside add mode, so it stays null otherwise. Callers test
     * it for null or repeat that same device and mode condition before reading it.
     */
    ResourceCheckBox verifyChecksumBox;
    
    /**
     * Its selected index is one of the two ADDRESS_RANGE constants below; isEntireDeviceRange
     * reads it back.
     */
    private HComboBox addressRangeCombo;
    
    /**
     * These indexes must match the order of the strings returned by getAddressRangeOptions, where
     * "Configuration File Only" is first.
     */
    private static final int ADDRESS_RANGE_CONFIG_FILE_ONLY = 0;
    private static final int ADDRESS_RANGE_ENTIRE_DEVICE = 1;
    
    /**
     * Always created in createActionContent, even for non-BPI parts, where it is empty and hidden,
     * so refreshLayout can refill and show it if the part later becomes BPI.
     */
    private HComboBox rsPinsCombo;
    
    /** Local string list */
    private StringVector rsPinsList;
    
    // Used only for NAND and QSPI
    private ResourceTextField binOffsetField;
    
    /**
     * binOffsetEnabled is true for NAND or QSPI parts and gates both the offset field and all bin
     * offset checks in onOK. fsblRequired starts from useZynqFsbl and is widened with
     * zynqFlashFlag in updatePreferredSize.
     */
    private boolean binOffsetEnabled, fsblRequired;
    /**
     * Hold the labels at the same indexes as their selectors, so refreshLayout can toggle a label
     * and its field together.
     */
    private ArrayList configFileLabels, prmFileLabels;
    // This list is the associated terminating resistor
    // values list to display in the combo box.
    private HComboBox pullOptionsCombo;
    
    /** Termination options for the non-configuration memory I/O pins */
    private static final String[] PULL_OPTIONS = new String[] 
                                                 {"Pull-none", "Pull-up", "Pull-down"};

    private HComboBox unusedCombo;
    private static final String[] SVF_MODE_OPTIONS = new String[] {
        "Program Operations Only", "Create SVF Only" 
    };
    /**
     * Created only by createSvfPanel, which runs only when the device supports SVF for config
     * memory and the dialog is not in add mode.
     */
    private FileChooserField svfFileSelector;

    /**
     * Both tips are built hidden in loadDevice and shown later by showValidationTip next to the
     * check box they explain.
     */
    TipHelper forSvfTip;
    TipHelper blankCheckTip;
    /**
     * Read from the hardware view for this device in loadDevice; saveSvfOptions replaces it with a
     * fresh object and stores it back.
     */
    private SvfOptions svfOptions;
    private String svfPath;
    private JLabel svfFileLabel;
    ResourceCheckBox svfOnlyBox;
    /**
     * addMode swaps the memory-device field for a device combo and drops the PRM selectors and the
     * Verify Checksum box. editMode only changes the title.
     */
    private boolean addMode, editMode;
    /**
     * Built only in add mode, listing devices that support programming and have a config memory.
     */
    HComboBox deviceCombo;
    /**
     * Target whose devices are scanned in add mode, both in the constructor and when filling the
     * device combo, so it must be non-null whenever addMode is true.
     */
    private HwTarget deviceSource;
    /**
     * Taken from device.isFsblRequired(). Together with fsblRequired it decides whether the FSBL
     * field is shown, read and required.
     */
    private boolean zynqFlashFlag;
    /**
     * Shown only for eMMC parts, in place of the address range combo; onApply passes its
     * lowercased value for eMMC.
     */
    private HComboBox partitionSizeCombo;
    /**
     * Shown only for eMMC parts, where its list replaces the individual configuration file
     * selectors.
     */
    private IpRepositoryPanel filesToLoadPanel;
    /**
     * Seeded from the saved program files in loadDevice and replaced by the panel's list in onOK
     * when the part is eMMC.
     */
    private ArrayList filesToLoad;
    
    /**
     * Delegates with addMode and editMode false, so loadDevice has already run and the widgets are
     * built before the lines below re-resolve device.
     */
    public ProgramOptionsDialog(ViewContext2 project) 
    {
        this(project, false, false, null);
        
        // Find the currently selected device
        device = LabTools.getSelectedDevice(this.project);
        if (device != null) {
            // Returns early, leaving cfgMemDevice as loadDevice set it from the chosen device.
            return;
        } else {
            // Check the selected config memory device
            cfgMemDevice = LabTools.getSelectedConfigMemory(this.project);
            // Only this branch replaces cfgMemDevice, taking both it and its owning device from
            // the selected config memory.
            if (cfgMemDevice != null) {
                // The device is the one that owns the selected config memory.
                device = cfgMemDevice.getDeviceHandle();
                return;
            } else
                device = LabTools.getCurrentDevice();   
        }
    }
    
    /**
     * Resolves the device to edit and loads it; all fields must be assigned before loadDevice
     * because it calls init, which builds the content that reads addMode and deviceSource.
     */
    public ProgramOptionsDialog(ViewContext2 project, boolean addMode, 
                                  boolean editMode, HwTarget target) 
    {
        // Title precedence is edit, then add, then the action's short name. The buttons depend
        // only on addMode: OK/Cancel in add mode, otherwise Apply/OK/Cancel, so edit mode alone
        // still shows Apply.
        super(project.getTopLevelFrame(), null, editMode ? EDIT_TITLE
                                            : addMode ? ADD_TITLE : 
                                                ActionCommand
                                                    .PROGRAM_CONFIG_MEMORY
                                                    .getShortName(true), 
                                                addMode ? DialogOption
                                                    .OK_CANCEL_OPTION 
                                                            : DialogOption
                                                                   .APPLY_OK_CANCEL_OPTION);
        // Set before loadDevice runs, since the content built from it depends on project, the mode
        // flags and the target.
        this.project = project;
        this.addMode = addMode;
        this.editMode = editMode;
        this.deviceSource = target;
        
        // A selected config memory overrides a plain device selection because its owning device
        // replaces dev just below.
        LabDevice dev = LabTools.getSelectedDevice(this.project);
        CfgMemDevice selectedDev = LabTools.getSelectedConfigMemory(this.project);
        // If config memory is selected then use that one.
        if (selectedDev != null) {
            dev = selectedDev.getDeviceHandle();
        }
        // If the device is invalid for this dialog
        // then go through the devices until we find one that is valid.
        if (addMode && (dev == null || !dev.isProgrammingSupported() || dev.getHwCfgMem() == null)) {
            // In add mode an unusable device is replaced by the first one from the target that
            // supports programming and has a config memory. If none qualifies, dev is left as it
            // was, and only a null dev falls back to the current device inside loadDevice.
            LabDeviceIterator deviceIterator = deviceSource.createDeviceIterator();
            
            while (deviceIterator.hasNext()) {
                LabDevice iterDev = deviceIterator.nextDevice();
                if (iterDev.isProgrammingSupported() && iterDev.getHwCfgMem() != null) {
                    dev = iterDev;
                    break;
                }
            }
        }
        // loadDevice reads the config memory and part of the chosen device without null checks, so
        // the device reaching it must have a config memory.
        loadDevice(this.project, dev);
    }
    
    /**
     * Restores the device and operation settings of this dialog.
     *
     * @param deviceName                  name of this device
     * @param blankCheckSelected          is BlankCheck selected?
     * @param eraseSelected               is Erase selected
     * @param programSelected             is Program selected
     * @param verifySelected              is Verify selected
     * @param verifyChecksumSelected      is VerifyChecksum selected
     * @param entireDeviceSelected        is Program Entire Configuration Memory Device selected?
     *
     * @param rsPins                      RS pins value
     * @param binOffsetString             Bin Offset value
     * @param fsblPathStr                 FSBL Path for Zynq
     * @param pinDrop                     Pull-none, pull-up, or pull-down 
     * @param unusedPinState              state of unused pins (not applied)
     * @param partitionSize               eMMC partition size
     * 
     * @param configPaths                 list of selected Full Bit File or Mcs File path
     * @param prmPaths                    list of selected PRM file path
     */
    public void restoreSettings(String deviceName, boolean blankCheckSelected, boolean eraseSelected, boolean programSelected, 
                                boolean verifySelected, boolean verifyChecksumSelected, boolean entireDeviceSelected,
                                String rsPins, String binOffsetString, String fsblPathStr, String pinDrop, String unusedPinState,
                                String partitionSize, ArrayList configPaths, ArrayList prmPaths) {
        // Restore device and operation settings.
        this.deviceCombo.setSelectedItem(deviceName);
        // Operation check boxes are set directly; the Verify Checksum box is touched only when it
        // exists, that is for non-Zynq devices outside add mode.
        this.blankCheckBox.setSelected(blankCheckSelected);
        this.eraseBox.setSelected(eraseSelected);
        this.programBox.setSelected(programSelected); 
        this.verifyBox.setSelected(verifySelected);
        if (this.verifyChecksumBox != null) {
            this.verifyChecksumBox.setSelected(verifyChecksumSelected);
        }
        
        // Maps the boolean onto the combo index: true selects ADDRESS_RANGE_ENTIRE_DEVICE (1),
        // false keeps ADDRESS_RANGE_CONFIG_FILE_ONLY (0).
        int selectedRange = ADDRESS_RANGE_CONFIG_FILE_ONLY; 
        if (entireDeviceSelected)
            selectedRange = ADDRESS_RANGE_ENTIRE_DEVICE;
        this.addressRangeCombo.setSelectedIndex(selectedRange);
        
        // A null argument leaves the current widget value in place, so callers can restore only
        // some settings.
        if (rsPins != null)
            this.rsPinsCombo.setSelectedItem(rsPins);
        if (binOffsetString != null)
            this.binOffsetField.setText(binOffsetString);
        // The path goes into the text component as given; whether the field is shown still depends
        // on setFsblEnabled.
        if (fsblPathStr != null) {
            if (this.fsblFileSelector != null) {
                this.fsblFileSelector.getTextComponent().setText(fsblPathStr);
            }        
        }
        // An empty partition size is ignored just like null, keeping the combo's current choice.
        if (partitionSize != null && partitionSize.length() > 0)
            this.partitionSizeCombo.setSelectedItem(partitionSize);
        // Matches by lowercasing each item, so a stored "pull-up" selects the "Pull-up" entry, the
        // same form getPinState returns. The raw string is then also passed to setSelectedItem.
        if (pinDrop != null && this.pullOptionsCombo != null) {
            for (int i = 0; i < this.pullOptionsCombo.getItemCount(); i++) {
                if (this.pullOptionsCombo.getItemAt(i).toString().toLowerCase().equals(pinDrop)) {
                    this.pullOptionsCombo.setSelectedIndex(i);
                    break;
                }
            }
            this.pullOptionsCombo.setSelectedItem(pinDrop);
        }

        // Fills as many configuration selectors as the part needs, or one with no part. A path
        // list shorter than that leaves the extra selectors untouched.
        int numConfigs = (this.partType == null) ? 1 : this.partType.getNumCfgFiles();
        for (int i = 0; i < numConfigs; i++) {
            FileChooserField field = (FileChooserField)this.
                                        configFileSelectors.get(i);
            if (field != null && i < configPaths.size() ) {
                field.getTextComponent().setText((String)configPaths.get(i));           
            }
        }

        // PRM count is zero for Zynq devices or add mode, the same cases in which
        // createActionContent builds no PRM selectors, so the list is never indexed then.
        numConfigs = (this.device.isZynq() || addMode) ? 0
                                                    : (this.partType == null) ? 1   
                                                            : this.partType.getNumCfgFiles();
        for (int i = 0; i < numConfigs; i++) {
            FileChooserField field = (FileChooserField)this.
                                        prmFileSelectors.get(i);
            if (field != null && i < prmPaths.size() ) {
                field.getTextComponent().setText( (String)prmPaths.get(i) );           
            }
        }
    }
    
    /**
     * Reads the device combo, which exists only in add mode.
     */
    public String getSelectedDevice() {
        return this.deviceCombo.getSelectedValue();
    }

    /**
     * Registers one ConfigListener three ways: property changes on the memory-device text field,
     * edits to its document, and the MemPartDialog's own callback. Called once per content build,
     * outside add mode.
     */
    private void addMemoryDeviceListeners()
    {
        ConfigListener l = new ConfigListener(this);
        memoryDeviceSelector.getTextField().addPropertyChangeListener(l);
        memoryDeviceSelector.getTextField().getDocument().addDocumentListener(l);
        memoryDeviceSelector.setListener(l);
    }
    
    /**
     * Copies everything the content needs from the device's config memory into fields: part, RS
     * pins, FSBL flags and path, file paths, files to load and SVF options. It ends with init,
     * which must come last because the content reads these fields.
     */
    protected void loadDevice(ViewContext2 project, LabDevice newDevice)
    {
        this.project = project;
        // A null device falls back to the current device; the code below then assumes it has a
        // config memory and a part.
        this.device = newDevice != null ? newDevice
                                      : LabTools.getCurrentDevice();
        
        setItem(device.getTarget());
        
        // Get the passed config memory device attributes
        this.cfgMemDevice = this.device.getHwCfgMem();
        
        // Get the config memory part used
        this.partType = this.cfgMemDevice.getCfgMemPart();
        // Records the part as loaded so updatePreferredSize can tell later whether the dialog
        // switched into or out of eMMC.
        this.initialPartType = this.partType;
        if (this.partType.isBpi()) {
            // RS pin choices exist only for BPI parts; a null list makes createActionContent build
            // the RS pins combo empty and hidden.
            this.rsPinsList = this.partType.getCompatibleRsPins();
        } else {
            this.rsPinsList = null;
        }
        
        // The two flags come from differently named device queries: fsblRequired from useZynqFsbl
        // and zynqFlashFlag from isFsblRequired. Either one shows the FSBL field.
        this.fsblRequired = this.device.useZynqFsbl();
        this.zynqFlashFlag = this.device.isFsblRequired();

        // May be null; createActionContent and setFsblEnabled both turn null into an empty string
        // before putting it in a text field.
        this.fsblPath = cfgMemDevice.getProgramStartup();
        
        String message = "For SVF file generation, 'Verify Checksum' operation is not supported";
        // The checksum tip is built hidden here and shown only on demand by showValidationTip.
        forSvfTip = new TipHelper(new HLabel (message, PAResourceKey2.ProgramCfgMemDialog_FOR_SVF_FILE_GENERATION_VERIFY_CHECKSUM), TipPosition.TOP);
        forSvfTip.hide();
        String blankCheckMessage = "'Blank Check' operation is not supported for the selected device. Please check " +
                "NAND Memory Controller section of UG1085 - Zynq UltraScale+ MPSoc Technical Reference Manual for more information";
        // Hidden at once; updateBlankCheckState shows it through showValidationTip for Zynq
        // UltraScale+ NAND parts.
        blankCheckTip = new TipHelper(blankCheckMessage, PAResourceKey2.ProgramCfgMemDialog_BLANK_CHECK_OPERATION_NOT_SUPPORTED, TipPosition.TOP);
        blankCheckTip.hide();
 
        // Updated number of configuration file(s) needed
        int numConfigFiles = this.partType.getNumCfgFiles();

        // Allow for up to MAX_CONFIG_FILES
        this.configFileSelectors = new ArrayList(MAX_CONFIG_FILES);
        // Fresh lists on every load mean a second loadDevice call does not append to selectors or
        // paths left over from the previous device.
        this.configFileLabels = new ArrayList(MAX_CONFIG_FILES);
        this.configFilePaths = new ArrayList(MAX_CONFIG_FILES);
        this.prmFileSelectors = new ArrayList(MAX_CONFIG_FILES);
        this.prmFileLabels = new ArrayList(MAX_CONFIG_FILES);
        this.prmFilePaths = new ArrayList(MAX_CONFIG_FILES);
        
        // Bin offset applies only to NAND and QSPI parts, and this flag also gates parsing and
        // validation in onOK and getBinOffsetString.
        binOffsetEnabled = this.partType.isNand() || this.partType.isQspi();
        // Update this dialog's preferred size based on how
        // many configuration files are needed and the operations
        updatePreferredSize();
        
        // Load up the configuration and prm file selector arrays.
        if ( numConfigFiles == 1) {

            //load up the last saved single configuration file.
            this.configFilePaths.add(this.cfgMemDevice.getProgramFile()); 
            
            // Zynq devices get no PRM path because no PRM selectors are built for them.
            if (!this.device.isZynq()) {
               //load up the last saved single prm file of this device. 
               this.prmFilePaths.add(this.cfgMemDevice.getProgramPrmFile()); 
            }

        } else {
           // For multi-file parts the saved list is copied in order, and createActionContent gives
           // entry i to selector i.
           StringVector programFileVector = this.cfgMemDevice.getProgramFiles();
           for (String programFile: programFileVector) {
               //load up the previous selected multiple config files.
               this.configFilePaths.add(programFile);
           }
           
           if ( !this.device.isZynq()) {
               StringVector programPrmVector = cfgMemDevice.getProgramPrmFiles();
               for (String programPrm: programPrmVector) {
                   this.prmFilePaths.add(programPrm); //load up multiple prm files  
               }
            }    
        }

        // filesToLoad is seeded from the same saved program files for every part type and reused
        // across loads. It is shown only when the part is eMMC.
        StringVector programFiles = this.cfgMemDevice.getProgramFiles();
        if (filesToLoad != null) {
            filesToLoad.clear();
        } else {
            filesToLoad = new ArrayList();
        }
        for (String programFile: programFiles) {
            //read in the latest saved filesToLoad to this arrayList
            filesToLoad.add(programFile); 
        }
        
        // The saved SVF options for this device decide the initial SVF-only and SVF path values
        // and whether Verify Checksum starts disabled.
        svfOptions = this.project.getHardwareView().getSvfOptions(this.device);
        
        // Called last, after every field the content reads has been set.
        init();
    }
    
    /**
     * Updates the dialog's preferred size. The preferred size is based on the
     * number of configuration files and the options shown for the device and part.
     */
    private void updatePreferredSize()
    {
        // Under the Synthetica look-and-feel the preferred size is left untouched and no pack
        // happens here.
        if (!HLookAndFeel.isSyntheticaLNF())
        {
            // Base 460 plus 30 per extra configuration file. For example, two files give 490, an
            // FSBL field adds 25 (515) and SVF options add 75 (590), before scaling against a
            // width of 550.
            int height = 460 + 30 * (this.partType.getNumCfgFiles() - 1);

            // Recomputed here, so the FSBL visibility flag also counts zynqFlashFlag after a
            // refresh.
            this.fsblRequired = this.device.useZynqFsbl() || this.zynqFlashFlag; 
            if (this.fsblRequired) 
                height += 25; //Add additional space for Zynq FSBL File selector
            
            if (this.device.isSvfCfgMemSupported()) {
                height += 75; //Add additional space for SVF Options settings
            }
            
            // On first load partType equals initialPartType, so neither branch applies. The 80
            // pixels are added or removed only after the part switches into or out of eMMC
            // relative to the loaded one.
            if ( this.initialPartType != null ) {
                boolean initialPartTypeIsEmmc = this.initialPartType.isEmmc();
                boolean newPartTypeIsEmmc = this.partType.isEmmc();
                
                if ( !initialPartTypeIsEmmc && newPartTypeIsEmmc ) {
                    height += 80; // Space for the all files to load panel
                } else if ( initialPartTypeIsEmmc && !newPartTypeIsEmmc ) {
                    height -= 80; // Remove the all files to load panel
                }
            }

            // scaleSize adjusts the logical size before pack lays out the dialog with it.
            setPreferredSize(SwingUtils.scaleSize(550, height));
            pack();
        }
    }

    @Override
    protected String getInfoText()
    {
        // Info banner text; getInfoResource supplies the matching resource key.
        return "Select a configuration file and set programming options.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PAResourceKey2.ProgramCfgMemDialog_SELECT_CONFIGURATION_FILE_AND_SET;
    }
    
    /**
     * List order defines the combo indexes the ADDRESS_RANGE constants refer to.
     */
    private Collection getAddressRangeOptions()
    {
        Collection options = new ArrayList();
        options.add("Configuration File Only");
        options.add("Entire Configuration Memory Device");
        return options;
    }
    
    /**
     * Select appropriate value to display in the state of non-configuration 
     * memory I/O pins combo box.
     */
    private void selectPinState()
    {
        // Only BPI and SPI parts show the pull options combo, so other parts keep its current
        // selection.
        if (!this.partType.isBpi() && !this.partType.isSpi())
            return;
        
        String pinDrop = this.cfgMemDevice.getProgramUnusedPinTermination();
        
        // Termination value is not set
        if (Strings.isEmpty(pinDrop)) {
            // With no saved termination, the combo keeps whatever it already shows.
            return;
        } else {
            // Convert pinDrop to match items in the combo
            char first = pinDrop.charAt(0);
            // Capitalises the first letter to match the PULL_OPTIONS entries, for example
            // "pull-down" becomes "Pull-down". Already capitalised values pass unchanged.
            if (Character.isLowerCase(first))
                first = Character.toUpperCase(first);
            pinDrop = "" + first + pinDrop.substring(1);
            this.pullOptionsCombo.setSelectedItem(pinDrop);
        }
    }

    @Override
    protected Component createActionContent()
    {
        // Captured once; eMMC hides every configuration selector and shows the files-to-load panel
        // instead.
        boolean isEmmc = partType.isEmmc();
        JPanel result = getJPanel();

        // Holds the device row and the configuration file rows; y counts grid rows within this
        // panel.
        GridPanel contentPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
        int y = 0;
        
        if (addMode) {
            // Lists only devices that support programming and have a config memory, and
            // selectIndex counts within that filtered list, so it matches the combo position.
            ArrayList listOfDevices = new ArrayList();
            LabDeviceIterator iterator = deviceSource.createDeviceIterator();
            int selectIndex = -1;

            // With no device the combo stays empty and nothing is preselected.
            if (device != null) {
                int idx = 0;
                while (iterator.hasNext()) {
                    LabDevice iterDevice = iterator.nextDevice();
                    if (iterDevice.isProgrammingSupported() && iterDevice.getHwCfgMem() != null) {
                        listOfDevices.add(iterDevice.getName());
                        if (device.getName().equals(iterDevice.getName()))
                            selectIndex = idx;
                        ++idx;
                    }
                }
            }

            deviceCombo = contentPanel.createComboBox(0, y++, "Device:",
                                                      PAResourceKey2.ProgramCfgMemDialog_DEVICE,
                                                      listOfDevices.iterator(), false, true);
            // -1 means the current device was not among the listed ones, so the combo keeps its
            // default selection.
            if (selectIndex != -1) {
                deviceCombo.setSelectedIndex(selectIndex);
            }

            // The selection listener is added only when there is something to select.
            if (listOfDevices.size() > 0) {
                deviceCombo.addActionListener(new DeviceSelectAction(this));
            }
        } else {
            // Create memory device field and name
            memoryDeviceSelector = new MemPartDialog(this, project, PAResourceKey2.ProgramCfgMemDialog_MEMORY_DEVICE, device, partType, false);
            // Outside add mode the row shows the memory part through a MemPartDialog bound to this
            // device and part.
            HLabel memoryDeviceLabel = contentPanel.createLabel(0, y, "Memory Device: ", PAResourceKey2.ProgramCfgMemDialog_MEMORY_DEVICE,
                                                                memoryDeviceSelector.getTextField(), null);
            memoryDeviceLabel.setDisplayedMnemonic('D');
            // The text is not directly editable, so it changes only through the MemPartDialog,
            // whose changes reach ConfigListener.
            memoryDeviceSelector.setEditable(false);
            addMemoryDeviceListeners();
            contentPanel.addComponent(1, y++, memoryDeviceSelector, true);
        }

        // Create dialog components for each of the input config file(s)
        int numCfgFiles = partType.getNumCfgFiles();
        // Always creates MAX_CONFIG_FILES selectors and labels, hiding the unused ones, so
        // refreshLayout and the getters can index any of them without checking size.
        for(int fileIndex = 0; fileIndex < MAX_CONFIG_FILES; fileIndex++) {
            String toolTip = "The contents of the configuration file will be "
                    + "programmed into the configuration memory device.";
            // Selectors without a saved path start empty.
            String path = "";
            if (this.configFilePaths.size() > fileIndex)
                path = (String)this.configFilePaths.get(fileIndex);

            // Create a selector, setup the path, and initialize the name
            FileChooserField selector = new FileChooserField(this, "Specify file", path, 
                                                   "Configuration Files", false, 
                                                   PAResourceKey2.ProgramCfgMemDialog_CONTENTS_OF_CONFIGURATION_FILE, 
                                                   HFileView.getVdpExtensions());
            selector.setPath(path);
            this.configFileSelectors.add(selector);

            // Create the associated label
            String configMemory = "Configuration file";
            String labelStr;
            // The first row reads "Configuration file:"; later rows are numbered from 2, so
            // fileIndex 1 gives "Configuration file 2:".
            if (fileIndex == 0 ) {
                labelStr = configMemory + ":";
            } else {
                labelStr = configMemory + " " + (fileIndex+1) + ":";
            }
            HLabel configMemoryLabel = contentPanel.createLabel(0, y, labelStr, 
                    PAResourceKey2.ProgramCfgMemDialog_CONFIGURATION_FILE, 
                    ((FileChooserField)configFileSelectors.get(fileIndex)).getTextComponent(), null);
            this.configFileLabels.add(configMemoryLabel);

            // Create the configuration file field
            contentPanel.addComponent(1, y++, (Component)this.configFileSelectors.get(fileIndex), true);

            // Hide the selectors that are not needed, and all of them for eMMC.
            if (isEmmc || fileIndex >= numCfgFiles) {
                // For eMMC every row is hidden; otherwise rows at or beyond the part's file count
                // are hidden.
                configMemoryLabel.setVisible(false);
                selector.setVisible(false);
            }
        } // End for files
        
        // Prefilled with the saved program files and shown only for eMMC parts.
        filesToLoadPanel = new IpRepositoryPanel(this, "Files to load", "All Files", PAResourceKey2.ProgramCfgMemDialog_FILES_TO_LOAD, null, true);
        if (filesToLoad != null && filesToLoad.size() > 0) {
            filesToLoadPanel.setItems(filesToLoad);
        }
        filesToLoadPanel.setVisible(isEmmc);
        
        // Rows restart at 0 because panel1 is a separate grid.
        y = 0;
        
        GridPanel panel1 = new GridPanel(false, new Insets(3, 3, 3, 3));

        // Create dialog components for each of the output PRM file(s)
        if ( !device.isZynq() && !addMode) {
            // PRM selectors exist only for non-Zynq devices outside add mode; otherwise
            // prmFileSelectors stays empty and every reader checks the same condition.
            for(int fileIndex = 0; fileIndex < MAX_CONFIG_FILES; fileIndex++) {
                String path = "";
                if (this.prmFilePaths.size() > fileIndex)
                    path = (String)this.prmFilePaths.get(fileIndex);

                // Create a selector, setup the path, and initialize the name
                FileChooserField selector = new FileChooserField(this, "Specify PRM file", path, 
                                                       "PRM Files", false, 
                                                       PAResourceKey2.ProgramCfgMemDialog_SPECIFY_PRM_FILE, 
                                                       HFileView.getPrmExtensions());
                selector.setPath(path);
                this.prmFileSelectors.add(selector);
                                          
                String prmLabelStr;
                String outputPrmFile = "PRM file";
                if (fileIndex == 0 ) {
                    prmLabelStr = outputPrmFile + ":";
                } else {
                    prmLabelStr = outputPrmFile + " " + (fileIndex+1) + ":";
                }
                HLabel prmLabel = panel1.createLabel(0, y, prmLabelStr, 
                        PAResourceKey2.ProgramCfgMemDialog_PRM_FILE, 
                        ((FileChooserField)prmFileSelectors.get(fileIndex)).getTextComponent(), null);
                this.prmFileLabels.add(prmLabel);
                prmLabel.setDisplayedMnemonic('m');            
                panel1.addComponent(1, y++, (Component)this.prmFileSelectors.get(fileIndex), true);                            
                
                // Hide the selectors that are not needed.
                if (fileIndex >= numCfgFiles) {
                    prmLabel.setVisible(false);
                    selector.setVisible(false);
                }
            } // End for files
        } 
        
        // Seeded with the device's saved program offset and shown only when binOffsetEnabled.
        this.binOffsetField = panel1.createTextField(0, y++, "Bin Offset:", 
                                                this.cfgMemDevice.getProgramOffset(),
                                                PAResourceKey2.ProgramCfgMemDialog_BIN_OFFSET, true, false);
        // Set bin offset visibility, depends on whether selected part is a nand for example.
        this.binOffsetField.setVisible(binOffsetEnabled);
        
        // Options come from PULL_OPTIONS; selectPinState then restores the saved termination in
        // that spelling.
        this.pullOptionsCombo = panel1.createStringComboBox( 0, y++, 
                                                        "State of non-config mem I/O pins: ",
                                                        PAResourceKey2.ProgramCfgMemDialog_STATE_OF_NON_CONFIG_MEM_IO_PINS,
                                                        PULL_OPTIONS, false, false);

        // Set back the previously selected termination resistors
        selectPinState();
        // The combo and its label are shown only for SPI or BPI parts, the same parts getPinState
        // reports a value for.
        boolean selectedIsSpiOrBpi = this.partType.isSpi() || this.partType.isBpi();
        this.pullOptionsCombo.setVisible(selectedIsSpiOrBpi);
        this.pullOptionsCombo.getLabelComponent().setVisible(selectedIsSpiOrBpi);
        
        // Create the file selector
        if (this.fsblPath == null)
            this.fsblPath = "";

        // The FSBL selector is always built, so refreshLayout can show it later; setFsblEnabled
        // decides its visibility.
        this.fsblFileSelector = new FileChooserField(this, "Specify elf file", 
                                               this.fsblPath, "Zynq FSBL Files", false, 
                                               PAResourceKey2.ProgramCfgMemDialog_SPECIFY_ELF_FILE, 
                                               HFileView.getElfExtensions());
        
        this.fsblLabel = panel1.createLabel( 0, y, 
                                        "Zynq FSBL: ", 
                                        PAResourceKey2.ProgramCfgMemDialog_ZYNQ_FSBL,
                                        this.fsblFileSelector.getTextComponent(), null);
        this.fsblLabel.setDisplayedMnemonic('Z');
        panel1.addComponent(1, y, this.fsblFileSelector,  true);
         
        // Shown when either FSBL flag is set; an empty field is refilled from the saved startup
        // path.
        setFsblEnabled(this.fsblRequired || this.zynqFlashFlag);        
        
        // Rows restart at 0 for the "Program Operations" panel.
        y = 0;
        
        GridPanel panel2 = new GridPanel(true, new Insets(3, 3, 3, 3));
        panel2.setBorder(new TitledBorder2("Program Operations"));

        // Create a combo box for the address range for erase, blank check, and 
        // verify operations
        String addressMessage = "Address range used for Erase, Blank Check, and Verify operations.";
        
        // Sets the range for Erase, Blank Check and Verify; the saved isEntireDevice flag picks
        // the initial index.
        this.addressRangeCombo = panel2.createComboBox( 0, y++, 
                                    "Address Range: ", 
                                    PAResourceKey2.ProgramCfgMemDialog_ADDRESS_RANGE_USED_FOR_ERASE_BLANK,
                                    getAddressRangeOptions().iterator(), false, false );
        
        // Select the address range saved for the device
        if (this.cfgMemDevice.isEntireDevice())
            this.addressRangeCombo.setSelectedIndex(ADDRESS_RANGE_ENTIRE_DEVICE);
        else
            this.addressRangeCombo.setSelectedIndex(ADDRESS_RANGE_CONFIG_FILE_ONLY);
        
        // Create RS pins combo box.
        if (this.rsPinsList != null && !this.rsPinsList.isEmpty()) {
            // A BPI part with RS pin choices shows the combo, preselecting the saved value when
            // one exists.
            this.rsPinsCombo = panel2.createComboBox(0, y++, "RS Pins: ", 
                                                    PAResourceKey2.ProgramCfgMemDialog_RS_PINS,
                                                    this.rsPinsList.iterator(), false, false);
            String sel = this.cfgMemDevice.getProgramRsPins();
            if (!Strings.isEmpty(sel)) {
                this.rsPinsCombo.setSelectedItem(sel);
            }
        } else {
            // Built empty and hidden rather than skipped, so later code can use the combo without
            // a null check.
            this.rsPinsCombo = panel2.createComboBox(0, y++, "RS Pins: ", 
                                                    PAResourceKey2.ProgramCfgMemDialog_RS_PINS, null, false, false);
            this.rsPinsCombo.setVisible(false);
            this.rsPinsCombo.getLabelComponent().setVisible(false);            
        }
        
        // Choices come from the config memory; updatePartitionVisibility shows the combo only for
        // eMMC.
        this.partitionSizeCombo = panel2.createComboBox(0, y++, 
                                                   "Partition Size: ", 
                                                   PAResourceKey2.ProgramCfgMemDialog_PARTITION_SIZE,
                                                   this.cfgMemDevice.getEmmcPartitionSizeOptions().iterator(),
                                                   false, false);
        
        // Create the operation check boxes
        String erase = "Erase";
        // Each operation box starts from the matching saved flag of the config memory.
        this.eraseBox = panel2.createCheckBox(0, y++, erase, this.cfgMemDevice.isProgramErase(), 
                                              PAResourceKey2.ProgramCfgMemDialog_ERASE, true, false);
        
        String blankCheck = "Blank Check";
        this.blankCheckBox = panel2.createCheckBox(0, y++, blankCheck, this.cfgMemDevice.isProgramBlankCheck(), 
                                                   PAResourceKey2.ProgramCfgMemDialog_BLANK_CHECK, true, false);

        String program = "Program";
        this.programBox = panel2.createCheckBox(0, y++, program, this.cfgMemDevice.isProgramCfg(), 
                                                PAResourceKey2.ProgramCfgMemDialog_PROGRAM, true, false);

        String verify = "Verify";
        this.verifyBox = panel2.createCheckBox(0, y++, verify, this.cfgMemDevice.isProgramVerify(), 
                                                PAResourceKey2.ProgramCfgMemDialog_VERIFY, true, false); 
        
        // A gap is added at this row whether or not the Verify Checksum box follows on it.
        panel2.addGap(1, y);  
        if (!this.device.isZynq() && !addMode) {
            String verifyChecksum = "Verify Checksum";
            // Saved SVF-only mode forces Verify Checksum off and disabled at build time;
            // ConflictCheckAction reacts to later changes of the box.
            this.verifyChecksumBox = panel2.createCheckBox(0, y, verifyChecksum, this.cfgMemDevice.isProgramChecksum(), 
                                                    PAResourceKey2.ProgramCfgMemDialog_VERIFY_CHECKSUM, true, false);
            if (this.svfOptions != null && this.svfOptions.isSvfOnly()) {
                this.verifyChecksumBox.setSelected(false);
                this.verifyChecksumBox.setEnabled(false);
            } else {
                this.verifyChecksumBox.setEnabled(true);
            }
            this.verifyChecksumBox.addActionListener(new ConflictCheckAction(this));
            panel2.addGap(1, y); 
        }
            
        // Stacks the file/offset/FSBL panel above the operations panel; the SVF panel, when built,
        // goes in row 2.
        GridPanel masterPanel = new GridPanel(false);
        masterPanel.addComponent(0, 0, panel1, true);
        masterPanel.addComponent(0, 1, panel2, true);
        
        // svfOnlyBox and svfFileSelector are created only here, so they stay null when this
        // condition fails.
        if (this.device.isSvfCfgMemSupported() && !addMode) {
            JPanel svpPanel = createSvfPanel(); 
            masterPanel.addComponent(0, 2, svpPanel, true);
        }
        
        // North holds the configuration file rows, center the eMMC files panel, and south the
        // remaining options.
        JPanel cfgFilesPanel = new JPanel(new BorderLayout());
        cfgFilesPanel.add(contentPanel, BorderLayout.NORTH);
        cfgFilesPanel.add(filesToLoadPanel, BorderLayout.CENTER);
        cfgFilesPanel.add(masterPanel, BorderLayout.SOUTH);
        
        result.add(cfgFilesPanel);
        
        if (isEmmc) {
            String eMMCClkFreq = this.cfgMemDevice.getEmmcClockFrequency();
            // Compares ignoring case against each string item, so a saved value differing from an
            // item only in case still selects that item. Without a match the combo keeps its
            // default.
            String eMMCPartitionSize = this.cfgMemDevice.getEmmcPartitionSize();
            if (Strings.isValid(eMMCPartitionSize)) {
                HComboBox partitionComboBox = this.partitionSizeCombo;
                Collection partitionOptions = partitionComboBox.getAllItems();        
                Iterator iterator = partitionOptions.iterator();

                while (iterator.hasNext()) {
                    boolean foundSizeOption = false;
                    Object o = iterator.next();
                    if (o instanceof String) {
                        String s = (String)o;
                        foundSizeOption = (eMMCPartitionSize.compareToIgnoreCase(s) == 0);
                    }
                    
                    if (foundSizeOption) {
                        partitionComboBox.setSelectedItem(o);
                        break;
                    }
                }
            }
        }

        // Runs after every widget exists, since both calls touch combos and the blank check box.
        updatePartitionVisibility();
        updateBlankCheckState();
        return result;
    }
    
    /**
     * Schedules showing a tip after pending events on the Swing event thread, next to the check
     * box that matches the target operation.
     */
    final void showValidationTip(final ProgramOperation target)
    {
        // A PopupHideTimer with a 3000 value is created before the tip is scheduled.
        new PopupHideTimer(this,  3000, 
                           true, false, "timer");

        SwingUtilities.invokeLater(new Runnable() {
            
            public void run() {  
                // Zynq UltraScale+ with BLANK_CHECK shows the blank check tip. It then falls
                // through to the checks below, which match neither target. Any other device for
                // which isZynq is true gets no tip at all.
                if (device.isZynqUltraScalePlus() && 
                        target == ProgramOperation.BLANK_CHECK) {
                    forSvfTip.setPosition(TipPosition.TOP);
                    blankCheckTip.showRelativeTo(blankCheckBox);
                } else if (device.isZynq()) {
                    return;
                }
                forSvfTip.setPosition(TipPosition.TOP);
                // CHECKSUM anchors the SVF tip on the Verify Checksum box and SVF_ONLY on the
                // SVF-only box; any other target shows nothing here.
                if (target == ProgramOperation.CHECKSUM)
                    forSvfTip.showRelativeTo(verifyChecksumBox);
                else if (target == ProgramOperation.SVF_ONLY)
                    forSvfTip.showRelativeTo(svfOnlyBox);
            }
        });
    }
    
    /**
     * Enabling with an empty field refills it from the saved startup path, null becoming empty.
     * Disabling keeps the typed text but hides the label and field.
     */
    private void setFsblEnabled(boolean flag)
    {
        if (flag && Strings.isEmpty(this.fsblFileSelector.getResolvedText())) {
            this.fsblPath = cfgMemDevice.getProgramStartup();
            if (this.fsblPath == null)
                this.fsblPath = "";
            this.fsblFileSelector.getTextComponent().setText(this.fsblPath);
        }
        
        // Set the visibility state of the FSBL path
        this.fsblLabel.setVisible(flag);
        this.fsblFileSelector.setVisible(flag);
    }
    
    private JPanel createSvfPanel()
    {
        // Builds the "SVF Options" panel: an SVF-only check box and an SVF file chooser that is
        // enabled only while that box is checked.
        GridPanel svfPanel = new GridPanel(true, new Insets(3, 3, 3, 3));
        svfPanel.setBorder(new TitledBorder2("SVF Options"));

        int y = 0;
        String message = "Create SVF Only (no program operations)";
        this.svfOnlyBox = svfPanel.createCheckBox(0, y++, message, false, 
                                                    PAResourceKey2.ProgramCfgMemDialog_CREATE_SVF_ONLY, true, false);

        // Create a File Chooser Panel for svf file
        String pathMessage = "Specific svf file";
        this.svfFileSelector = new FileChooserField(this, pathMessage, 
                                              this.svfPath, "SVF File", true, 
                                              PAResourceKey2.ProgramCfgMemDialog_SPECIFIC_SVF_FILE, 
                                              HFileView.getSvfExtensions());
        
        // Add a label component
        this.svfFileLabel = svfPanel.createLabel(0, y, "SVF File: ", 
                                            PAResourceKey2.ProgramCfgMemDialog_SVF_FILE,
                                            svfFileSelector.getTextComponent(), null);
        svfPanel.addComponent(1, y++, this.svfFileSelector,  true);

        // Starts a file chooser session; onCancel and the SVF-only OK path set it inactive again.
        FileChooserDialogs.setSessionActive(true);

        //Restore last saved SVF options.
        if (this.svfOptions != null) {
            // Saved options override the unchecked default and the empty initial path.
            this.svfOnlyBox.setSelected(this.svfOptions.isSvfOnly());
            this.svfFileSelector.getTextComponent().setText(this.svfOptions.getSvfFilePath());
        }
        
        // Applies the enabled state once before the listener is attached, so restored settings are
        // reflected at once.
        this.updateSvfEnabled(); 
        this.svfOnlyBox.addActionListener(new VerifyChecksumAction(this));
        
        return svfPanel;
    }
    
    /**
     * Ties the SVF file field and its label to the SVF-only box; both are greyed out while it is
     * unchecked.
     */
    final void updateSvfEnabled()
    {
        // Grey out if 'Create SVF Only' mode is unchecked.
        boolean enabled = this.svfOnlyBox.isSelected();
        this.svfFileSelector.setEnabled(enabled);
        this.svfFileLabel.setEnabled(enabled);
    }
        
    private void updatePartitionVisibility()
    {
    	// eMMC swaps the address range combo for the partition size combo; the two are never shown
    	// together.
    	boolean isEmmc = partType.isEmmc();
        this.addressRangeCombo.setVisible(!isEmmc);
        this.addressRangeCombo.getLabelComponent().setVisible(!isEmmc);
        this.partitionSizeCombo.setVisible(isEmmc);
        this.partitionSizeCombo.getLabelComponent().setVisible(isEmmc);
    }
    
    /**
     * Returns the current partition size text, which onApply lowercases for eMMC parts.
     */
    public String getSelectedPartitionSize() {
        return this.partitionSizeCombo.getSelectedValue();
    }

    /**
     * Re-applies every part-dependent visibility and value after partType changes, then resizes
     * the dialog. It needs createActionContent to have filled the selector and label lists.
     */
    final void refreshLayout()
    {
        updatePartitionVisibility();

        int numConfigFiles = partType.getNumCfgFiles();

        // For eMMC all configuration rows are hidden regardless of file count, and the
        // files-to-load panel takes their place.
        if (partType.isEmmc()) {
            for(int fileIndex = 0; fileIndex < MAX_CONFIG_FILES; fileIndex++) {
                ((HLabel)this.configFileLabels.get(fileIndex)).setVisible(false);
                ((FileChooserField)this.configFileSelectors.get(fileIndex)).setVisible(false);
            }
            
            filesToLoadPanel.setVisible(true);
        } else {
            filesToLoadPanel.setVisible(false);
            
            // Shows rows below the part's file count and hides the rest; for example, a two-file
            // part shows rows 0 and 1 and hides row 2.
            for(int fileIndex = 0; fileIndex < MAX_CONFIG_FILES; fileIndex++) {
                //Update the configuration files panel components.
                ((HLabel)this.configFileLabels.get(fileIndex)).setVisible(fileIndex < numConfigFiles);
                ((FileChooserField)this.configFileSelectors.get(fileIndex)).setVisible(fileIndex < numConfigFiles);

                // The PRM lists are filled only for non-Zynq devices outside add mode, so indexing
                // them is skipped in the other cases.
                if (!this.device.isZynq() && !addMode) {
                    //Update the prm files panel components also.
                    ((HLabel)this.prmFileLabels.get(fileIndex)).setVisible(fileIndex < numConfigFiles);
                    ((FileChooserField)this.prmFileSelectors.get(fileIndex)).setVisible(fileIndex < numConfigFiles);                                        
                }
            } // End for fileIndex
        }
        
        // Re-read from the device, then combined with fsblRequired to show or hide the FSBL field.
        this.zynqFlashFlag = this.device.isFsblRequired();
        setFsblEnabled(this.zynqFlashFlag || this.fsblRequired);
        
        // Update the address range combo box.
        if (this.cfgMemDevice.isEntireDevice())
            this.addressRangeCombo.setSelectedIndex(ADDRESS_RANGE_ENTIRE_DEVICE);
        else
            this.addressRangeCombo.setSelectedIndex(ADDRESS_RANGE_CONFIG_FILE_ONLY);
                        
        // Update bin offset visibility.
        this.binOffsetEnabled = this.partType.isNand() || this.
                                                        partType.isQspi();
        this.binOffsetField.setVisible(binOffsetEnabled);
        
        // Update the value of the terminate resistors in the combo box
        // depends on the current part selection
        selectPinState();

        boolean selectedIsSpiOrBpi = this.partType.isSpi() || this.
                                                            partType.isBpi();
        this.pullOptionsCombo.setVisible(selectedIsSpiOrBpi);
        this.pullOptionsCombo.getLabelComponent().setVisible(selectedIsSpiOrBpi);
        
        // Update the RS Pins combo box.
        if (this.partType.isBpi()) {
            // For BPI parts the RS pin choices are reloaded from the new part, and the saved
            // selection is reapplied when present.
            this.rsPinsList = this.partType.getCompatibleRsPins();
            this.rsPinsCombo.removeAllItems();
            for (String str : this.rsPinsList) {
                this.rsPinsCombo.addItem(str);
            }
            this.rsPinsCombo.setVisible(true);
            this.rsPinsCombo.getLabelComponent().setVisible(true);
            String sel = this.cfgMemDevice.getProgramRsPins();
            if (!Strings.isEmpty(sel)) {
                this.rsPinsCombo.setSelectedItem(sel);
            } 
        } else {
            // Non-BPI parts empty and hide the combo, so getRsPinsValue returns null for them.
            this.rsPinsList = null;
            this.rsPinsCombo.removeAllItems();
            this.rsPinsCombo.setVisible(false);
            this.rsPinsCombo.getLabelComponent().setVisible(false);
        }
        
        // Update bin offset visibility.
        this.binOffsetEnabled = this.partType.isNand() || this.partType.isQspi();
        this.binOffsetField.setVisible(binOffsetEnabled);
        
        // Blank check state is re-evaluated for the new part before the dialog is resized to fit.
        updateBlankCheckState();
        updatePreferredSize();
    }

    /**
     * Shows an error and returns false for an empty name, a path that doesn't exist or a
     * directory. prefix fills the messages, so "configuration" gives the title "Invalid
     * configuration File Name".
     */
    private boolean validateFileExists(String fileName, String prefix)
    {
        boolean fileExists = true;
        if (!Strings.isValid(fileName)) {
            MessageDialogs.showTypedMessage(this, "Please specify a " + prefix + " file name",
                                            "Invalid " + prefix + " File Name", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            fileExists = false;
            MessageDialogs.showTypedMessage(
                this,
                "The file '" + fileName + "' does not exist.\nPlease specify a valid " + prefix
                    + " file name.",
                "Invalid " + prefix + " File Name", JOptionPane.ERROR_MESSAGE);
        } else if (file.isDirectory()) {
            fileExists = false;
            MessageDialogs.showTypedMessage(this, "You must choose a file, not a directory",
                                            "Invalid " + prefix + " File Name", JOptionPane.ERROR_MESSAGE);
        }
        return fileExists;
    }

    /**
     * A true result tells onOK to skip the configuration-file and bin-offset checks. Program or
     * Verify returns false; Verify Checksum (non-Zynq, not add mode) returns true; entire-device
     * Blank Check or Erase returns true.
     */
    public boolean isConfigFileOnly()
    {
        boolean entireDevice = isEntireDeviceRange();

        // With nothing checked and the config-file-only range, the answer depends on Verify
        // Checksum alone.
        if (!(entireDevice || programBox.isSelected() || verifyBox.isSelected()
                    || blankCheckBox.isSelected() || eraseBox.isSelected())) {
            
            return (!this.device.isZynq() && verifyChecksumBox.isSelected());
        }
        
        // Program and Verify both need the configuration file contents, so they rule out skipping
        // file validation.
        if (this.programBox.isSelected())
            return false;
        if (this.verifyBox.isSelected())
            return false;
        
        if (!addMode && !this.device.isZynq() && verifyChecksumBox.isSelected()) {
          return true;
        }
        
        // Example: an entire-device Erase with nothing else checked returns true, so no
        // configuration file is required.
        if (entireDevice) {
            if (blankCheckBox.isSelected() || eraseBox.isSelected())
                return true;
        }
        
        return false;
    }
    
    /**
     * True if any operation box is checked, including Verify Checksum where it exists and SVF-only
     * where that box exists; onOK rejects the dialog when this is false.
     */
    public boolean hasAnyOperation()
    {
        return (programBox.isSelected() || blankCheckBox.isSelected() 
                || eraseBox.isSelected() || verifyBox.isSelected()
                   || ( !addMode && !this.device.isZynq() && verifyChecksumBox.isSelected())
                   || (this.svfOnlyBox != null && this.svfOnlyBox.isSelected()) );
    }
    
    @Override
    protected void onApply()
    {
        // SVF options are stored before the task is built, but only where the SVF panel exists.
        if (!addMode) {
            if (this.device.isSvfCfgMemSupported()) {
                saveSvfOptions();
            }
        }   
        
        // The two constructions differ only in the file list: eMMC parts pass the files-to-load
        // list, others pass the non-empty configuration paths.
        ProgramConfigTask task;
        if (this.partType == null) {
            task = new ProgramConfigTask(this, this.partType,
                    isBlankCheckSelected(), isEraseSelected(),
                    isProgramSelected(), isVerifySelected(),
                    isVerifyChecksumSelected(), isEntireDeviceRange(),
                    getConfigFilePaths(), getPrmFilePaths());
        } else {
            task = new ProgramConfigTask(this, this.partType, isBlankCheckSelected(),
                                         isEraseSelected(), isProgramSelected(), isVerifySelected(),
                                         isVerifyChecksumSelected(), isEntireDeviceRange(),
                                         this.partType.isEmmc() ? getFilesToLoad() : getConfigFilePaths(), 
                                         getPrmFilePaths());
        }
        
        // The RS pins, offset, FSBL and pin state getters return null when they don't apply to the
        // device or part.
        task.setFiles(getRsPinsValue(), getBinOffsetString(), getFsblPath(), getPinState());
        if (this.partType != null && this.partType.isEmmc()) {
            // For eMMC the lowercased partition size goes in as the second argument, with null as
            // the first.
            task.setSecurityKey(null, getSelectedPartitionSize().toLowerCase());
        }
        // The task runs as a long task under a TaskDialog owned by this dialog.
        new TaskDialog(this, task).startLongTask();
    }
    
    private void saveSvfOptions()
    {
        // We have to create a new SVF Options each time from UI.
        this.svfOptions = new SvfOptions();
        
        if (this.svfOnlyBox != null && this.svfOnlyBox.isSelected()) {
            this.svfOptions.setSvfOnly(true);
        }
        
        // The path is read with getPathText(false) and stored only when Strings.isValid accepts
        // it.
        String svfFilePath = this.svfFileSelector.getPathText(false);
        
        if (Strings.isValid(svfFilePath)) {
            this.svfOptions.setSvfFilePath(svfFilePath);
        }

        // Save SVF Options for this device.
        this.project.getHardwareView().setSvfOptions(this.device, this.svfOptions);
    }
        
    /**
     * A disabled SVF-only box counts as not selected even if it is checked.
     */
    public boolean isSvfOnly()
    {
        return (this.svfOnlyBox != null && svfOnlyBox.isEnabled() && this.svfOnlyBox.isSelected());
    }
    
    public String getSvfFilePath()
    {
        // Reads the SVF chooser, which exists only when the SVF panel was built.
        return this.svfFileSelector.getPathText(false);
    }
  
    @Override
    public void onCancel()
    {
        // Ends the file chooser session started in createSvfPanel before the base class handles
        // the cancel.
        FileChooserDialogs.setSessionActive(false);
        super.onCancel();
    }
    
    /**
     * Reads prmFilePaths, which onOK fills from the selectors just before calling this. Zynq
     * devices have no PRM files, so the answer is false for them.
     */
    private boolean hasMissingPrmFile()
    {
        if (this.device.isZynq())
            return false;
        
        // Updated number of required PRM files
        int numCfgFiles = this.partType.getNumCfgFiles();

        for (int i = 0; i < numCfgFiles; i++) {
            // Indexes up to the part's file count; onOK added exactly that many entries, so the
            // index stays in range.
            String path = (String)this.prmFilePaths.get(i);
            if (!Strings.isValid(path)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void onOK()
    {
        // Checks run in order and each failure shows a message and returns, keeping the dialog
        // open.
        if (!hasAnyOperation()) {
            MessageDialogs.showTypedMessage(this, "Please select an operation.", 
                                        "Operation needed", JOptionPane.ERROR_MESSAGE);
            return;            
        }
        
        // Requires FSBL text whenever the device asks for it, before any file paths are read.
        if (this.device.isFsblRequired() && Strings.isEmpty(getFsblPath()) ) {
            MessageDialogs.showTypedMessage(this, "A valid FSBL file is required for flash operation for this device.",
                                    "Zynq FSBL file needed", JOptionPane.ERROR_MESSAGE);
            return;             
        }
        
        int numConfigFiles = this.partType.getNumCfgFiles();
        
        boolean isEmmc = this.partType.isEmmc();
        
        // For eMMC the panel's current list replaces the saved files to load.
        if (isEmmc) {
            filesToLoad = filesToLoadPanel.getItemList();
        }
        
        // Unlike getConfigFilePaths, this loop keeps empty strings, so for non-eMMC parts the list
        // holds exactly count entries with index i matching selector i.
        this.configFilePaths.clear();
        this.prmFilePaths.clear();
        // One configuration file per memory; PRM selectors exist only outside Zynq devices and add
        // mode, so the loop reads them only there.
        int count = numConfigFiles;
        for (int i = 0; i < count; i++) {
            if (!isEmmc) {
                this.configFilePaths.add(((FileChooserField)this.configFileSelectors.get(i)).getResolvedText());
            }
            if (!this.device.isZynq() && !addMode) {
                this.prmFilePaths.add(((FileChooserField)this.prmFileSelectors.get(i)).getResolvedText());
            }
        }
        
        // The FSBL path is captured only while the field is meant to be shown; otherwise it is
        // cleared so no stale path is used.
        if (this.fsblFileSelector != null && (this.fsblRequired || this.zynqFlashFlag)) {
            this.fsblPath = this.fsblFileSelector.getResolvedText();
        } else {
            this.fsblPath = "";
        }
        
        // SVF creation and Verify Checksum cannot run together; both boxes exist only outside add
        // mode on SVF-capable non-Zynq devices.
        if ( this.svfOnlyBox != null && this.svfOnlyBox.isSelected() && !this.device.isZynq() && !addMode 
                && this.verifyChecksumBox != null && this.verifyChecksumBox.isSelected()) {
            MessageDialogs.showTypedMessage(this, "Verify checksum operation is not allowed "
                    + "when creating SVF files.", "Conflict Operations", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // Verify Checksum needs a PRM path for every configuration file; hasMissingPrmFile checks
        // the list built above.
        if ( device != null && !this.device.isZynq() && !addMode && this.verifyChecksumBox != null 
                && this.verifyChecksumBox.isSelected() 
                    && hasMissingPrmFile()) {
            MessageDialogs.showTypedMessage(this, "Verify checksum operation requires the PRM file(s).", "Missing PRM file",
                                 JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // A Zynq device in add mode is always refused here, whatever operations are chosen.
        if ( this.device.isZynq() && addMode) {
            MessageDialogs.showTypedMessage(this, "Flash programming using SVF is not supported for Zynq devices", "Invalid SVF Operation",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        boolean programConfigFileOnly = isConfigFileOnly();
        
        if (!programConfigFileOnly) {
            if (isEmmc) {
                // An eMMC part needs at least one entry in the files-to-load list.
                if (filesToLoad == null || filesToLoad.size() < 1) {
                    MessageDialogs.showTypedMessage(this, "Please specify at least one file to load.",
                                                    "Files to Load", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } else {
                // Stops at the first configuration path that is empty, missing or a directory,
                // after validateFileExists has shown why.
                for (int i = 0; i < count; i++) {
                    if (!validateFileExists((String)this.configFilePaths.get(i), "configuration"))
                        return;
                }
            }
            
            int offset;
            // Binary offset must be in multiples of 64 KB.
            if (binOffsetEnabled) {
                // Parsed before the empty check; an empty field parses to -1, but the empty-field
                // message below is shown first.
                offset = parseBinOffset();
                
                if (Strings.isEmpty(this.binOffsetField.getText())) {
                    MessageDialogs.showTypedMessage(this, "Please enter Bin Offset in decimal or hexadecimal. "
                                            + "A prefix, \"0x\" is needed for hexadecimal value.", "Bin Offset Input Needed",
                                                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                    
                if (offset == -1) {
                    // The message picks hexadecimal or decimal wording from the same "0x"/"0X"
                    // prefix the parser uses.
                    if (this.binOffsetField.getText().startsWith("0x") || this.binOffsetField.getText().startsWith("0X")) {
                        MessageDialogs.showTypedMessage(this, 
                                            "Value of Bin Offset, " + this.binOffsetField.getText() +
                                                    " is not a valid hexadecimal number.", 
                                                        "Invalid Bin Offset Value", JOptionPane.ERROR_MESSAGE);
                    } else {
                        MessageDialogs.showTypedMessage(this, 
                                            "Value of Bin Offset, " + this.binOffsetField.getText() +
                                                    " is not a valid decimal number.", 
                                                        "Invalid Bin Offset Value", JOptionPane.ERROR_MESSAGE);
                    }
                    return;
                }
                
                // Uses a long parse and the part's byte size; the offset must satisfy 0 <= offset
                // < size. For a 16 MiB part (16777216 bytes), 0x1000000 is rejected and 0xFF0000
                // passes.
                if (isBinOffsetOutOfRange()) {
                    MessageDialogs.showTypedMessage(this, 
                            "Max memory size of part" + this.partType.getName() + 
                            " is " + this.partType.getSizeInBytes() + 
                            ".  Value of Bin Offset, " + this.binOffsetField.getText() + 
                            " is out of memory address range.", 
                                "Invalid Bin Offset Value", JOptionPane.ERROR_MESSAGE);
                        return;
                }
                
                // 0x20000 (131072) is accepted because it is 2 × 65536; 0x18000 (98304) leaves a
                // remainder of 32768 and is rejected.
                if (!isAligned64K(offset)) {
                    MessageDialogs.showTypedMessage(this, 
                                            "Value of Bin Offset, " + this.binOffsetField.getText() +
                                                    " is not a multiple of 64K (65536, or 0x10000).", 
                                                        "Invalid Bin Offset Value", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }
        
        // Validate that we have a FSBL file for the Zynq and NAND
        if (this.fsblFileSelector != null && this.fsblRequired && this.partType.isNand()) {
            // NAND parts that need an FSBL require a non-empty path that the config memory also
            // accepts through isValidFsblFile.
            boolean validFsblFile = Strings.isValid(this.fsblPath);

            String message = "A valid FSBL file is required for any program operation for " +
                    "a NAND memory device.";
            if (!validFsblFile || !this.cfgMemDevice.isValidFsblFile(this.fsblPath)) {
                MessageDialogs.showTypedMessage(this, message, "Invalid FSBL File", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        
        // In SVF-only mode no program warning is shown: a null SVF file name keeps the dialog
        // open, otherwise the options are saved, the chooser session ends and the dialog closes.
        if ( !addMode && this.device.isSvfCfgMemSupported() && svfOnlyBox.isSelected()) {
            //Check SVF File Path, then save SVF settings and file path, and finally close the dialog.
            if (this.svfFileSelector.getFileName() == null) {
                return; 
            } else {
                saveSvfOptions();
                FileChooserDialogs.setSessionActive(false);
                super.onOK();
            }
                             
        } else { 

            // Check if the operation is to program the configuration memory device only.
            // If so, give a warning that the user needs to select the erase option to 
            // erase the configuration memory device first before programming it.
            if (programBox.isSelected() && !eraseBox.isSelected()) {
                // Shown when Program is checked without Erase; cancelling it keeps the dialog
                // open.
                String message = "You have selected to program the configuration memory without the " +
                        "erase option enabled. It is highly recommended to erase the " +
                        "configuration memory device prior to programming. \n" +
                        "Do you want to continue with the programming operation without " +
                        "erasing it first?\n";
                String messageAlt = "You have selected to program the configuration memory without the " +
                "erase option enabled. It is highly recommended to erase the " +
                "configuration memory device prior to programming. " +
                "Do you want to continue with the programming operation without " +
                "erasing it first?";
                PreferenceConfirmDialog dlg;
                // Keyed by "PROG_CFGMEM_NO_ERASE"; the dialog proceeds only when isOK reports
                // confirmation.
                dlg = new PreferenceConfirmDialog(this, JOptionPane.OK_CANCEL_OPTION, message, "PROG_CFGMEM_NO_ERASE",
                        "Program without Erase", false, PAResourceKey2.ProgramCfgMemDialog_YOU_HAVE_SELECTED_TO_PROGRAM_CONFIGURATION);
                dlg.showDialog();
                if (!dlg.isOK())
                    return;
                
            } // End if need to show warning about not erasing before programming
            
            // If all config file paths have been specified then let user OK the dialog
            if (programConfigFileOnly
                    || (!isEmmc && configFilePaths.size() == count)
                    || (isEmmc && filesToLoad != null && filesToLoad.size() > 0)) {
                // For non-eMMC parts the list has exactly count entries after the loop above, so
                // the second test passes once all earlier checks succeed.
                super.onOK();
            }
        }
    }
    
    public LabDevice getDevice()
    {
        // The device chosen by the constructors or loadDevice, not necessarily the one selected in
        // the add-mode combo.
        return this.device;
    }
        
    public CfgMemPart getPartType()
    {
        // The current part; refreshLayout and the getters depend on it.
        return this.partType;
    }
    
    public ArrayList getConfigFilePaths()
    {
        // Uses one selector when there is no part, otherwise the part's file count.
        int numConfigFiles = (partType == null) ? 1 : partType.getNumCfgFiles();

        // Rebuilds and returns the shared field list, dropping invalid paths. For example, a
        // two-file part with the second field blank yields a list of size 1.
        this.configFilePaths.clear();
        String path;
        for(int i = 0; i < numConfigFiles; i++) {
            
            FileChooserField fileChooserPanel = (FileChooserField)configFileSelectors.get(i);
            if (fileChooserPanel != null) {
                // Validate the config file path
                path = fileChooserPanel.getResolvedText();
                if (Strings.isValid(path)) {
                    configFilePaths.add(path);
                }
            }
        }
        
        return configFilePaths;
    }
    
    public ArrayList getPrmFilePaths()
    {
        // Returns an empty list for Zynq devices or add mode; otherwise non-empty PRM paths only,
        // reusing the shared field list.
        int numConfigFiles = (this.device.isZynq() || addMode) ? 0
                                                    : (partType == null) ? 1   
                                                            : partType.getNumCfgFiles();
        
        this.prmFilePaths.clear();
        String path;
        for(int i = 0; i < numConfigFiles; i++) {
            
            FileChooserField fileChooserPanel = (FileChooserField)prmFileSelectors.get(i);
            if (fileChooserPanel != null) {
                // Validate the PRM file path
                path = fileChooserPanel.getResolvedText();
                if (Strings.isValid(path)) {
                    prmFilePaths.add(path);
                }
            }
        }
            
        return prmFilePaths;
    }
    
    public ArrayList getFilesToLoad()
    {
        // Files to load apply only to eMMC parts; other parts get a new empty list.
        if (partType != null && partType.isEmmc()) {
            return filesToLoad;
        } else {
            return new ArrayList();
        }
    }
    
    public boolean isBlankCheckSelected()
    {
        return this.blankCheckBox.isSelected();
    }

    public boolean isEraseSelected()
    {
        return this.eraseBox.isSelected();
    }

    public boolean isProgramSelected()
    {
        return this.programBox.isSelected();
    }

    public boolean isVerifySelected()
    {
        return this.verifyBox.isSelected();
    }

    public boolean isVerifyChecksumSelected()
    {
        // Reads the box only when it was created; otherwise reports false.
        if (!addMode && !this.device.isZynq())
            return this.verifyChecksumBox.isSelected();
        return false;
    }

    public boolean isEntireDeviceRange()
    {
        // True only when index ADDRESS_RANGE_ENTIRE_DEVICE (1) is selected.
        return (this.addressRangeCombo.getSelectedIndex() == ADDRESS_RANGE_ENTIRE_DEVICE);
    }
    
    public String getConfigFilePath(int index)
    {
        // Returns the raw, unresolved text of the selector at index, or an empty string for an
        // index outside the part's file count.
        if (index >= 0 && index < partType.getNumCfgFiles()) 
            return ((FileChooserField)configFileSelectors.get(index)).
                    getTextComponent().getText();
        else
            return "";
    }
        
    public String getRsPinsValue() {
        // Lowercased RS pins value for BPI parts; null for all other parts.
        if (this.partType.isBpi() && this.rsPinsCombo != null)
            return this.rsPinsCombo.getSelectedValue().toLowerCase();
        else
            return null;
    }
    
    public String getFsblPath()
    {
        // Returns the raw field text only while the FSBL field applies, and null otherwise; onOK
        // treats null as empty.
        if ((this.fsblRequired || this.zynqFlashFlag) && this.fsblFileSelector != null)
            return this.fsblFileSelector.getTextComponent().getText();
        else
            return null;
    }
    
    /**
     * Returns a binary offset as a string. 
     * For NAND, it is the distance between the start of the image and the beginning of the specified boot image partition in flash.
     * For SPI and BPI, it is the image base address in flash.
     * 
     * @return  offset as a decimal string, or null if not enabled or invalid
     */    
    public String getBinOffsetString() {
        // Normalises the field to a decimal string, so "0x10000" gives "65536". Disabled offsets
        // and unparseable text both give null.
        if (this.binOffsetField != null && binOffsetEnabled)
        {
            int offset = parseBinOffset();
            
            if (offset == -1)
                return null;
            else
                return ("" + offset);
        }
        else
            return null;
    }

    /**
     * Returns a binary offset as a value. 
     * For NAND, it is the distance between the start of the image and the beginning of the specified boot image partition in flash.
     * For SPI and BPI, it is the image base address in flash.
     *   
     * @return  offset value or -1 for errors
     */
    private int parseBinOffset() {
        // A "0x" or "0X" prefix switches to base 16 after stripping two characters, so "0x20000"
        // gives 131072. Text that doesn't parse, or a value beyond int range, returns -1.
        int radix = 10;
        int offset;
        int prefix = 0;

        String offsetString = binOffsetField.getText();

        if (this.binOffsetField.getText().startsWith("0X") ||
                this.binOffsetField.getText().startsWith("0x")) {
            prefix = 2; //add offset to skip the prefix of "0x"
            radix = 16;
        }
        
        /** 
         * Binary offset must be in multiples of 64 KB (64 * 1024, or 65536, or 0x10000).
         */
        try
        {
            if (prefix != 0)
                offsetString = offsetString.substring(prefix);
            
            if (radix == 16) {
                offset = Integer.parseInt(offsetString, radix);
            } else {
                offset = Integer.parseInt(offsetString);
            }
        }
        catch (NumberFormatException e)
        {
            return -1;
        }

        return offset;
    }

    /**
     * Binary offset must be in multiples of 64 KB (64 * 1024, or 0x10000).
     * 
     * @param offset  binary offset value
     * @return True if binary offset is multiples of BIN_OFFSET_ALIGNMENT
     */
    public boolean isAligned64K(int offset)
    {
        // Negative values, including the -1 error result of parseBinOffset, are never treated as
        // aligned.
        if (offset < 0) // sanity check
            return false;
        return (offset % BIN_OFFSET_ALIGNMENT) == 0;
    }
    
    private boolean isBinOffsetOutOfRange()
    {
        // Mirrors parseBinOffset but with long, so values above int range are still parsed and
        // compared with the part's size.
        int radix = 10;
        long maxSize = 0;
        long offset;
        int prefix = 0;

        String offsetString = this.binOffsetField.getText();
        maxSize = this.partType.getSizeInBytes();
        
        if (this.binOffsetField.getText().startsWith("0X")
                || this.binOffsetField.getText().startsWith("0x")) {
            prefix = 2; //make +2 to skip the prefix of "0x"
            radix = 16;
        }
        
        try {
            if (prefix != 0)
                offsetString = offsetString.substring(prefix);

            if (radix == 16) {
                offset = Long.parseLong(offsetString, radix);
            } else {
                offset = Long.parseLong(offsetString);
            }
        } catch (NumberFormatException e) {
            // Unparseable text counts as out of range.
            return true;
        }

        return !(0 <= offset && offset < maxSize);
    }

    /***
     * Get the selected state of the selected non-configuration memory I/O pins.
     * 
     * @return the State of non-configuration memory I/O pins
     */
    public String getPinState()
    {
        // Only BPI and SPI parts report a pin state; others get null.
        if (!this.partType.isBpi() && !this.partType.isSpi())
            return null;
        
        if (this.pullOptionsCombo != null ) {
            // Lowercased, for example "Pull-up" becomes "pull-up", which is the form
            // restoreSettings matches against the lowercased items.
            String str = this.pullOptionsCombo.getSelectedValue();
            // Convert to lowercase
            return str.toLowerCase();
        }
        else {
            return null;
        }
    }
    
    private void updateBlankCheckState() {
        // Zynq UltraScale+ with a NAND part forces Blank Check off, disables it and shows the
        // explanatory tip. Any other device or part re-enables the box without restoring its
        // previous checked state.
        if (this.device != null && this.partType != null &&
            this.device.isZynqUltraScalePlus() &&
            this.partType.isNand()) {
            this.blankCheckBox.setSelected(false);
            this.blankCheckBox.setEnabled(false);
            showValidationTip(ProgramOperation.BLANK_CHECK);
        } else {
            this.blankCheckBox.setEnabled(true);
        }
    }
  
}
