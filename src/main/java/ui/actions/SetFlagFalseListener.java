/*
 * On every action, applies the strategy named by the text given at construction, with the flag set
 * to false.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFlagFalseListener implements ActionListener {
  final String text;
  final NetlistMenu controller;

  SetFlagFalseListener(NetlistMenu controller, String otext) {
    this.controller = controller;
    text = otext;
  }

  public void actionPerformed(ActionEvent e) {
    controller.applyStrategy(text, false);
  }
}
