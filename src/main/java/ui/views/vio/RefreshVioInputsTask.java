/*
 * Background work for RefreshVioInputsAction. runTask collects the VIO probes in the current
 * selection through the action and refreshes them. It calls refreshBothInputsOutputs when the
 * action's resetInputs flag is set and refreshInputs otherwise. The task cannot be cancelled.
 * endTask clears the probes view busy flag that the action set.
 */
package ui.views.vio;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Task to update displayed values for input pins in VIO Hardware
 * 
 */
class RefreshVioInputsTask extends BackgroundTask
{
    private static final String refreshMessage = "Refreshing VIO inputs...";

    final RefreshVioInputsAction action;

    /**
     * Task to update displayed values for input pins in VIO Hardware.
     * 
     * @param action the action that started this task
     */
    RefreshVioInputsTask(RefreshVioInputsAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.REFRESH_VIO_INPUTS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return RefreshVioInputsTask.refreshMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(RefreshVioInputsTask.refreshMessage).setDeterminate(false);

        // The flag comes from the action's constructor, and the one-argument constructor leaves it
        // false.
        if (action.resetInputs) {
            HwCommands.refreshBothInputsOutputs(action
                    .collectVioProbes(action.mainWindowContext.getSelection().getSelectedObjects()));
        } else {
            HwCommands.refreshInputs(action.collectVioProbes(action.mainWindowContext
                    .getSelection().getSelectedObjects()));
        }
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
