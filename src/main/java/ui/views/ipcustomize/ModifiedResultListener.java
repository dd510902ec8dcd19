/*
 * Handles the end of the customization dialog. On DONE, when there are pending changes or a
 * regenerate request, it gathers the parameters from the dialog task, disposes the dialog, and
 * calls runCustomize with a CancelListener that routes the run's end back to handleDialogEnd.
 * Every other outcome goes straight to handleDialogEnd.
 */
package ui.views.ipcustomize;

import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndListener;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

public class ModifiedResultListener implements TaskEndListener {
    final CustomizeIpDialogTask task;

    protected ModifiedResultListener(CustomizeIpDialogTask t) {
        this.task = t;
    }

    public void endTask(int taskResult) {
        if (taskResult == TaskStatus.DONE && (task.hasPendingChanges() || task.customizeDialog.isRegenerateRequested())) {
            PairStrStrVector plst = task.collectParamSets();
            ConfigList guaParams = task.collectXpeGuaParams();
            PairStrStrVector scopeParams = task.collectCoreParams();
            ConfigList coreParams = task.newXpeGuaParams();
            StringPairEntryVector bdParams = task.collectBdParams();
            // Disposal comes after collection because collectCoreParams and hasPendingChanges read
            // the dialog.
            task.customizeDialog.dispose();
            // Do the work on the task thread
            task.runCustomize(plst, guaParams, scopeParams, coreParams, bdParams, new CancelListener(task));
        } else {
            task.handleDialogEnd(taskResult);
        }
    }
}
