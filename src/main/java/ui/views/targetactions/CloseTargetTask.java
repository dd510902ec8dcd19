package ui.views.targetactions;

import ui.data.common.TaskStatus;
import ui.data.labtools.HwTarget;
import ui.cmd.HwCommands;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Background task that closes one hardware target through its handle; it cannot be cancelled once
 * started.
 */
class CloseTargetTask extends BackgroundTask
{
    /**
     * Used both as the dialog's first message and as the text of the task status.
     */
    static final String closingMessage = "Closing target...";
    private HwTarget target;
    /**
     * The action that created the task; it is stored but not read anywhere in this class.
     */
    final CloseTargetAction owner;

    /******************************************************************************************
     * Creates a CloseTargetTask
     *
     * @param target the target to close
     *****************************************************************************************/
    public CloseTargetTask(CloseTargetAction closeTargetAction, HwTarget target)
    {
        super();
        this.owner = closeTargetAction;
        this.target = target;
    }

    /******************************************************************************************
     * Get task title.
     *
     * @return the String title for this task
     *****************************************************************************************/
    @Override
	public String getTaskTitle()
    {
        return ActionCommand.CLOSE_TARGET.getShortName(true);
    }

    /******************************************************************************************
     * Get the initial message.
     *
     * @return the String message for the progress dialog
     *****************************************************************************************/
    @Override
	public String getTaskInitialMessage()
    {
        return closingMessage;
    }

    /******************************************************************************************
     * Return true if this task can be cancelled.
     *
     * @return true if the task can be cancelled
     *****************************************************************************************/
    @Override
	public boolean canCancelTask()
    {
        // A close that stops halfway could leave the target in an unknown state, so the dialog
        // offers no cancel button.
        return false;
    }

    /******************************************************************************************
     * Closes the target.
     *
     * @see ui.views.messages.BackgroundTask#runTask()
     *****************************************************************************************/
    @Override
	public void runTask()
    {
        // Start a task status.
        TaskStatus openStatus = new TaskStatus(closingMessage);
        // Closing reports no progress steps, so the status is marked as having no known amount of
        // work.
        openStatus.setDeterminate(false);

        // Only the handle captured at construction is used, so a selection change while the task
        // runs does not change which target is closed.
        HwCommands.closeTarget( target.getHandle());
    }

    /******************************************************************************************
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     *****************************************************************************************/
    @Override
	public boolean isIndeterminate()
    {
        // Returns false even though the status above is set as not determinate; the two settings
        // are separate.
        return false;
    }

    /******************************************************************************************
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     *****************************************************************************************/
    @Override
	public boolean showProgressBarImmediately()
    {
        return false;
    }
}
