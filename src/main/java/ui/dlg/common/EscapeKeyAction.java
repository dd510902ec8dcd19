/*
 * Handles the Escape key for a BaseDialog. onEscape always runs. When auto-processing is on, the
 * cancel button is clicked later on the event queue, or onCancel is called if the dialog has no
 * cancel button.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.button.ResourceButton2;

class EscapeKeyAction extends AbstractAction {
  
  final BaseDialog dialog;
  
  EscapeKeyAction(BaseDialog dialog) {
    super();
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onEscape();
    if (!dialog.isAutoProcessEscapeEvent()) {
      return;
    }
    // Use invokeLater to let other processing of the escape event take place first.
    SwingUtilities.invokeLater(() -> {
      ResourceButton2 cancelButton = dialog.getCancelButton();
      if (cancelButton != null) {
        cancelButton.doTimedClick(true);
      }
      else {
        dialog.onCancel();
      }
    });
  }
}
