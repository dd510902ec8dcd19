/*
 * Recomputes the dialog's OK button state on every insert, removal or attribute change in each
 * document it is attached to: the hierarchy chooser, the cell name and the cell reference name.
 */
package ui.dlg.netprobes;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class OkStateDocumentListener implements DocumentListener {
    final CreateCellDialog createCellDialog;

    OkStateDocumentListener(CreateCellDialog createCellDialog) {
        this.createCellDialog = createCellDialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        this.createCellDialog.updateOkButtonState();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        this.createCellDialog.updateOkButtonState();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        this.createCellDialog.updateOkButtonState();
    }
}
