/*
 * Handles the popup menu's Save Strategy As item through the menu's owner panel, and only when
 * that panel's flow is supported. It stops cell editing, takes the checked items, and shows a
 * SaveRunStrategyDialog for the current strategy. If a strategy comes back, a task queued on the
 * event thread reloads the run with it. The task then reloads the options table from the taken
 * items, applies the saved option pairs to them, and refreshes the controller.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.SaveRunStrategyDialog;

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
        if (!menu.owner.isFlowSupported()) {
            return;
        }
        menu.owner.stopCellEditing();
        final ArrayList selected = menu.owner.getCheckedItems();
        SaveRunStrategyDialog d = new SaveRunStrategyDialog(menu.owner.projectTab
                .getActiveProjectTab(), menu.owner.getStrategy(), menu.owner);
        d.showDialog();
        final ExperimentStrategy saved = d.getSavedRunStrategy();
        if (saved != null) {
            Runnable runnable = () -> {
                menu.owner.loadRunAndRefresh(menu.owner.projectTab,
                        menu.owner.run, saved);
                menu.owner.getOptionsTable().reloadFromList(selected, true);
                // When includeCompleted is off, the option pairs of the bitgen group are left
                // unapplied.
                if (menu.owner.includeCompleted) {
                    menu.owner.getOptionsTable().applyPropertyChanges(selected
                            .iterator(), saved.getAllOptionPairs());
                } else {
                    menu.owner.getOptionsTable().applyPropertyChangesExcept(selected
                            .iterator(), saved.getAllOptionPairs(), "bitgen");
                }
                menu.owner.controller.refresh();
            };
            SwingUtilities.invokeLater(runnable);
        }
    }
}
