package ui.dlg.devicechooser;

import java.awt.Dialog;

import ui.dlg.compat.SelectDeviceDialog;
import ui.project.Project;

/**
 * Simple subclass used to override functionality of the default dialog.
 * @see DeviceSelectDialog
 */
class SimpleSelectDialog extends SelectDeviceDialog {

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
		// Like BoardSelectDialog, this shows no background progress message and is final to keep
		// it that way.
		return false;
	}
	
	//-------------------------------------------------------------------------------
	// Constructor -
	//-------------------------------------------------------------------------------
	
	/** Creates a simple select dialog with dependencies on outer class. */
	SimpleSelectDialog(DeviceSelectDialog i_owner, Project i_project, Dialog dialog, Object i_selectedObject) {
		// Used when the chooser has a Dialog parent. It keeps the base onOK, so the validator is
		// not asked.
		super(i_project, dialog, i_selectedObject);
		owner = i_owner;
	}
}
