/*
 * Background task started by the new-rule dialog's OK that gathers the text of the match rows and
 * adds it as one suppression rule through MessageManager. It reads each row's text field from the
 * second element of its Quadruplet and makes the manager's project current before adding. When it
 * ends, it refreshes the manager dialog so the new rule appears.
 */
package ui.views.suppression;

import java.util.ArrayList;

import ui.cmd.ProjectCommands;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;
import ui.utils.Strings;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.textfield.ResourceTextField;

class AddSuppressionRulesTask implements Task {

    final NewSuppressionRuleDialog dialog;


    AddSuppressionRulesTask(NewSuppressionRuleDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public String
    getTaskTitle() {
        return "New Suppression Rules";
    }


    @Override
    public String
    getTaskInitialMessage() {
        return (dialog.matchRows.size() == 1) ? "Adding suppression rule..." : "Adding suppression rules...";
    }


    @Override
    public boolean
    canCancelTask() {
        return false;
    }


    @Override
    public void
    runTask() {
        ArrayList matchArray = new ArrayList(dialog.matchRows.size());
        Quadruplet match;

        for (int i = 0; i < dialog.matchRows.size(); i++) {
            match = (Quadruplet) dialog.matchRows.get(i);

            // Rows whose text fails Strings.isValid are skipped. If none remain, no rule is added,
            // but endTask still refreshes.
            if (Strings.isValid(((ResourceTextField) match.getObj2()).getText())) {
                matchArray.add(((ResourceTextField) match.getObj2()).getText());
            }
        }

        if (!matchArray.isEmpty()) {
            ProjectCommands.setCurrentProject(dialog.manager.getProject());
            MessageManager.addSuppressRule("", matchArray, false, true, true);
        }
    }


    @Override
    public void
    endTask(int taskStatus) {
        // The refresh runs whatever taskStatus is.
        dialog.manager.refresh();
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
