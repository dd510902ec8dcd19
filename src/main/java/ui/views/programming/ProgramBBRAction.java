/*
 * Opens BbrKeyDialog for the selected device when it supports key programming. canRun stores the
 * selected device, canShow tests that stored value, and run reads the selection again so the
 * dialog gets the device selected at launch.
 */
package ui.views.programming;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.programming.DeviceCapabilities;
import ui.dlg.efuse.BbrKeyDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ProgramBBRAction extends ViewCommand {

	protected LabDevice device;

	public ProgramBBRAction(ViewContext2 context) {
		super(context);
	}

	/**
	 * Enable this command if a hardware device is selected and it supports key programming
	 */
	protected boolean canRun() {
		this.device = LabTools.getSelectedDevice(context);
		return (this.device != null) && (DeviceCapabilities.supportsKeyProgramming(this.device));
	}

	public boolean canShow() {
		return (DeviceCapabilities.supportsKeyProgramming(this.device));
	}

	public void run() {
		this.device = LabTools.getSelectedDevice(context);
		BbrKeyDialog dlg = new BbrKeyDialog(context, this.device);
		dlg.showDialog();
	}

	public String getHandlerName() {
		return "ProgramBBR";
	}
}
