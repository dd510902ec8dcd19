/*
 * Opens a CopyRunDialog on the controller's window for the first element of its data.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.ExperimentRun;
import ui.dlg.designs.CopyRunDialog;

/**
   * Shows the run dialog for the first of the controller's runs.
   */
  class ShowRunDialogListener implements ActionListener {
    final NetlistMenu controller;

    ShowRunDialogListener(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // getData() must hold at least one element and the first must be an ExperimentRun, or next()
      // or the cast throws.
      new CopyRunDialog(controller.wp, (ExperimentRun) controller.getData().iterator().next()).showDialog();
    }

  }
