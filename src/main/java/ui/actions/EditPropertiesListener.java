/*
 * Lets the user save a strategy for the controller's selected run, then pushes that strategy into
 * the open experiment dialog. After the save dialog returns, the code checks that a strategy was
 * saved, the properties view exists and its current dialog is an ExperimentDialog. It then defers
 * a task to the event thread. That task sets up the dialog's options panel with the PlanAhead tab,
 * the run and the new strategy, and refreshes it. Nothing happens without a selected run.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractPanelBase;
import ui.dlg.incremental.ExperimentDialog;
import ui.dlg.incremental.SaveRunStrategyDialog;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.views.PropertiesView2;

class EditPropertiesListener implements ActionListener {
  final NetlistMenu controller;

  EditPropertiesListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    final ui.data.experiment.ExperimentRun er =
        controller.getSelectedRun();
    // A null selection means there is no run to edit, so the save dialog is never opened.
    if (er == null)
      return;

    SaveRunStrategyDialog dlg = new SaveRunStrategyDialog(controller.wp, er);
    dlg.showDialog();
    // The saved strategy is read right after showDialog returns; a null result skips the panel
    // update entirely.
    final ui.data.experiment.ExperimentStrategy es = dlg.getSavedRunStrategy();

    if (es != null) {
      final PropertiesView2 pv = controller.wp.getPropertiesView();
      if (pv != null) {
        final AbstractPanelBase pp = pv.getCurrentDialog();
        if (pp != null) {
          if (pp instanceof ExperimentDialog) {
            // The panel update is deferred with invokeLater so it runs after the current event has
            // finished processing.
            SwingUtilities.invokeLater(() -> {
              final OptionsTablePanel table =
                  ((ExperimentDialog) pp).getOptionsPanel();
              final OptionsTablePanel editor =
                  ((ExperimentDialog) pp).getOptionsPanel();
              if (table != null && editor != null) {
                editor.setup(
                    controller.wp.getPlanAheadTab(),
                    er,
                    es);

                // update the properties table
                table.refresh();

              }
            });
          }
        }
      }
    }

  }
}
