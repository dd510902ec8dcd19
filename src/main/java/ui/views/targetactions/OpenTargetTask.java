/*
 * Task that switches the hardware session to a chosen target. It closes the previously open target
 * when a handle is given, reopens the new one, assigns program files and refreshes device states.
 * Afterwards, in multiple-cable mode, it rebuilds the hardware tree and selects the current
 * device. It cannot be cancelled and reports determinate progress.
 */
package ui.views.targetactions;

import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.frmwork.Task;

class OpenTargetTask implements Task {
    
    /**
     * Handle of the target to close first, or null when no other target was open.
     */
    final String handle;
    final HwTarget target;
    
	final OpenTargetCommand owner;

    OpenTargetTask(OpenTargetCommand owner, String handle, HwTarget target) {
		this.owner = owner;
        this.handle = handle;
        this.target = target;
	}
    
	public String getTaskTitle() {
		return "Open Target";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Opening target";
	}

	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
        if (handle != null) {
            // The close comes before the reopen so that, with a single cable, only one target is
            // open at a time.
            HwCommands.closeTarget(handle);
        }
        HwCommands.reopenTarget(target.getHandle());
        // Program files are assigned before device states are refreshed, so the refresh reflects
        // them.
        ProgramDeviceCommand.assignProgramFiles(owner.projectTab);
		HwCommands.refreshDeviceStates();
	}

	@Override
	public void endTask(int status) {
	    // A failed status still counts as success when the current server link key has a positive
	    // pointer value, meaning a server connection exists.
	    boolean targetFound = (status != TaskStatus.FAILED);
        if (status == TaskStatus.FAILED) {
            LinkKey key = LabTools.getCurrentServer();
            if (key != null && key.getCPtr() > 0L) {
                targetFound = true;
            }
        }
        // The tree refresh and reselection happen only in multiple-cable mode; in single-cable
        // mode endTask makes no UI change.
        if (targetFound && ProjectSettings.isEnableMultipleCables()) {
            // The old selection is cleared before the refresh so stale nodes are not kept
            // selected; the current device, if any, is then selected.
            owner.projectTab.getSelection().clearSelected(this);
            owner.projectTab.getHardwareView().refreshView();
            owner.projectTab.getHardwareView().showTree(true);
            // Update selection
            LabDevice device = LabTools.getCurrentDevice();
            if (device != null) {
                owner.projectTab.getSelection().select(device, this);
            }
        }
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
