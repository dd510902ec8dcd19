/*
 * Background work for ResetVioActivityAction. runTask gathers the VIO probes in the current
 * selection through the action and passes them to HwCommands.resetActivity. The task cannot be
 * cancelled. endTask clears the probes view busy flag that the action set before starting it.
 */
package ui.views.vio;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Task to reset activity for all virtual I/O pins.
 * 
 */
class ResetVioActivityTask extends BackgroundTask
{
    private static final String resetMessage = "Resetting VIO activity...";

    final ResetVioActivityAction action;

    ResetVioActivityTask(ResetVioActivityAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.RESET_VIO_ACTIVITY.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return ResetVioActivityTask.resetMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(ResetVioActivityTask.resetMessage).setDeterminate(false);
        HwCommands.resetActivity(action.collectVioProbes(action.mainWindowContext.getSelection()
                .getSelectedObjects()));
    }

    @Override
    public void endTask(int status)
    {
        // The status argument is not checked, so the busy flag is cleared whatever status is
        // passed.
        action.mainWindowContext.getProbesView().setBusy(false);
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
