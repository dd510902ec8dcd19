/*
 * Handles a save-strategy action on a StrategyOptionsPanel, and only when the panel's flow is
 * supported. It stops cell editing, takes the checked option items, shows a SaveRunStrategyDialog
 * for the current strategy, and reads the saved strategy once showDialog returns. If one was
 * saved, a task queued on the event thread reloads the run with it. The task then reloads the
 * options table from the taken items, applies the saved option pairs to them, and refreshes the
 * controller.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.SaveRunStrategyDialog;

class AddStrategyListener implements ActionListener {

    final StrategyOptionsPanel owner;

    AddStrategyListener(StrategyOptionsPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!owner.isFlowSupported()) {
            return;
        }
        owner.stopCellEditing();
        final ArrayList selected = owner.getCheckedItems();
        SaveRunStrategyDialog d = new SaveRunStrategyDialog(owner.projectTab
                .getActiveProjectTab(), owner.getStrategy(), owner);
        d.showDialog();
        final ExperimentStrategy saved = d.getSavedRunStrategy();
        // A null result means nothing was saved, and the panel is left as it was.
        if (saved != null) {
            Runnable runnable = () -> {
                owner.loadRunAndRefresh(owner.projectTab, owner.run, saved);
                owner.getOptionsTable().reloadFromList(selected, true);
                if (owner.includeCompleted) {
                    // The two branches differ only in whether the "bitgen" group is skipped.
                    owner.getOptionsTable().applyPropertyChanges(selected.iterator(), saved
                            .getAllOptionPairs());
                } else {
                    owner.getOptionsTable().applyPropertyChangesExcept(selected.iterator(), saved
                            .getAllOptionPairs(), "bitgen");
                }
                owner.controller.refresh();
            };
            SwingUtilities.invokeLater(runnable);
        }
    }
}
