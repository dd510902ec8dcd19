/*
 * Boots a device from its configuration memory through BootDeviceTask. canRun, canShow and run
 * each store their lookup in the device field, and the task reads that field when it runs. So the
 * task boots whatever run stored last.
 */
package ui.views.targetactions;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Boots the selected device
 */
public class BootDevice extends ViewCommand {

	/**
	 * Shared with BootDeviceTask, which reads it when the background task runs.
	 */
	protected LabDevice device;

	public BootDevice(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		// canRun and canShow both overwrite the field with the current selection.
		device = LabTools.getSelectedDevice(wp);
		return device != null;
	}

	@Override
	public boolean canShow() {
		device = LabTools.getSelectedDevice(wp);
		return device != null;
	}

	@Override
	public void run() {
		if (!canRun())
			return;
		// The lookup is repeated here. The current device is used only if the selection has
		// changed since canRun.
		device = LabTools.getSelectedDevice(wp);
		if (device == null) {
			device = LabTools.getCurrentDevice();
		}
		if (device == null) {
			String msg = "Cannot locate a valid programmable device";
			String msgTitle = "No programmable device";
			int options = 0;
			// Reached only when neither the selection nor the current device gives a device; no
			// task is started.
			MessageDialogs.showMessage(wp.getTopLevelFrame(), msg, msgTitle, options);
			return;
		}
		if (device != null) {
			showBootTask();
		}
	}

	/**
	 * Protected, so subclasses can change how the boot task is started.
	 */
	protected void showBootTask() {
		BootDeviceTask task = new BootDeviceTask(this);
		TaskDialog dlg = new TaskDialog(m_mainWindow, task);
		dlg.startLongTask();
	}

	@Override
	public String getHandlerName() {
		return "BootDevice";
	}

}
