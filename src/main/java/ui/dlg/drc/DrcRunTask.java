/*
 * Runs the MIG DRC in the background for the results name typed in MigDrcReportDialog, reading the
 * dialog's package-visible fields directly. The constructor snapshots the current results view for
 * later restoration only when the new-tab preference is off and no result with that name exists
 * yet. After a run that did not fail, endTask either reports that no violations were found or
 * restores that snapshot, and it always clears the snapshot.
 */
package ui.dlg.drc;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.coregen.migdrc.DrcRunner;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.frmwork.Preferences;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.tree.ResultsView;

class DrcRunTask extends BackgroundTask {

    /**
     * Non-null only between construction and endTask, and only when the existing view is to be
     * reused.
     */
    private Component savedView = null;

    final MigDrcReportDialog dialog;

    DrcRunTask(MigDrcReportDialog dialog, ViewContext2 window) {
        super(window);
        this.dialog = dialog;
        boolean reuseViewForResults = !Preferences.getInstance().getPreference(dialog.preferenceKey(), true);
        if (reuseViewForResults) {
            // An existing result with the same name turns reuse off, so no view is saved or
            // restored.
            if (DrcManager.getInstance().hasResult(dialog.resultsNameField.getText(), dialog.floorplan, false)) {
                reuseViewForResults = false;
            }
        }
        if (reuseViewForResults) {
            ResultsView root = dialog.window.getDrcResultsView();
            savedView = root != null ? root.getCurrentView() : null;
        }
    }

    @Override
    public String getTaskTitle() {
        return "Run DRC";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Running DRC...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        DrcRunner.runDrcs(dialog.resultsNameField.getText());
    }

    @Override
    public void endTask(int status) {
        if (status != TaskStatus.FAILED) {
            String reportName = dialog.resultsNameField.getText();
            DrcHandle drcHandle = DrcManager.getInstance().findResult(reportName, dialog.floorplan, false);
            // A result that cannot be found is reported the same way as one with zero violations.
            if (drcHandle == null || drcHandle.getRcVioCount() == 0) {
                MessageDialogs.showMessage(dialog.window.getTopLevelFrame(), "No Violations Found.", "Run DRC",
                        JOptionPane.INFORMATION_MESSAGE);
            } else if (savedView != null) {
                ResultsView root = dialog.window.getDrcResultsView();
                if (root != null) {
                    root.restoreView(savedView);
                }
            }
        }
        // Cleared even after a failed run, so the task holds no view reference once it ends.
        savedView = null;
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
