/*
 * Forwards every insert, remove and attribute change in the hierarchy chooser or pin name field to
 * CreatePinDialog.updateOkButton, so the OK button tracks the current input.
 */
package ui.dlg.netprobes;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CreatePinDocumentListener implements DocumentListener {
    final CreatePinDialog dialog;

    CreatePinDocumentListener(CreatePinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        dialog.updateOkButton();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dialog.updateOkButton();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        dialog.updateOkButton();
    }
}
