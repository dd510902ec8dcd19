/*
 * Background task that changes the severity of all messages with one message id, started by
 * SeverityDialog through a TaskDialog. runTask makes the dialog view's project current and then
 * calls MessageManager.setSeverity. The task cannot be cancelled, shows an indeterminate progress
 * bar and does nothing when it ends.
 */
package ui.views.severity;

import ui.cmd.ProjectCommands;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;

class ApplySeverityTask implements Task {

    final String messageId;
    final Status severity;
    final SeverityDialog dialog;


    ApplySeverityTask(SeverityDialog dialog, String messageId, Status severity) {
        this.dialog = dialog;
        this.messageId = messageId;
        this.severity = severity;
    }


    @Override
    public String
    getTaskTitle() {
        return "Set Message Severity";
    }


    @Override
    public String
    getTaskInitialMessage() {
        return "Setting message severity...";
    }


    @Override
    public boolean
    canCancelTask() {
        return false;
    }


    @Override
    public void
    runTask() {
        // The project comes from the dialog's view and is made current before the severity is
        // applied by message id.
        ProjectCommands.setCurrentProject(dialog.view.getProject());
        MessageManager.setSeverity(messageId, severity);
    }


    @Override
    public void
    endTask(int taskStatus) {
    }


    @Override
    public boolean
    isIndeterminate() {
        return true;
    }


    @Override
    public boolean
    showProgressBarImmediately() {
        return false;
    }
}
