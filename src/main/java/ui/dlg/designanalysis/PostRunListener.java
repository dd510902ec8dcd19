/*
 * Task-end callback that the dialog installs before opening the multi-corner timing dialog. Only
 * an exit state equal to TaskStatus.DONE starts a ReportAnalysisTask, run as a long task in a
 * TaskDialog over the project's top-level frame; any other state does nothing.
 */
package ui.dlg.designanalysis;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;

class PostRunListener implements TaskEndedListener {

    final DesignAnalysisDialog dialog;

    PostRunListener(DesignAnalysisDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void taskEnded(int exitState) {
        if (exitState == TaskStatus.DONE) {
            ReportAnalysisTask task = new ReportAnalysisTask(dialog);
            TaskDialog longTaskDlg = new TaskDialog(dialog.projectView.getTopLevelFrame(), task);
            longTaskDlg.startLongTask();
        }
    }

}
