/*
 * Message dialog that applyChanges uses to report a failed property write; it builds its error
 * text from the inherited preamble and hides the cancel button.
 */
package ui.dlg.packager;

import java.awt.Component;

import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class ErrorMessageDialog extends MessageDialog {
  
  final PackagerPropertyPanel owner;
  
  ErrorMessageDialog(PackagerPropertyPanel owner, Component parent, PlanAheadTab planAheadTab, String key, MessageListener listener) {
    super(parent, planAheadTab, key, listener);
    this.owner = owner;
  }

  protected void initErrorString() {
    m_errorStr = getErrorPreamble(true, false);
  }

  @Override
  protected void updateCancelButton() {
    m_cancelButton.setVisible(false);
  }
}
