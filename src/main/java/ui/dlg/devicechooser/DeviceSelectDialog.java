package ui.dlg.devicechooser;

import java.awt.Component;
import java.awt.Dialog;

import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.DeviceListFilter;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.SelectionPanel;
import ui.dlg.compat.SelectDeviceDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;

/**
 * Allows the user to select a device or a board part through a BROWSE dialog.
 * {@link #getSelectedObject()} returns the selection; {@link #getSelectedDevice()}
 * returns it only if it is a device, else <code>null</code>.
 */
public class DeviceSelectDialog extends SelectionPanel {

	//-------------------------------------------------------------------------
	// Fields -
	//-------------------------------------------------------------------------
	
	/** A group of devices. */
	private Arch deviceGroup;
	
	/** Object representing the selected device in this dialog. */
	Object selectedObject;

	/** Selection state taken over from the BROWSE dialog. */
	private BoardConnectionPairVector selectionState = new BoardConnectionPairVector();

	/** Device selected in design. */
	private DeviceInfo2 activeDevice;
	
	/** Validates a selection change. */
	SelectionValidator validator;
	
	/** Passed to the BROWSE dialog as its include-all option. */
	private boolean includeAll;
	
	/** current project*/
	private Project m_project;
	
	//-------------------------------------------------------------------------
	// Constructor -
	//-------------------------------------------------------------------------
	
	/**
	 * Creates a new device select dialog.
	 * @param i_project current project
	 * @param component parent container
	 * @param i_activeDevice device selected in current project
	 * @param hResource resource containing the user interface details/content for this dialog
	 * @param i_deviceGroup device group
	 * @param i_selectedDevice device initially selected in this dialog
	 */
	public DeviceSelectDialog(Project i_project, Component component, DeviceInfo2 i_activeDevice,
			HResource hResource, Arch i_deviceGroup, DeviceInfo2 i_selectedDevice) {
		// This form always passes false as the include-all option and takes only a DeviceInfo2 as
		// the initial selection.
		super(component, hResource, false);
		m_project = i_project;
		deviceGroup = i_deviceGroup;
		initialize(i_activeDevice, i_selectedDevice, false);
	}
	
	/**
	 * Creates a device select dialog.
	 * @param i_project current project
	 * @param dialog parent dialog
	 * @param i_activeDevice device selected in current project
	 * @param hResource resource containing the user interface details/content for this dialog
	 * @param i_deviceGroup device group
	 * @param i_selectedObject object initially selected in this dialog
	 * @param i_includeAll include-all option passed to the BROWSE dialog
	 */
	public DeviceSelectDialog(Project i_project, Dialog dialog, DeviceInfo2 i_activeDevice,
			HResource hResource, Arch i_deviceGroup, Object i_selectedObject, boolean i_includeAll ) {
		super(dialog, hResource, false);
		m_project = i_project;
		deviceGroup = i_deviceGroup;
		initialize(i_activeDevice, i_selectedObject, i_includeAll);
	}

	/**
	 * Creates a device select dialog.
	 * @param i_project current project
	 * @param component parent container
	 * @param i_activeDevice device selected in current project
	 * @param hResource resource containing the user interface details/content for this dialog
	 * @param i_deviceGroup device group
	 * @param i_selectedDevice object initially selected in this dialog
	 * @param i_includeAll include-all option passed to the BROWSE dialog
	 */
	public DeviceSelectDialog(Project i_project, Component component, DeviceInfo2 i_activeDevice,
			HResource hResource, Arch i_deviceGroup, Object i_selectedDevice, boolean i_includeAll ) {
		super(component, hResource, false);
		m_project = i_project;
		deviceGroup = i_deviceGroup;
		initialize(i_activeDevice, i_selectedDevice, i_includeAll);
	}
	
	//-------------------------------------------------------------------------
	// Public Methods -
	//-------------------------------------------------------------------------
	
	/**
	 * Allows this dialog to validate a selection that is confirmed in the BROWSE dialog.
	 * @param validator a callback for validating device selection changes
	 */
	public void setValidator(SelectionValidator validator) {
		this.validator = validator;
	}

	/**
	 * Sets the group of devices.
	 * @param i_deviceGroup group of devices
	 */
	public void setDeviceGroup(Arch i_deviceGroup) {
		this.deviceGroup = i_deviceGroup;
	}
	
	/** @return object that is selected in this top-level dialog */
	public Object getSelectedObject() {
		return selectedObject;
	}
	
	/**
	 * @return device or <code>null</code> if none has been selected
	 * @see #setSelectedObject(Object)
	 */
	public DeviceInfo2 getSelectedDevice() {
		// Returns null for a board part; use getSelectedObject to tell a board part apart.
		return selectedObject instanceof DeviceInfo2 ? (DeviceInfo2) selectedObject : null;
	}
	
	/**
	 * Selects the given device.
	 * @param i_selectedDevice new device
	 */
	public void setSelectedDevice(DeviceInfo2 i_selectedDevice) {
		setSelectedObject(i_selectedDevice);
	}
	
	/**
	 * Sets a new device or board part as indicated, update UI as needed.
	 * @param i_object new device or board part to use
	 */
	public void setSelectedObject(Object i_object) {
		// Validation comes first, so a rejected object leaves the previous selection, icon and
		// text unchanged. Null is rejected too.
		validateSelection(i_object);
		selectedObject = i_object;
		// Anything that is not a BoardPart gets the device icon.
		setIcon(selectedObject instanceof BoardPart ? HIcon.HARDWARE_TARGET.getSmallIcon() :
			HIcon.DEVICE.getSmallIcon());
		resetText();
	}
	
	/** @return <code>UI selection state</code> */
	public BoardConnectionPairVector getSelectionState() {
		return selectionState;
	}
	
	/** Sets active device for purpose of display in non-browse section. */
	public void setActiveDevice(DeviceInfo2 i_activeDevice) {
		this.activeDevice = i_activeDevice;
		// Refreshes the text because an empty selection displays the active device, and a selected
		// device may gain the " (active)" suffix.
		resetText();
	}

	//-------------------------------------------------------------------------
	// SelectionPanel Overrides -
	//-------------------------------------------------------------------------
	
	/** {@inheritDoc}
	 * If the selected device equals <code>activeDevice</code>, the text has a suffix " (active)".
	 * While nothing is selected, the active device is shown in its place.
	 */
	@Override
	protected String getItemText() {
		String itemText;
		// If both the selection and the active device are null, the text is null.
		if (selectedObject == null) {
			itemText = activeDevice != null ? DeviceListFilter.getDisplayName(activeDevice) : null;
		} else {
			if (selectedObject instanceof DeviceInfo2) {
				itemText = DeviceListFilter.getDisplayName((DeviceInfo2) selectedObject);
			} else {
				// Anything not a DeviceInfo2 is treated as a BoardPart; the cast below throws
				// ClassCastException for any other type.
				itemText = selectedObject.toString();
				// append the part name unless the device filter excludes it
				DeviceInfo2 part = ((BoardPart) selectedObject).getPart();
				// A board part without a part shows only its own text. Returning here skips
				// nothing else, because the " (active)" suffix applies to devices only.
				if (part == null)
					return itemText;
				// Gives "text (partName)" unless the device filter is active and isXcuDevice holds
				// for the part.
				if((!DeviceListFilter.isDeviceFilterActive()) || (!DeviceListFilter.isXcuDevice(part)))
					itemText += " (" + part.getName() + ")";
			}
			// equals decides the suffix, not identity, so an equal device instance also counts as
			// active.
			if (activeDevice != null && selectedObject instanceof DeviceInfo2 && selectedObject.equals(activeDevice)) {
				itemText += " (active)";
			}
		}
		return itemText;
	}

	/** {@inheritDoc}
	 * Shows the BROWSE dialog and takes over its selection when the user confirms it.
	 * @return <code>true</code> if the user confirmed the BROWSE dialog
	 */
	@Override
	protected boolean isSelectionChanged() {
		SelectDeviceDialog selectDialog;
		// frame and dialog come from SelectionPanel. Only the frame-parented BoardSelectDialog
		// consults the validator on OK.
		if (frame != null) {
			selectDialog = new BoardSelectDialog(this, m_project, frame, selectedObject);
		} else {
			selectDialog = new SimpleSelectDialog(this, m_project, dialog, selectedObject);
		}
		// Include-all and the current selection are set before showDialog, so the BROWSE dialog
		// opens on them.
		selectDialog.getConnectionPanel().setIncludeAll(includeAll);
		selectDialog.getConnectionPanel().setSelectedPart(selectedObject);
		selectDialog.showDialog();
		
		// On cancel, selectedObject and selectionState stay as they were.
		if (selectDialog.isOK()) {
			selectedObject = selectDialog.getSelectedDevice();
			setIcon(selectedObject instanceof BoardPart ? HIcon.HARDWARE_TARGET.getSmallIcon() :
				HIcon.DEVICE.getSmallIcon());
			selectionState = selectDialog.getConnectionPanel().getBoardConnections();
		}
		// Cleanup runs whether or not the user confirmed; isOK is still read afterwards.
		selectDialog.cleanup();
		return selectDialog.isOK();
	}

	//-------------------------------------------------------------------------
	// Private Methods -
	//-------------------------------------------------------------------------
	
	/** Throws exception when object is null or an incompatible type. */
	private void validateSelection(Object object) {
		// Null fails both instanceof tests, so it is rejected as well.
		if (!(object instanceof DeviceInfo2 || object instanceof BoardPart)) {
			throw new IllegalArgumentException(object + " must be a DeviceInfo or Board object");
		}
	}
	
	/**
	 * Initializes this instance as necessary.
	 * @param i_activeDevice device initially selected
	 * @param i_selectedObject object initially selected
	 */
	private void initialize(DeviceInfo2 i_activeDevice, Object i_selectedObject, boolean i_includeAll) {
		this.includeAll = i_includeAll;
		// Checked before any setter runs, so an invalid initial object throws before the active
		// device or the text is touched.
		validateSelection(i_selectedObject);
		
		// The active device is set first. With selectedObject still null, the text shows the
		// active device until the selection is applied.
		setActiveDevice(i_activeDevice);
		setSelectedObject(i_selectedObject);
		setRenderer();
		// Gives the browse button the P mnemonic.
		getBrowseButton().setMnemonic('P');
	}
	
	/** Installs no custom renderer. */
	private void setRenderer() {
	}
}
