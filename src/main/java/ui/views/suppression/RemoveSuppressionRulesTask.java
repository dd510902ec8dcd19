/*
 * Background task that deletes the suppression rules shown at given table rows. runTask marks the
 * view as adjusting, turns each row index into a rule id through the panel's row map and deletes
 * that rule. endTask clears the flag and then refreshes the table, clears the selection and
 * updates the buttons.
 */
package ui.views.suppression;

import ui.cmd.ProjectCommands;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;

class RemoveSuppressionRulesTask implements Task {

    final int rowIndexes[];
    final SuppressionRulesPanel panel;


    RemoveSuppressionRulesTask(SuppressionRulesPanel panel, int rowIndexes[]) {
        this.panel = panel;
        this.rowIndexes = rowIndexes;
    }


    @Override
    public String
    getTaskTitle() {
        return "Remove Suppression Rules";
    }


    @Override
    public String
    getTaskInitialMessage() {
        return (rowIndexes.length == 1) ? "Removing suppression rule..." : "Removing suppression rules...";
    }


    @Override
    public boolean
    canCancelTask() {
        return false;
    }


    @Override
    public void
    runTask() {
        ProjectCommands.setCurrentProject(panel.m_project);
        panel.manager.getView().setAdjusting(true);

        for (int i = 0; i < rowIndexes.length; i++) {
            // Ids are looked up before any refresh, while the row map still matches the selected
            // rows. A row with no id is skipped.
            String ruleId = panel.getRuleIdAt(rowIndexes[i]);

            if (ruleId != null) {
                MessageManager.deleteSuppressRule(ruleId, panel.getProjectPath());
            }
        }
    }


    @Override
    public void
    endTask(int taskStatus) {
        panel.manager.getView().setAdjusting(false);
        panel.refresh();
        panel.getTable().clearSelection();
        panel.updateButtons();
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
