/*
 * Wraps one data load as a background task: runTask hands the two lists and the status to the
 * dialog's loadData, and endTask refreshes the dialog unless the task ended as FAILED.
 */
package ui.dlg.templates;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

class ProgressTask extends BackgroundTask {
    final ArrayList arrayList;
    final ArrayList values;
    final TaskStatus source;
    final WebTalkDialog dialog;

    ProgressTask(WebTalkDialog dialog, ArrayList arrayList, ArrayList values, TaskStatus source) {
        this.dialog = dialog;
        this.arrayList = arrayList;
        this.values = values;
        this.source = source;
    }

    public String getTaskTitle() {
        return "Load web talk data";
    }

    public String getTaskInitialMessage() {
        return "Reading data ...";
    }

    public void runTask() {
        this.dialog.loadData(this.arrayList, this.values, this.source);
    }

    public void endTask(int status) {
        if (status != TaskStatus.FAILED) {
            this.dialog.refresh();
        }

    }

    /**
     * Returning false asks for a determinate progress display rather than an open-ended one.
     */
    public boolean isIndeterminate() {
        return false;
    }
}
