/*
 * Toggles the selected run: stops it while it is running, otherwise starts it, and does nothing
 * when no run is selected.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.ExperimentRun;

class RunToggleListener implements ActionListener {
    final NetlistMenu controller;

    RunToggleListener(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      ExperimentRun run = controller.getSelectedRun();
      if (run != null) {
        // startRun and stopActiveRun take no run argument, so the controller decides which run
        // they act on.
        if (run.isRunning()) {
          controller.stopActiveRun();
        } else {
          controller.startRun();
        }
      }
    }

  }
