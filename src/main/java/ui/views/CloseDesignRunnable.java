/*
 * When run, opens a long-task dialog on the context's main window that closes the context's design
 * through a CloseDesignTask.
 */
package ui.views;

import ui.dlg.common.TaskDialog;

class CloseDesignRunnable implements Runnable {
    final ViewContext owner;

    CloseDesignRunnable(ViewContext viewContext) {
       this.owner = viewContext;
    }

    @Override
    public void run() {
       // The task reaches back through this runnable to find the design to close.
       CloseDesignTask task = new CloseDesignTask(this, this.owner.getPlanAheadTab());
       (new TaskDialog(this.owner.getMainWindow(), task, false)).startLongTask();
    }
}
