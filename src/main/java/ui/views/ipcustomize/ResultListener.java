/*
 * Handles the end of the customization dialog like ModifiedResultListener, except that any DONE
 * result triggers runCustomize, whether or not anything changed. Other results go to
 * handleDialogEnd.
 */
package ui.views.ipcustomize;

import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndListener;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

public class ResultListener implements TaskEndListener {
    final CustomizeIpDialogTask task;

    protected ResultListener(CustomizeIpDialogTask t) {
        this.task = t;
    }

    public void endTask(int taskResult) {
        if (taskResult == TaskStatus.DONE) {
            PairStrStrVector plst = task.collectParamSets();
            ConfigList guaParams = task.collectXpeGuaParams();
            PairStrStrVector scopeParams = task.collectCoreParams();
            ConfigList coreParams = task.newXpeGuaParams();
            StringPairEntryVector bdParams = task.collectBdParams();
            // The dialog is disposed but customizeDialog is not set to null, so the later
            // handleDialogEnd call still finds it and proceeds.
            task.customizeDialog.dispose();
            // Do the work on the task thread
            task.runCustomize(plst, guaParams, scopeParams, coreParams, bdParams, new CancelListener(task));
        } else {
            task.handleDialogEnd(taskResult);
        }
    }
}
