package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the flag named by the text fixed at construction to false when the item fires.
 */
class SetFlagFalseListener implements ActionListener {
  final String text;
  final Instance controller;

  SetFlagFalseListener(Instance controller, String otext) {
    this.controller = controller;
    text = otext;
  }

  public void actionPerformed(ActionEvent e) {
    controller.setFlag(text, false);
  }
}
