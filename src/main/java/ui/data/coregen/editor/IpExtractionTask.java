/*
 * Runs IP information extraction as a task that cannot be cancelled. runTask hands the request
 * list to the session's IP info provider, reached through the dialog's model. endTask ignores the
 * result, and the task asks for a determinate progress bar shown right away.
 */
package ui.data.coregen.editor;

import ui.data.common.collections.StringVector;
import ui.frmwork.Task;

class IpExtractionTask implements Task {
    final StringVector request;
    final SavePresetDialog2 dialog;

    IpExtractionTask(SavePresetDialog2 dialog, StringVector request) {
        this.dialog = dialog;
        this.request = request;
    }

    @Override
    public String getTaskTitle() {
        // The same text also serves as the initial message.
        return "Extracting IP Information";
    }

    @Override
    public String getTaskInitialMessage() {
        return getTaskTitle();
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        dialog.model.getSession().getIpInfoProvider().extractIpInfo(request);
    }

    @Override
    public void endTask(int result) {
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
