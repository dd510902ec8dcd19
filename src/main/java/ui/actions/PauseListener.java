package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the incremental settings of the selected runs through the controller (Set Incremental
 * Implementation).
 */
class PauseListener implements ActionListener {
    final NetlistMenu controller;

    PauseListener(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      controller.configureIncremental();
    }

  }
