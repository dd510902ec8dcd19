package ui.dlg.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CancelOnCloseListener extends WindowAdapter {
  
  final BaseDialog dialog;
  
  CancelOnCloseListener(BaseDialog dialog) {
    super();
    this.dialog = dialog;
  }

  /**
   * Invoke the cancel button click action when the close button of the dialog window is clicked.
   */
  public void windowClosing(WindowEvent e) {
    // Closing with the window button acts like clicking a visible Cancel. If Cancel is absent or
    // hidden, nothing happens.
    if (dialog.autoProcessCloseEvent) {
      if (dialog.m_cancelButton != null) {
        if (dialog.m_cancelButton.isVisible()) {
          dialog.m_cancelButton.doClick();
        }
      }
    }
  }
}
