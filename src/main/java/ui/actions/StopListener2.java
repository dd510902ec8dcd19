package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops the run through the controller whenever the action fires, with no selection check here.
 */
class StopListener2 implements ActionListener {
    final NetlistMenu controller;

    StopListener2(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      controller.stopRun();
    }

  }
