/*
 * Runnable that closes the main window's current project and then starts the prepared
 * open-checkpoint task in a task dialog.
 */
package ui.views.checkpoint;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

// helper classes for Open Checkpoint task
class OpenCheckpointAfterClose implements Runnable {
    final MainWindow mainWindow;
    final  Task task;
    
    OpenCheckpointAfterClose(MainWindow mainWindow, Task task) {
        this.mainWindow = mainWindow;
        this.task = task;
    }
    
    /**
     * The task dialog's parent is the main window that is active after the close, not necessarily
     * the stored mainWindow.
     */
    public void run() {   
        ProjectCommands.closeProject(mainWindow.getProject(),false);
        // start the open task
        new TaskDialog(PlanAhead.sharedInstance().getActiveMainWindow(),
                    task).startLongTask();
    }
}
