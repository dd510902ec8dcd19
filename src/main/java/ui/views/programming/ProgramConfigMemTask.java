/*
 * Background task started by AddConfigMemAction. It creates a configuration memory device of the
 * chosen part on the owner's device, and if the device is not yet configured it sets programming
 * options and refreshes the device. When it ends it selects the new configuration memory.
 * Depending on the CONFIRM_SET_CFGMEM preference and an optional confirmation dialog, it may then
 * run the program-configuration-memory command. All device access goes through owner.device, so
 * that field must stay set while the task runs.
 */
package ui.views.programming;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.views.messages.BackgroundTask;

/**
 * Program the Configuration memory 
 *
 */
class ProgramConfigMemTask  extends BackgroundTask {

	private final static String PROGRAM_MESSAGE = "Programming Configuration Memory Device...";
	
	final AddConfigMemAction owner;
	private CfgMemPart configMemory;
	
	public ProgramConfigMemTask(AddConfigMemAction owner, CfgMemPart configMemory) {
		this.owner = owner;
		this.configMemory = configMemory;
	}
	
	public String getTaskTitle() {
		return ActionCommand.PROGRAM_CONFIG_MEMORY.getShortName(true);
	}

	public String getTaskInitialMessage() {
		return PROGRAM_MESSAGE;
	}

	public boolean canCancelTask() {
		return false;
	}
	
	public void runTask() {
		new TaskStatus(PROGRAM_MESSAGE).setDeterminate(false);

		// Create config mem device
		HwCommands.createCfgMem(owner.device, configMemory.getName());

		if (!owner.device.getCfgMemState().isConfigured()) {
			HwCommands.setCfgMemProgramOptions(owner.device, false, true, true, true,false);

			HwCommands.refreshDevice(owner.device,true);		
		}
	}

	public void endTask(int id) {
		// The selection moves to the new configuration memory only when the task ends with DONE
		// and the device really has one.
		if ((id == TaskStatus.DONE) && (owner.device.getHwCfgMem() != null)) {
			owner.context.getSelection().select(owner.device.getHwCfgMem(), this);
		}
		boolean confirmEveryTime = Preferences.getInstance().getPreference(
				"CONFIRM_SET_CFGMEM",true);
		// With confirmation turned off, doIt starts true. With it on and the device already
		// configured, doIt stays false and no dialog is shown. Otherwise doIt is the dialog's
		// answer.
		boolean doIt = !confirmEveryTime;
		if (confirmEveryTime && !owner.device.getCfgMemState().isConfigured()) {
			String message = "Do you want to program the configuration memory device now?";
			PreferenceConfirmDialog confirmated = new PreferenceConfirmDialog(
					owner.context.getTopLevelFrame(), 3, message,
					"CONFIRM_SET_CFGMEM", "Add Configuration Memory Device Completed",
					false,ResourceStrings.AddCfgMem_DO_YOU_WANT_TO_PROGRAM_CONFIGURATION);

			confirmated.showDialog();
			doIt = confirmated.isOK();
		}

		// The program command runs only for a device that is still not configured, and only if its
		// handler exists and can run.
		if (doIt && owner.device != null && owner.device.getCfgMemState()!= null && !owner.device.getCfgMemState().isConfigured()) {
			CommandHandler configCmdHandler = owner.context.findCommand(
					ActionCommand.PROGRAM_CONFIG_MEMORY);
			if ((configCmdHandler != null) && (configCmdHandler.canRunCommand())) {
				configCmdHandler.runCommand();				
			}
		}
	}
	
	public boolean isIndeterminate() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
	
}
