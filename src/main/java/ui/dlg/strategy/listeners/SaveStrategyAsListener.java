package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.SaveRunStrategyDialog;

/**
 * Menu version of the save flow in AddStrategyListener; the steps and their order are the same.
 */
class SaveStrategyAsListener implements ActionListener {

    final StrategyOptionsPanel owner;
    final StrategyPopupMenu menu;

    SaveStrategyAsListener(StrategyPopupMenu menu, StrategyOptionsPanel owner) {
        super();
        this.menu = menu;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!menu.owner.canSave()) {
            return;
        }
        // Commits the active cell edit before reading the selection and saving.
        menu.owner.table.stopCellEditing();
        // Taken before the dialog opens so the same rows can be reselected after the save.
        final ArrayList selected = menu.owner.getSelectedItems();
        SaveRunStrategyDialog d = new SaveRunStrategyDialog(menu.owner.projectTabs
                .getActiveProjectTab(), menu.owner.getRun(), menu.owner);
        d.showDialog();
        final ExperimentStrategy saved = d.getSavedRunStrategy();
        if (saved != null) {
            // Queued with invokeLater so reapplying runs after the modal dialog has returned.
            Runnable runnable = () -> {
                menu.owner.applyRunStrategy(menu.owner.projectTabs,
                        menu.owner.run, saved);
                menu.owner.getRowUpdater().selectRows(selected, true);
                // As in AddStrategyListener, the branches differ only in the extra "bitgen"
                // argument.
                if (menu.owner.useBitgen) {
                    menu.owner.getRowUpdater().applyOptions(selected
                            .iterator(), saved.getAllOptionPairs());
                } else {
                    menu.owner.getRowUpdater().applyOptions(selected
                            .iterator(), saved.getAllOptionPairs(), "bitgen");
                }
                menu.owner.controller.refresh();
            };
            SwingUtilities.invokeLater(runnable);
        }
    }
}
