/*
 * Clears the BBR key of the selected device after a yes/no confirmation, running ClearBBRKeyTask
 * in a TaskDialog. canRun stores the selected device in the device field, and canShow tests that
 * stored value. run reads the selection again after the user answers, so the task acts on the
 * device selected at that moment.
 */
package ui.views.programming;

import javax.swing.JOptionPane;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.programming.DeviceCapabilities;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ClearBBRKeyAction extends ViewCommand {

	protected LabDevice device;

	public ClearBBRKeyAction(ViewContext2 context) {
		super(context);
	}

	/**
	 * Enable if a hardware device is selected and it supports key programming
	 */
	protected boolean canRun() {
		this.device = LabTools.getSelectedDevice(context);
		return ((this.device!=null) && (DeviceCapabilities.supportsKeyProgramming(this.device)));
	}

	public boolean canShow() {
		return DeviceCapabilities.supportsKeyProgramming(this.device);
	}

	public void run() {
		ClearBBRKeyTask task = null;
		int response = MessageDialogs.showConfirm(context.getTopLevelFrame(),
				"Are you sure that you want to clear the BBR key (set to all zeroes)?\n", 
				"Clear BBR Key",2);
		// Any other answer leaves task null, so no dialog is opened.
		if (response == JOptionPane.YES_OPTION) {
			this.device = LabTools.getSelectedDevice(context);
			if (this.device == null) {
				return;
			}
			task = new ClearBBRKeyTask(this);			
		}
		if (task != null) {
			new TaskDialog(task).startLongTask();
		}
	}

	public String getHandlerName() {
		return "ClearBBRKey";
	}
}
