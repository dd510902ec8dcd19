/*
 * Bound to the Open Messages View button; it delegates to openMessagesView, which records the
 * result and calls onOK.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenMessagesAction extends AbstractAction {
  final  MessageDialog dialog;
  OpenMessagesAction(MessageDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {            
    dialog.openMessagesView();
  }
}
