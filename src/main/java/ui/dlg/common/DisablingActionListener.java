package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Disables the cancel button of the owning dialog and moves its task to the status bar.
class DisablingActionListener implements ActionListener {
  
  final TaskDialog owner;
  
  DisablingActionListener(final TaskDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.cancelButton.setEnabled(false);
    owner.moveToStatusBar();
  }
}
