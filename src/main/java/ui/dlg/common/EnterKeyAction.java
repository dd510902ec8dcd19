package ui.dlg.common;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.utils.swing.button.ResourceButton2;

class EnterKeyAction extends AbstractAction {
  
  final BaseDialog dialog;
  
  EnterKeyAction(BaseDialog dialog) {
    super();
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // onEnter always runs, even when automatic enter handling is off.
    dialog.onEnter();
    if (!dialog.isAutoProcessEnterEvent()) {
      return;
    }
    // Use invokeLater to let other processing of the enter event take place first.
    SwingUtilities.invokeLater(() -> {
      // The dialog may have closed before this deferred run, so it checks visibility first.
      if (dialog.isShowing() && dialog.isVisible()) {
        Component focusOwner = dialog.getFocusOwner();
        // Enter in a table is left to the table.
        if (focusOwner != null) {
          // The table consumes Enter itself, for example to finish editing a cell, so the dialog
          // is not confirmed.
          if (focusOwner instanceof JTable) {
            return;
          }
        }
        
        // See if there is OK button that can be clicked, and click it
        ResourceButton2 okButton = dialog.getOkButton();
        if (okButton != null) {
          okButton.doTimedClick(true);
        }
        else {
          // No OK button: call the dialog callback directly.
          dialog.onOK();
        }
      }
    });
  }
}
