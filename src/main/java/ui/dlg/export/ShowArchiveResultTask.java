package ui.dlg.export;

import ui.dlg.common.TaskDialog;
import ui.views.messages.BackgroundTask;

/**
 * Shows a task dialog for the given background task.
 */
class ShowArchiveResultTask implements Runnable
{
    /**
     * Only wraps a task so the dialog can be opened through a Runnable, for example on the event
     * thread.
     */
    final BackgroundTask task;

    final ArchiveProjectDialog owner;
    ShowArchiveResultTask(ArchiveProjectDialog owner, BackgroundTask task)
    {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Shows the task dialog.
     */
    public void run()
    {
        // Uses the project view's top-level frame so the task dialog is tied to the main window.
        new TaskDialog(owner.projectView.getTopLevelFrame(), task).startLongTask();
    }
}
