/*
 * Passes a customization run's end status, unchanged, to the owning dialog task's handleDialogEnd.
 */
package ui.views.ipcustomize;

import ui.frmwork.TaskEndListener;

class CancelListener implements TaskEndListener {

    final CustomizeIpDialogTask task;

    CancelListener(CustomizeIpDialogTask task) {
        this.task = task;
    }

    public void endTask(int taskResult) {
        task.handleDialogEnd(taskResult);
    }
}
