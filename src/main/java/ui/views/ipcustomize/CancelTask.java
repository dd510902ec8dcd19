/*
 * Runs a supplied runnable after the base runTask. When the task ends, it closes the owning dialog
 * task's dialog, passing along the run status and the stored message.
 */
package ui.views.ipcustomize;

import ui.views.messages.BackgroundTask;

class CancelTask extends BackgroundTask {

    final Runnable runnable;
    final String message;
    final CustomizeIpDialogTask task;

    CancelTask(CustomizeIpDialogTask t, Runnable r, String msg) {
        task = t;
        runnable = r;
        message = msg;
    }

    public String getTaskTitle() {
        return "Customize IP";
    }

    public String getTaskInitialMessage() {
        return "Canceling customization...";
    }

    @Override
    public void runTask() {
        super.runTask();
        runnable.run();
    }

    public void endTask(int runStatus) {
        super.endTask(runStatus);
        // The base endTask runs first, so the task's own end handling comes before the dialog is
        // released and disposed.
        task.closeDialog(runStatus, message);
    }
}
