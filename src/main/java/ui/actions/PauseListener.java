package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pauses the run through the controller whenever the action fires, with no selection check here.
 */
class PauseListener implements ActionListener {
    final NetlistMenu controller;

    PauseListener(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      controller.pauseRun();
    }

  }
