package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.SaveRunStrategyDialog;

/**
 * Toolbar action that saves the current run strategy through a dialog and then reapplies it to the
 * rows that were selected beforehand.
 */
class AddStrategyListener implements ActionListener {

    final StrategyOptionsPanel owner;

    AddStrategyListener(StrategyOptionsPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!owner.canSave()) {
            return;
        }
        // Commits any in-progress cell edit first so the saved strategy sees the edited value.
        owner.table.stopCellEditing();
        // Captured before the dialog opens, because applying the strategy may change the
        // selection.
        final ArrayList selected = owner.getSelectedItems();
        SaveRunStrategyDialog d = new SaveRunStrategyDialog(owner.projectTabs
                .getActiveProjectTab(), owner.getRun(), owner);
        d.showDialog();
        final ExperimentStrategy saved = d.getSavedRunStrategy();
        if (saved != null) {
            // Deferred to a later event so the dialog has fully closed before the table is rebuilt
            // and reselected.
            Runnable runnable = () -> {
                owner.applyRunStrategy(owner.projectTabs, owner.run, saved);
                owner.getRowUpdater().selectRows(selected, true);
                if (owner.useBitgen) {
                    // The two branches differ only in whether "bitgen" is passed to applyOptions.
                    owner.getRowUpdater().applyOptions(selected.iterator(), saved
                            .getAllOptionPairs());
                } else {
                    owner.getRowUpdater().applyOptions(selected.iterator(), saved
                            .getAllOptionPairs(), "bitgen");
                }
                owner.controller.refresh();
            };
            SwingUtilities.invokeLater(runnable);
        }
    }
}
