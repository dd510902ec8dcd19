/*
 * Non-cancellable, indeterminate task that polls every 100 ms until the project's design manager
 * is no longer busy, then sets the panel's updateDone flag. The loop returns early without setting
 * the flag on shutdown, when the application is finished, when all timers are disabled, or on
 * interruption. endTask refreshes the panel status.
 */
package ui.views.dragdrop;

import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.project.ProjectUpdateMode;
import ui.utils.HSystem;
import ui.utils.HTimer;

class HierarchyUpdateTask implements ui.frmwork.Task {
    final HierarchyView panel;
    HierarchyUpdateTask(HierarchyView p) {
		panel = p;
	}

    @Override
    public String getTaskTitle()         { return "Hierarchy Update"; }
    @Override
    public String getTaskInitialMessage(){ return "Updating Hierarchy"; }
    @Override
    public boolean canCancelTask()       { return false; }

    @Override
    public void runTask() {
        try {
            // poll until the design registry is no longer busy
            for(;;) {
                // Checked before sleeping, so a flag that is already set ends the loop without
                // waiting 100 ms.
                if (panel.updateDone)
                    return;
                Thread.sleep(100);
                if (HSystem.isShutdown())
                    return;
                if (PlanAhead.sharedInstance().isFinished() || HTimer.isDisableAllTimers())
                    return;
                if (!panel.m_project.getDesignMgr().isBusy())
                    break;
            }
            panel.updateDone = true;
        }
        catch(InterruptedException e) {
        }
    }

    @Override
    public void endTask(int status) {
        // Only a cancelled run resets the source management mode, and only when the project has
        // pending changes. The status refresh below runs for every status.
        if (status == ui.data.common.TaskStatus.CANCELED) {
            if (panel.m_project.hasPendingChanges()) {
                ProjectCommands.setSourceMgmtMode(panel.m_project, ProjectUpdateMode.NONE);
            }
        }
        panel.updateStatus();
    }

    @Override
    public boolean isIndeterminate()              { return true; }
    @Override
    public boolean showProgressBarImmediately()   { return false; }
}
