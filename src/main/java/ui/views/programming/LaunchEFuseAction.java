/*
 * Opens the eFUSE wizard for the selected device. canRun and canShow both store the selected
 * device in the device field, and run uses that stored value. canShow needs only key programming
 * support. canRun also needs plain or extended eFUSE support, so the command can be visible but
 * disabled.
 */
package ui.views.programming;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.programming.DeviceCapabilities;
import ui.dlg.efuse.EFuseWizard;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class LaunchEFuseAction extends ViewCommand {

	protected LabDevice device;

	public LaunchEFuseAction(ViewContext2 context) {
		super(context);
	}

	/**
	 * Enabled if a hardware device is selected that supports key programming
	 * and either kind of eFUSE programming
	 */
	protected boolean canRun() {
		this.device = LabTools.getSelectedDevice(context);
		return (this.device!=null) && DeviceCapabilities.supportsKeyProgramming(this.device) 
		&& (DeviceCapabilities.supportsEfuse(this.device) || DeviceCapabilities.supportsExtendedEfuse(this.device));
	}
	
	public boolean canShow() {
		this.device = LabTools.getSelectedDevice(context);
		if (this.device==null) {
			return false;
		}
		return (DeviceCapabilities.supportsKeyProgramming(this.device));
	}

	public void run() {

		// The eFUSE property is updated before the device is handed to EFuseWizard.
		this.device.updateEfuseProperty();
		TimingWizardDialog.showWizard(new EFuseWizard(context,this.device));	
	}

	public String getHandlerName() {
		return "LauncheFUSE";
	}
}
