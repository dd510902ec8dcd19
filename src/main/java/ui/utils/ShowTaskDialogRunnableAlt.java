/*
 * When run, opens a TaskDialog for the stored task over the active main window, with false as the
 * third argument.
 */
package ui.utils;

import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class ShowTaskDialogRunnableAlt implements Runnable
{
    final Task task;
    
    ShowTaskDialogRunnableAlt(final Task task) {
        super();
        this.task = task;
    }
    
    @Override
    public void run() {
        new TaskDialog(PlanAhead.sharedInstance().getActiveMainWindow(), this.task, false).showDialog();
    }
}
