/*
 * Recomputes the dialog's button states on every text insert, removal or attribute change in the
 * fields it watches, so Apply and Reset track edits as they are typed.
 */
package ui.dlg.cmdargs;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DialogDocumentListener implements DocumentListener
{
  final CommandsDialog dialog;

  DialogDocumentListener(CommandsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void insertUpdate(final DocumentEvent e) {
    dialog.updateButtonStates();
  }

  @Override
  public void removeUpdate(final DocumentEvent e) {
    dialog.updateButtonStates();
  }

  @Override
  public void changedUpdate(final DocumentEvent e) {
    dialog.updateButtonStates();
  }
}
