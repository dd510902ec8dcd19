package ui.dlg.efuse;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.views.ViewContext2;

public class MemPartDialog extends ui.dlg.common.SelectionPanel {

    private String          typeName;
    /**
     * Starts true, so the type-name constructor leaves the dialog in device mode when the type
     * name is not valid.
     */
    private boolean         deviceMode = true;
    private LabDevice       device;
    private CfgMemPart      part;
    private ViewContext2    view;
    private boolean         readOnly = false;

    // =================================================================================
    //      Constructors
    // =================================================================================
    /**
     * Constructs the dialog control.
     * @param parent Parent component to show message dialog boxes.
     * @param resource Resource dialog uses to display.
     * @param part Part to display by default.
     */
    public MemPartDialog(Component parent, ViewContext2 view, HResource resource,
            String typeName, CfgMemPart part, boolean readOnly) {
        super(parent, resource, false);
        this.view = view;
        this.readOnly = readOnly;

        // With an invalid type name nothing is initialised: no type name, no part, and the text is
        // not refreshed.
        if (Strings.isValid(typeName)) {
            initFromPart(typeName, part);
        }
    }

    public MemPartDialog(Component parent, ViewContext2 view,HResource resource,
                                        LabDevice device, CfgMemPart part, boolean readOnly) {
        super(parent, resource, false);
        this.view = view;
        this.readOnly = readOnly;

        initFromDevice(device, part);
    }
    // =================================================================================
    //      Public Methods
    // =================================================================================
    /**
     * Get the LabDevice used to populate part list.
     * @return LabDevice object
     */
    public Object getDevice() {
        // Returns null in type-name mode, because initFromPart clears the device.
        return device;
    }
    /**
     * Get the CfgMemPart representing currently selected config memory part.
     * @return CfgMemPart object
     */
    public CfgMemPart getPart() {
        return part;
    }
    /**
     * Set CfgMemPart to be displayed by default.
     * @param part Part object.
     */
    public void setPart(CfgMemPart part) {
        // Only stores the part; the shown text changes only after refresh().
        this.part = part;
    }
    /**
     * Set LabDevice object to be used to populate part list.
     * @param device Lab device object.
     */
    public void setDevice(LabDevice device) {
        // Throws IllegalArgumentException on null before any field is changed.
        checkDevice(device);
        deviceMode = true;
        this.device = device;
        setIcon(HIcon.DEVICE.getSmallIcon());
        resetText();
    }
    /**
     * Set type name used to populate part list.
     * @param typeName CfgMemPartType part type name.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
        deviceMode = false;
        // The device icon is used in both modes; only a successful selection switches to the
        // memory icon.
        setIcon(HIcon.DEVICE.getSmallIcon());
        resetText();
    }

    public void refresh() {
        resetText();
    }
    // =================================================================================
    //      Protected Methods
    // =================================================================================
    // @return text to display in the browsable text box of dialog
    @Override
    protected String getItemText() {
        // With no part selected the text box is empty rather than null.
        if(part != null)
            return part.getName();
        else
            return "";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
    }
    // shows the part selection dialog and lets the user choose a config memory part
    @Override
    protected boolean isSelectionChanged() {
        SelectCfgMemPartDialog     dialog;
        if (deviceMode)
        {// constructed from device object:
            if (device == null) {
                // A missing device falls back to the globally selected one and is kept for later
                // calls.
                device = LabTools.getSelectedDevice(view);
            }

            if (device == null) {
                // no device available; the parent window is looked up but nothing is shown
                Object parentWindow = this.dialog != null ? this.dialog : this.frame;
                // Returning false means nothing was selected, so the current part stays.
                return false;
            }

            dialog = new SelectCfgMemPartDialog(view, readOnly, device);
        } else {// from type name
            dialog = new SelectCfgMemPartDialog(view, typeName);
        }
        // Preselects the current part, which may be null.
        dialog.selectConfigMem(part);
        dialog.showDialog();

        if (dialog.isOK()) {
            // Part and icon change only on OK; a cancel keeps the previous part.
            part = dialog.getSelectedConfigMem();
            setIcon(HIcon.MEMORY_DEVICE.getSmallIcon());
        }
        return dialog.isOK();
    }
    // =================================================================================
    //      Private Methods
    // =================================================================================
    // helper methods
    private void checkDevice(LabDevice device) {
        if(device == null)
            throw new IllegalArgumentException("A device is needed");
    }
    // initializes from a type name and default part
    private void initFromPart(String typeName, CfgMemPart part) {
        deviceMode = false;
        device = null;
        this.typeName = typeName;
        this.part = part;
        refresh();
        getBrowseButton().setMnemonic('P');
    }
    // initializes from a device and default part
    private void initFromDevice(LabDevice device, CfgMemPart part) {
        // The fields are set before checkDevice, so a null device still leaves them written when
        // the exception is thrown.
        this.device = device;
        this.part = part;

        checkDevice(device);
        refresh();

        // Sets device mode and the device icon, then resets the text a second time.
        setDevice(device);

        // The browse button's mnemonic is P in both modes.
        getBrowseButton().setMnemonic('P');
    }
}
