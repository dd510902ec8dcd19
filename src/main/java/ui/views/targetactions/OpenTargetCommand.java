/*
 * Command that opens the hardware target currently selected in the tab. Unless multiple cables are
 * enabled, it first asks whether to close any target that is already open, warning when waveform
 * windows would close too, and removes that target's dashboards. The actual close and reopen
 * happen in an OpenTargetTask run under a task dialog.
 */
package ui.views.targetactions;

import ui.data.common.ProjectSettings;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

public class OpenTargetCommand extends ViewCommand {
    
	public OpenTargetCommand(ViewContext2 projectTab) {
		super(projectTab);
	}

	@Override
	public boolean canRun() {
		HwTarget target = LabTools.getSelectedTarget(projectTab);
		// Only a selected target that is not yet open qualifies; visibility uses the same test.
		return target != null && !target.isOpened();
	}

	@Override
	public boolean canShow() {
		return canRun();
	}

    public void run() {
        HwTarget target = LabTools.getSelectedTarget(projectTab);
        if (target != null) {
            // Ask the user to close the currently open target
            HwTarget openTarget = ProjectSettings.isEnableMultipleCables() ? null : projectTab.getHardwareView().getOpenTarget(target);
            if (openTarget != null) {
                String message = "Target '" + openTarget.getName() + "' is currently open.  ";
                if( HardwareDashboard.hasActiveWaveforms(projectTab) )
               	{
                	message += "Closing the target will cause one or more waveform windows to close.  " +
                    "If you want to save the ILA data in these waveform windows, click Cancel, then use the Tcl command write_hw_ila_data.  ";
               	}
                message += "OK to close it?";
                // Prompt whether the user really wants to close the target.
                if (MessageDialogs.showConfirm(projectTab.getMainWindow(), message,
                        ActionCommand.OPEN_TARGET.getShortName(true), 2) != 0) {
                    return;
                }
                // remove any target related windows before closing target.
                ((DashboardManager)projectTab.getViewManager()).closeTargetDashboards(openTarget, false);
            }
            // The old target's handle is passed on so the task closes it before reopening; null
            // means nothing needs closing.
            String handle = openTarget != null ? openTarget.getHandle() : null;
            OpenTargetTask task = new OpenTargetTask(OpenTargetCommand.this, handle, target);
            TaskDialog dlg = new TaskDialog(m_mainWindow, task);
            dlg.startLongTask();
        }
    }

    public String getHandlerName() {
        return "OpenTarget"; 
    }

}
