/*
 * Document listener that re-evaluates the options dialog's OK button on every insert, remove or
 * attribute change, so the button's state follows the text as the user types.
 */
package ui.frmwork.regression;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class OptionsDocumentListener implements DocumentListener {
  final RunOptionsDialog dialog;

  OptionsDocumentListener(RunOptionsDialog dialog) {
    this.dialog = dialog;
  }

  public void removeUpdate(DocumentEvent de) {
    dialog.updateOkButton();

  }

  public void insertUpdate(DocumentEvent de) {
    dialog.updateOkButton();

  }

  public void changedUpdate(DocumentEvent de) {
    dialog.updateOkButton();
  }
}
