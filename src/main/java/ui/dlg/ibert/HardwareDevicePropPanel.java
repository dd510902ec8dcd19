/*
 * Property panel for one LabDevice: read-only fields for name, part, ID code, IR length, status
 * and user chain count, plus choosers for the programming and probes files and, in some modes, a
 * hardware container combo. applySelectable loads a device and fills the fields; device change or
 * update events for the same native pointer reload it unless an apply is in progress. Applying the
 * general panel, pressing Enter or picking a file pushes changed paths to the device through
 * HwCommands, the probes path through a SavePropertiesTask. bitstreamPath and probesPath remember
 * the last applied values so repeats are skipped.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.cmd.HwCommands;
import ui.data.DeviceListFilter;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.labtools.LabDevice;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
public class HardwareDevicePropPanel extends PropertyPanelBase implements HTclEventListener {

	/**
	 * Panel indices for the switches below; PANEL_GENERAL is handled in this class and other
	 * indices go to the base class.
	 */
	private static final int PANEL_GENERAL = 0;
    private static final int PANEL_PROGRAMMING = 1;
    private static final int PANEL_PROBES = 2;

    /**
     * Device currently shown; null until applySelectable runs. handleTclEvent and onPanelCancel
     * check for null, the other methods that use it assume a device is loaded.
     */
    LabDevice device;

    private PropertyPanel propertyPanel;

    private FileChooserField bitstreamChooser;
    private JLabel programmingFileLabel;

    private FileChooserField probesChooser;
    private JLabel probesFileLabel;

    private ReportObjectComboBox containerCombo;

    private ResourceTextField nameField;
    private ResourceTextField partField;
    private ResourceTextField idCodeField;
    private ResourceTextField irLengthField;
    private ResourceTextField statusField;
	private ResourceTextField userChainCountField;

    /**
     * Set to false by onPanelApply while pending paths are written, so events raised by those
     * writes do not reload the fields mid-apply.
     */
    private boolean updatesEnabled = true;

    private ActionListener containerListener;

    /**
     * Last programming file path loaded from or sent to the device; applyBitstreamPath compares
     * against it to skip repeats, and BitstreamPathField resets it to empty.
     */
    String bitstreamPath;
    /**
     * Same role for the probes file, used by applyProbesPath and reset by ProbesPathField.
     */
    String probesPath;
    
    public HardwareDevicePropPanel(ViewContext2 vc, Component parentComponent) {
	    super(vc, parentComponent);

	    HTclEventBroker broker = HTclEventBroker.sharedInstance();

	    // Listens for both device event types; handleTclEvent matches each event to the shown
	    // device itself, and cleanup unregisters the panel.
	    broker.addListener(RDITclEventType.HW_DEVICE_CHANGE, null, this);
	    broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);
    }

	@Override
	public void cleanup() {
		// Removing the listener first stops the shared broker from delivering further events to
		// this panel once it is being disposed.
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType) event.getType();
		switch (type) {
			case HW_DEVICE_CHANGE:
			case HW_DEVICE_UPDATE:
				// Events are matched by native pointer, comparing getDataCPtr with the device's
				// getCPtr, so only events for the displayed device reload the panel.
				if (device != null && event.getDataCPtr() == device.getCPtr()) {
					if (updatesEnabled) {
						applySelectable(device);
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected boolean supportsEditing() {
		return false;
	}

	/**
	 * Builds the general grid row by row; nGridY advances after each row, so the container combo,
	 * when present, moves the programming and probes rows down by one.
	 */
	private void createPanels3() {
        propertyPanel = new PropertyPanel();

        GridPanel gp = propertyPanel.getGridPanel();

        int nGridY = 0;
        nameField = gp.createPropertyField(0, nGridY++, "Name: ", "", PAResourceEtoH.HardwareDevicePropPanels_NAME, false);
        partField = gp.createPropertyField(0, nGridY++, "Part: ", "", PAResourceEtoH.HardwareDevicePropPanels_PART, false);
        idCodeField = gp.createPropertyField(0, nGridY++, "ID code: ", "", PAResourceEtoH.HardwareDevicePropPanels_ID_CODE, false);
        irLengthField = gp.createPropertyField(0, nGridY++, "IR length: ", "", PAResourceEtoH.HardwareDevicePropPanels_IR_LENGTH, false);
        statusField = gp.createPropertyField(0, nGridY++, "Status: ", "", PAResourceEtoH.HardwareDevicePropPanels_STATUS, false);

        bitstreamChooser = new BitstreamChooser(this, gp, "Specify Bitstream file", "Bitstream Files", false,
                PAResourceEtoH.HardwareDevicePropPanels_SPECIFY_BITSTREAM_FILE, HFileView.getBitstreamExtensions());

        // The combo exists only in lab tools standalone mode with the HWX flow enabled and a
        // project that has hardware containers; otherwise containerCombo stays null, which
        // updateFields checks.
        if (HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableHwxFlow() && m_project.hasHardwareContainers()) {

            gp.createLabel(0, nGridY, "Hardware Container File:", PAResourceEtoH.HardwareDevicePropPanels_HARDWARE_CONTAINER_FILE);
            containerCombo = new ReportObjectComboBox(view.getProject(), PAResourceEtoH.HardwareDevicePropPanels_HARDWARE_CONTAINER_FILE);
            gp.addComponent(1, nGridY++, containerCombo, false);
        }

        bitstreamChooser.getTextComponent().setColumns(20);
        programmingFileLabel = gp.createLabel(0, nGridY, "Programming file:", PAResourceEtoH.HardwareDevicePropPanels_PROGRAMMING_FILE, bitstreamChooser.getTextComponent(), null);
        gp.addComponent(1, nGridY, bitstreamChooser, false);
        gp.addHorizontalGap(2, nGridY++, true);

        // attach listeners
        bitstreamChooser.getTextComponent().addFocusListener(createFocusListener());
        // The key listener calls onEnterKey on Enter when the device supports programming,
        // applying the typed path without the Apply action.
        bitstreamChooser.getTextComponent().addKeyListener(createKeyListener());

        probesChooser = new ProbesChooser(this, gp, "Specify Probes file", "Probe Files", false,
                PAResourceEtoH.HardwareDevicePropPanels_SPECIFY_PROBES_FILE, new String[] {"ltx"});
        probesChooser.getTextComponent().setColumns(20);
        probesFileLabel = gp.createLabel(0, nGridY, "Probes file:", PAResourceEtoH.HardwareDevicePropPanels_SPECIFY_PROBES_FILE, probesChooser.getTextComponent(), null);

        gp.addComponent(1, nGridY, probesChooser, false);
        gp.addHorizontalGap(2, nGridY++, true);

        // attach listeners
        probesChooser.getTextComponent().addFocusListener(createFocusListener());
        probesChooser.getTextComponent().addKeyListener(createKeyListener());

		// Last row of the grid, so nGridY is not advanced after it.
		userChainCountField = gp.createPropertyField(0, nGridY, "User chain count: ", "", PAResourceEtoH.HardwareDevicePropPanels_USER_CHAIN_COUNT, false);
	}

    // Update fields with new selection
    private void updateFields() {
        // if loading a new selection into the panel while the user is in
        // the middle of editing something, then reset to the new contents.
        nameField.setText(device.getName());
        // The part is shown by its DeviceListFilter display name rather than the raw part value.
        partField.setText(DeviceListFilter.getDisplayName(device.getPart()));
        idCodeField.setText(device.getHexIdCode());
        irLengthField.setText(String.valueOf(device.getIrLength()));
        statusField.setText(device.getStatus());

        // The four programming-related components are visible only for devices that support
        // programming, and the paths below are loaded only in that case.
        bitstreamChooser.setVisible(device.isProgrammingSupported());
        programmingFileLabel.setVisible(device.isProgrammingSupported());
        probesChooser.setVisible(device.isProgrammingSupported());
        probesFileLabel.setVisible(device.isProgrammingSupported());

        // The listener is removed while populateFor refills the combo, so refilling does not call
        // applyContainerSelection; it is created once, on the first call, and re-added afterwards.
        if (null != containerCombo) {
            if (null != containerListener) {
                containerCombo.removeActionListener(containerListener);
            } else {
                containerListener = new ContainerSelectionListener(this);
            }
            containerCombo.populateFor(device);
            containerCombo.addActionListener(containerListener);
        }

        if (device.isProgrammingSupported()) {
            String s = device.getProgramFile();

            // An empty program file clears both the text and the remembered path; a non-empty one
            // goes through setPath and is remembered as already applied, so applying it again
            // sends nothing.
            if (Strings.isEmpty(s)) {
                bitstreamChooser.getTextComponent().setText("");
                bitstreamPath = "";
            }
            else {
                bitstreamChooser.setPath(s);
                bitstreamPath = s;
            }

            s = device.getProbesFile();

            if (Strings.isEmpty(s)) {
                probesChooser.getTextComponent().setText("");
                probesPath = "";
            }
            else {
                probesChooser.setPath(s);
                probesPath = s;
            }
        }

		userChainCountField.setText(String.valueOf(device.getUserChainCount()));
    }

    /**
     * Acts only when the selected item is a SourceFile whose absolute path differs from the
     * device's hardware design file. It then clears any programming and probes files before
     * setting that path as the new design file.
     */
    final void applyContainerSelection() {
        String fd1 = device.getHwDesignFile();
        Object item = containerCombo.getSelectedItem();
        if (item instanceof SourceFile && !fd1.equals(((SourceFile) item).getFile().getAbsolutePath())) {
            if (device.getProgramFile().length() > 0) {
                HwCommands.setProgrammingFile(device, "");
            }
            if( device.getProbesFile().length() > 0 ) {
                HwCommands.setProbesFile(device, "");
            }
            HwCommands.setDeviceBitFile( device, ((SourceFile) item).getFile().getAbsolutePath());
        }
    }

    @Override
    public boolean isPanelModified( int id ) {
        // Only the general panel reports pending path edits; other indices use the base class
        // answer.
        switch (id) {
            case PANEL_GENERAL:
                return hasPendingChanges();
        }

        return super.isPanelModified( id );
    }

    boolean hasPendingChanges() {
        return isBitstreamChanged() || isProbesChanged();
    }

    /**
     * Compares the canonical forms of the device's program file and the chooser's resolved text; a
     * device without programming support never reports a change.
     */
    boolean isBitstreamChanged() {
        String p1 = HFileUtils.getCanonicalPath(device.getProgramFile());
        String p2 = HFileUtils.getCanonicalPath(bitstreamChooser.getResolvedText());
        return device.isProgrammingSupported() && !p1.equals(p2);
    }

    boolean isProbesChanged() {
        String p1 = HFileUtils.getCanonicalPath(device.getProbesFile());
        String p2 = HFileUtils.getCanonicalPath(probesChooser.getResolvedText());
        return device.isProgrammingSupported() && !p1.equals(p2);
    }

    @Override
    protected void buildPanels() {
        createPanels3();
        initPanel(PANEL_PROGRAMMING);
    }

    @Override
    protected void applySelectable(Selectable o) {
        // The selectable must be a LabDevice, or the cast throws; the fields are refilled from it
        // before the panel is shown.
        device = (LabDevice) o;
        createPanels();
        updateFields();
	    showObject( device );
    }

    @Override
    public void onPanelCancel(int panelIndex) {
        // Cancel reloads the fields from the device, discarding unsaved path edits, and does
        // nothing when no device is loaded.
        if (device == null) return;
 
        updateFields();

	    showObject(device);

	    onPanelSelected(panelIndex);
    }

    @Override
    public void onPanelApply(int panelIndex) {

	    switch (panelIndex) {
            case PANEL_GENERAL:
                // save pending paths to the device while ignoring the resulting device events
                updatesEnabled = false;
                applyPendingPaths();
                updatesEnabled = true;
                break;
        }
	    // The base apply runs for every panel index, after the general panel's paths have been
	    // written.
	    super.onPanelApply(panelIndex);
    }

    /**
     * The bitstream is applied before the probes, and each only when its canonical path differs
     * from the device's.
     */
    void applyPendingPaths() {
        if (isBitstreamChanged()) {
	        applyBitstreamPath(bitstreamChooser.getResolvedText());
        }
        if (isProbesChanged()) {
	        applyProbesPath(probesChooser.getResolvedText());
        }
    }

    void applyBitstreamPath(String s) {
        // A non-empty programming file first clears the device's hardware design file if one is
        // set, the reverse of what applyContainerSelection does.
        if (s.length() > 0 && device.getHwDesignFile().length() > 0) {
            HwCommands.setDeviceBitFile(device, "");
        }
	    boolean set = false;
	    // A change is sent for a valid path that differs from the remembered one, or for a path
	    // that is not valid when the remembered one was. For example, with a.bit remembered,
	    // applying a.bit sends nothing, while b.bit is remembered and sent.
	    if (Strings.isValid(s)) {
		    if (s.compareTo(this.bitstreamPath) != 0) {
			    this.bitstreamPath = s;
			    set = true;
		    }
	    } else {
		    if (Strings.isValid(this.bitstreamPath)) {
			    this.bitstreamPath = s;
			    set = true;
		    }
	    }
	    if (set) {
		    HwCommands.setProgrammingFile(device, s);
	    }
    }
    void applyProbesPath(final String path) {
	    boolean set = false;
	    // Same change rule as applyBitstreamPath, but a change is saved through a
	    // SavePropertiesTask run in a TaskDialog, which also refreshes the device.
	    if (Strings.isValid(path)) {
		    if (path.compareTo(this.probesPath) != 0) {
			    this.probesPath = path;
			    set = true;
		    }
	    } else {
		    if (Strings.isValid(this.probesPath)) {
			    this.probesPath = path;
			    set = true;
		    }
	    }
	    if (set) {
		    SavePropertiesTask task = new SavePropertiesTask(this, path);
		    (new TaskDialog(task)).startLongTask();
	    }
    }

    /**
     * The answer depends only on the current device; the source object does not affect it.
     */
    protected boolean isProgrammable(Object source) {
        return device.isProgrammingSupported();
    }

	@Override
	public int getPanelCount() {
		// Reports two panels; PANEL_GENERAL is served here and the other index by the base class.
		return 1 + 1;
	}

	@Override
	public JPanel getPanel(int panelIndex) {
		switch (panelIndex) {
			case PANEL_GENERAL:
				return propertyPanel;
			default:
				return super.getPanel( panelIndex );
		}
	}

	@Override
	public String getPanelName(int panelIndex) {
		switch (panelIndex) {
			case PANEL_GENERAL:
				return propertyPanel.getName();
			default:
				return super.getPanelName( panelIndex );
		}
	}

	@Override
	public HResource getPanelResource(int panelIndex) {
		PAResourceEtoH resource = null;
		switch (panelIndex) {
			case PANEL_GENERAL:
				String defaultName = "General";
				resource = PAResourceEtoH.HardwareDevicePropPanels_GENERAL;
				break;
		}
		// Indices other than PANEL_GENERAL fall back to the base class resource.
		return resource != null ? resource : super.getPanelResource(panelIndex);
	}

	@Override
	public boolean canShow() {
		return true;
	}

	/**
	 * Enter in a path field applies the general panel.
	 */
	void onEnterKey() {
		// Goes through onPanelApply, so device events stay suppressed while the paths are written.
		onPanelApply(PANEL_GENERAL);
	}

	protected KeyAdapter createKeyListener() {
		// Each call makes a new listener; one is attached to each of the two path fields.
		return new EnterKeyListener3(this);
	}

}
