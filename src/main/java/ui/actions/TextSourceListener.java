/*
 * Passes the firing item's text to the controller's launchStepTo; the event source must be a
 * MenuItem or the cast fails.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextSourceListener implements ActionListener {
  final NetlistMenu controller;

  TextSourceListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    MenuItem ti = (MenuItem) e.getSource();
    controller.launchStepTo(
        ti.getText());
  }
}
