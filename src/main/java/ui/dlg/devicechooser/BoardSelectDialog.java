package ui.dlg.devicechooser;

import java.awt.Component;

import ui.data.device.DeviceInfo2;
import ui.dlg.compat.SelectDeviceDialog;
import ui.project.Project;

/**
 * Dialog for selecting part to be used in the current project.
 */
class BoardSelectDialog extends SelectDeviceDialog {

	//-------------------------------------------------------------------------------
	// Fields -
	//-------------------------------------------------------------------------------

	/** Outer class */
	final DeviceSelectDialog owner;
	
	//-------------------------------------------------------------------------------
	// SelectDeviceDialog Overrides -
	//-------------------------------------------------------------------------------
	
	/** Should not display progress bar message. */
	@Override
	public final boolean checkBackgroundProgressBar() {
		// Suppresses the background progress message for this chooser; final so subclasses cannot
		// turn it back on.
		return false;
	}
	
	//-------------------------------------------------------------------------------
	// Constructor -
	//-------------------------------------------------------------------------------

	/** Creates a board select dialog with dependencies on outer class. */
	BoardSelectDialog(DeviceSelectDialog owner, Project i_project, Component frame, Object i_selectedObject) {
		super(i_project, frame, i_selectedObject);
		this.owner = owner;
	}

	//-------------------------------------------------------------------------
	// SelectDeviceDialog Overrides -
	//-------------------------------------------------------------------------

	/**
	 * Handles the OK operation for this dialog when the user clicks the OK button.
	 * With a validator set, the dialog is only confirmed if the validator allows the change.
	 */
	public void onOK() {
		// With no validator, OK confirms as the base dialog does.
		if (owner.validator == null) {
			super.onOK();
		}
		
		// First determine whether the selection is valid.  If not, return before updating any info.
		DeviceInfo2 oldDevice = (owner.selectedObject instanceof DeviceInfo2) ? (DeviceInfo2)owner.selectedObject : null;
		// With a validator, super.onOK runs only if confirmChange returns true. A board part is
		// passed as a null old device.
		if (owner.validator != null && owner.validator.confirmChange(oldDevice, owner.getSelectedDevice())) {
			super.onOK();
		}
	}
}
