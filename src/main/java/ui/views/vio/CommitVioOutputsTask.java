/*
 * Background work for CommitVioOutputsAction. runTask reads the current selection and has the
 * action sort it into VIO probes and VIO outputs, then passes both to HwCommands.commitOutputs.
 * The task cannot be cancelled. endTask clears the probes view busy flag that the action set
 * before starting the task.
 */
package ui.views.vio;

import java.util.Collection;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Task to commit output pins in VIO Hardware
 *
 */
class CommitVioOutputsTask extends BackgroundTask
{
    private static final String commitMessage    = "Committing VIO outputs...";

    final CommitVioOutputsAction action;

    CommitVioOutputsTask(CommitVioOutputsAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.COMMIT_VIO_OUTPUTS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return CommitVioOutputsTask.commitMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(CommitVioOutputsTask.commitMessage).setDeterminate(false);
        // The selection is read once and the same collection goes to both collect calls, so the
        // probes and the outputs come from one selection.
        Collection selections = action.mainWindowContext.getSelection().getSelectedObjects();
        HwCommands.commitOutputs(action.collectVioProbes(selections), action
                .collectVioOutputs(selections));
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
