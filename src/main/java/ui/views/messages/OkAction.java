/*
 * Bound to the OK button: it records RESULT_CONTINUE before calling onOK, so callers reading
 * getDialogResult can tell which button was used.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction extends AbstractAction {
  final  MessageDialog dialog;
  OkAction(MessageDialog dialog, String name) { 
    super(name);
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {  
    dialog.setDialogResult(MessageDialog.RESULT_CONTINUE);
    dialog.onOK();      
  }
}
