package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Moves the task of the owning dialog to the status bar, where it can still be cancelled.
class DisablingActionListener implements ActionListener {
  
  final TaskDialog owner;
  
  DisablingActionListener(final TaskDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.moveToStatusBar();
  }
}
