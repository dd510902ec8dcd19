/*
 * Forwards every insert, remove and attribute change in the hierarchy chooser or net name field to
 * CreateNetDialog.updateOkButton, so the OK button tracks the current input.
 */
package ui.dlg.netprobes;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CreateNetDocumentListener implements DocumentListener {
    final CreateNetDialog dialog;

    CreateNetDocumentListener(CreateNetDialog dialog) {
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
