/*
 * Background work for ResetVioOutputsAction. runTask gathers the VIO probes in the current
 * selection through the action and passes them to HwCommands.resetOutputs. The task cannot be
 * cancelled. endTask undoes the setBusy(true) that the action made before starting the task.
 */
package ui.views.vio;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Task to reset values of output pins in VIO Hardware to defaults
 * 
 */
class ResetVioOutputsTask extends BackgroundTask
{
    private static final String resetMessage = "Resetting VIO outputs...";

    final ResetVioOutputsAction action;

    ResetVioOutputsTask(ResetVioOutputsAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.RESET_VIO_OUTPUTS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return ResetVioOutputsTask.resetMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(ResetVioOutputsTask.resetMessage).setDeterminate(false);
        HwCommands.resetOutputs(action.collectVioProbes(action.mainWindowContext.getSelection()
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
