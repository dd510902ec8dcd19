package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Disables the cancel button of the owning dialog and cancels its task.
class DisablingActionListener implements ActionListener {
  
  final TaskDialog owner;
  
  DisablingActionListener(final TaskDialog owner) {
    this.owner = owner;
  }

  /**
   * The button is disabled before cancelling so a second click cannot cancel the same task twice.
   */
  public void actionPerformed(ActionEvent e) {
    owner.cancelButton.setEnabled(false);
    owner.onCancel();
  }
}
