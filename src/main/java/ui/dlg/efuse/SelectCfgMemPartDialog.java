/*
 * Dialog for picking a configuration memory part, built in one of two modes. In device mode the
 * chooser lists parts for a lab device, and in add mode a device selector appears above it. In
 * part mode the chooser is built from a part name. Construction runs initDevice or initPart, which
 * build the panels and then set whether OK is enabled. PartSelectionListener and
 * DeviceSelectListener feed changes back into selectedConfigMem and device, and OK is enabled only
 * while a part is stored.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseCfgMemDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;

/**
 * Dialog for selecting a configuration memory part.
 */
public class SelectCfgMemPartDialog extends BaseCfgMemDialog {
    private ViewContext2 view;
    private boolean addMode;
    /**
     * Built only in device mode; it is null in part mode or when no devices exist, and it is shown
     * only in add mode.
     */
    private JPanel devicePanel = null;
    private HComboBox deviceCombo;

    /**
     * Created on first use by getChooser, according to deviceMode.
     */
    ConfigMemChooser chooser;
    private LabDevice device;
    /**
     * Last part chosen in the chooser; it drives the OK button and is cleared on cancel, or when a
     * newly selected device lacks the part.
     */
    CfgMemPart selectedConfigMem = null;
    private boolean showAllParts = false;
    /**
     * False for name-based construction; it decides which chooser constructor getChooser calls.
     */
    private boolean deviceMode = true;
    private String partName;

    /**
     * Constructor for SelectCfgMemPartDialog
     * 
     * @param context parent view upon which the dialog is to be opened
     */
    public SelectCfgMemPartDialog(ViewContext2 context, boolean showAllParts, LabDevice defaultDevice) {
	this(context, showAllParts, defaultDevice, false);
    }

    public SelectCfgMemPartDialog(ViewContext2 context, boolean showAllParts, LabDevice defaultDevice, boolean addMode) {
	// defaultDevice must be non-null, because its target is read before anything else.
	super(context.getTopLevelFrame(), defaultDevice.getTarget(), "Select Configuration Memory Part");
	setPreferredSize(SwingUtils.scaleSize(810, 500));
	this.showAllParts = showAllParts;
	initDevice(context, defaultDevice, addMode);
    }

    /**
     * Constructor for SelectCfgMemPartDialog
     * 
     * @param context parent view upon which the dialog is to be opened
     */
    public SelectCfgMemPartDialog(ViewContext2 context, String partName) {
	this(context, partName, false);
	// Set only after initPart has finished building the panels.
	showAllParts = true;
    }

    public SelectCfgMemPartDialog(ViewContext2 context, String partName, boolean addMode) {
	super(context.getTopLevelFrame(), null, "Select Configuration Memory Part");
	deviceMode = false;
	setPreferredSize(SwingUtils.scaleSize(810, 500));
	initPart(context, partName, addMode);
    }

    protected void initPart(ViewContext2 context, String partName, boolean addMode) {
	this.view = context;
	deviceMode = false;
	this.device = null;
	this.partName = partName;
	this.addMode = addMode;
	// createPanels builds the chooser through getChooser, so deviceMode and partName must already
	// be set.
	createPanels();
	updateButtons();
    }

    protected void initDevice(ViewContext2 context, LabDevice defaultDevice, boolean addMode) {
	if (addMode) {
	    setTitle("Add Configuration Memory Device");
	}
	view = context;
	device = defaultDevice;
	this.addMode = addMode;
	// The device panel must exist before createPanels runs, because in add mode it is placed in
	// the chooser panel.
	devicePanel = createDevicePanel();
	createPanels();
	updateButtons();
    }

    protected void createPanels() {
	JPanel cPanel = new JPanel(new BorderLayout());

	// The information header appears only in add mode.
	if (addMode) {
	    cPanel.add(createInfoPanel(), BorderLayout.NORTH);
	}

	cPanel.add(createChooserPanel(), BorderLayout.CENTER);
	cPanel.add(createReplyPanel(), BorderLayout.SOUTH);

	setContentPane(cPanel);

    }

    public LabDevice getDevice() {
	return device;
    }

    public CfgMemPart getSelectedConfigMem() {
	// Reads the chooser's live selection rather than the stored field, and returns null for
	// anything that is not a part.
	final Object obj = chooser.getSelection();
	CfgMemPart configMem = null;
	if (obj instanceof CfgMemPart) {
	    configMem = (CfgMemPart) obj;
	}
	return configMem;
    }

    public void selectConfigMem(CfgMemPart configMemPart) {
	// Ignored for a null part or before the chooser exists.
	if (configMemPart != null && chooser != null) {
	    chooser.selectItem(configMemPart);
	}
    }

    public ConfigMemChooser getChooser() {
	// Built once; later calls return the same instance, including one supplied through setChooser.
	if (chooser == null) {
	    if (deviceMode) {
		chooser = new ConfigMemChooser(view, device, showAllParts, 10, 10);
	    } else {
		chooser = new ConfigMemChooser(view, partName);
	    }
	}
	return chooser;
    }

    public void setChooser(ConfigMemChooser chooser) {
	this.chooser = chooser;
    }

    @Override
    public void onCancel() {
	super.onCancel();
	// Cleared after the base cancel, so getDevice returns null once the dialog is cancelled.
	device = null;
	selectedConfigMem = null;
    }

    private JPanel createDevicePanel() {
	JPanel panel = new JPanel(new BorderLayout());
	Collection<LabDevice> devices = LabTools.getDevices(true);
	// With no devices the method returns null, and no device row is shown.
	if (devices.isEmpty()) {
	    return null;
	}

	GridPanel gridPanel = new GridPanel(true, new Insets(3, 3, 3, 3));
	int row = 0;

	// A combo appears only when there is more than one device. It lists every device from
	// getAllDevices, and without a default device its first entry becomes the device.
	if (devices.size() > 1) {
	    deviceCombo = new DeviceComboBox(this, " Device:", LabTools.getAllDevices().iterator(), ResourceStrings2.SelectCfgMemPartDialog_DEVICE);
	    if (device == null) {
		device = (LabDevice) deviceCombo.getItemAt(0);
	    }
	    deviceCombo.setSelectedItem(device);
	    // The listener is added after the preselection, so setting the initial item does not
	    // trigger onDeviceChanged.
	    deviceCombo.addActionListener(new DeviceSelectListener(this));

	} else {
	    deviceCombo = null;
	}
	final String text = "Select a Device for Configuration Memory Device Chooser";
	if (deviceCombo == null) {
	    gridPanel.createLabel(0, row, " Device:", ResourceStrings2.SelectCfgMemPartDialog_DEVICE);
	    // A single device is shown as a fixed label naming the current device, or else the first
	    // device from getAllDevices.
	    HLabel deviceLabel = new HLabel(device != null ? device.getName() : ((LabDevice) LabTools.getAllDevices().get(0)).getName(), HIcon.DEVICE.getSmallIcon(),
		    ResourceStrings2.SelectCfgMemPartDialog_SELECT_DEVICE_FOR_CONFIGURATION_MEMORY);
	    gridPanel.addComponent(1, row++, deviceLabel, false);
	} else {
	    HLabel deviceLabel = gridPanel.createLabel(0, row, " Device:", ResourceStrings2.SelectCfgMemPartDialog_DEVICE);
	    deviceCombo.setSharedComponent(deviceLabel);
	    gridPanel.addComponent(1, row++, deviceCombo, false);
	}
	panel.add(gridPanel, BorderLayout.WEST);
	return panel;
    }

    protected Component createInfoContent() {
	return new HTextPanel("Choose a configuration memory part.", ResourceStrings2.SelectCfgMemPartDialog_CHOOSE_CONFIGURATION_MEMORY_PART);
    }

    protected JPanel createInfoPanel() {
	// Info Panel
	JPanel infoPanel = new JPanel(new BorderLayout());
	infoPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 7, 7));
	Icon icon = UIManager.getIcon("OptionPane.informationIcon");
	JPanel iconPanel = new JPanel(new BorderLayout());
	iconPanel.add(new HLabel(icon, (HResource) null), BorderLayout.NORTH);
	infoPanel.add(iconPanel, BorderLayout.WEST);
	JPanel messagePanel = new JPanel(new BorderLayout());
	messagePanel.setBorder(SwingUtils.createEmptyBorder(5, 9, 0, 0));
	messagePanel.add(createInfoContent());
	infoPanel.add(messagePanel, BorderLayout.CENTER);
	return infoPanel;
    }

    protected JPanel createChooserPanel() {
	JPanel panel = new JPanel(new BorderLayout(3, 3));
	panel.setBorder(SwingUtils.createTitledBorderNoIndent(""));
	if (addMode) {
	    if (devicePanel != null) {
		panel.add(devicePanel, BorderLayout.NORTH);
	    }
	}
	panel.add(getChooser(), BorderLayout.CENTER);

	// This listener keeps selectedConfigMem and the OK button in step with the chooser.
	getChooser().addPropertyListener(new PartSelectionListener(this));
	return panel;
    }

    final void onDeviceChanged(LabDevice newDevice) {
	// Uses an identity comparison, so choosing the same device does nothing. A stored part is kept
	// and reselected if the new device has it; otherwise it is cleared. The buttons are updated
	// only in that branch.
	if (newDevice != device) {
	    device = newDevice;
	    if (selectedConfigMem != null) {
		if (LabTools.deviceHasCfgMem(device, selectedConfigMem)) {
		    chooser.selectItem(selectedConfigMem);
		} else {
		    selectedConfigMem = null;
		    chooser.setSelectedItem(null);
		}
		updateButtons();
	    }
	}
    }

    final void updateButtons() {
	// OK is enabled only while a part is stored; this runs after construction and on each part or
	// device change.
	m_okButton.setEnabled(selectedConfigMem != null);
    }

}
