/*
 * Forwards a Cancel button press to the owning message dialog's onCancel, which decides what
 * cancelling does.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
  final  MessageDialog dialog;
  CancelActionListener(MessageDialog dialog) { 
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
      dialog.onCancel();
  }
}
