package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the run settings of the selected run through the controller (Change Run Settings).
 */
class StopListener2 implements ActionListener {
    final NetlistMenu controller;

    StopListener2(NetlistMenu controller) {
      this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      controller.editRunConfig();
    }

  }
