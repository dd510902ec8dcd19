/*
 * Closes the hardware target selected in the window's context. canRun and canShow both require a
 * selected target that is open, so the command is only shown when it can also run. run may first
 * ask for confirmation when waveform windows are active, then closes the target's dashboards and
 * hands a CloseTargetTask to a TaskDialog, which performs the close through HwCommands.closeTarget
 * as a long task that cannot be cancelled.
 */
package ui.views.targetactions;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

public class CloseTargetAction extends ViewCommand
{
    /******************************************************************************************
     * Construct to associate this command with a view.
     *****************************************************************************************/
    public CloseTargetAction(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#canRun()
     *******************************************************************************************/
    @Override
	public boolean canRun()
    {
        // The selected target is looked up from the context on each call rather than cached, so
        // the answer follows the current selection.
        HwTarget selectedTarget = LabTools.getSelectedTarget(m_windowContext);
        return selectedTarget != null && selectedTarget.isOpened();
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#canShow()
     *******************************************************************************************/
    @Override
	public boolean canShow()
    {
        // Same test as canRun, so a missing or unopened target hides the command instead of only
        // disabling it.
        return canRun();
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#run()
     *******************************************************************************************/
    @Override
	public void run()
    {
        // Read again here because the selection can differ from the one seen by canRun; a null
        // result makes run do nothing.
        HwTarget selectedTarget = LabTools.getSelectedTarget(m_windowContext);
        if (selectedTarget != null)
        {
            // Check for active waveform windows
            if (Preferences.getInstance().getPreference("CONFIRM_CLOSE_WAVEFORMS", true) && HardwareDashboard.hasActiveWaveforms(m_windowContext))
            {
                // Reached only when the CONFIRM_CLOSE_WAVEFORMS preference is true (true when
                // unset) and waveforms are active; the same preference key is handed to the
                // dialog.
                PreferenceConfirmDialog confirm = new PreferenceConfirmDialog( m_windowContext.getTopLevelFrame(),
                        3,
                        "Closing the target will cause one or more waveform windows to close. If you want to save the ILA data in these waveform windows, click Cancel, then use the Tcl command write_hw_ila_data. OK to close target?",
                        "CONFIRM_CLOSE_WAVEFORMS",
                        ActionCommand.CLOSE_TARGET.getShortName(true),
                        false,ResourceStrings.CloseTarget_CLOSING_TARGET_WILL_CAUSE_ONE);
                confirm.showDialog();
                // Cancel returns before anything is closed, leaving both the dashboards and the
                // target untouched.
                if (!confirm.isOK())
                    return;
            }

            // Dashboards are closed here, synchronously and before the background task starts,
            // while the target itself is closed later inside CloseTargetTask.
            m_windowContext.getDashboardManager().closeTargetDashboards(selectedTarget, false);

            // Create and run the task
            CloseTargetTask closeTask = new CloseTargetTask(this, selectedTarget);
            // The task cannot be cancelled, so once started the close runs to completion.
            TaskDialog openDialog = new TaskDialog(m_mainWindow, closeTask);
            openDialog.startLongTask();
        }
    }

    @Override
	public String getHandlerName()
    {
        return "CloseTarget"; //$NON-NLS-1$
    }
}
