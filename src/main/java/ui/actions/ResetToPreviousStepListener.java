/*
 * Asks the user to confirm the step named by the menu item's current text, and calls the
 * controller's resetToPreviousStep only when the dialog returns 0.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.MessageDialogs;

class ResetToPreviousStepListener implements ActionListener {
  final MenuItem textSource;
  final NetlistMenu controller;

  ResetToPreviousStepListener(NetlistMenu controller, MenuItem textSource) {
    this.controller = controller;
    this.textSource = textSource;
  }

  public void actionPerformed(ActionEvent e) {
    // The text is read at click time, so the prompt always matches the item's current label.
    String msg = "OK to '" + textSource.getText() + "'?";
    int result = MessageDialogs.showConfirmDialog(
                          controller.m_mainWindow.getFrame(),
                          msg,
                          "Reset to Previous Step",
                          2);
    // Any result other than 0, including closing the dialog, aborts the reset.
    if (result != 0)
      return;
    controller.resetToPreviousStep();
  }
}
