/*
 * Bridges edits to an InputMask's document: each insertion or removal re-runs its validate(),
 * while attribute-only changes are ignored.
 */
package ui.dlg.ibert;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final InputMask mask;

    DocumentChangeListener(InputMask mask) {
        this.mask= mask;
    }

    public void insertUpdate(DocumentEvent e) {
        mask.validate();
    }

    public void removeUpdate(DocumentEvent e) {
        mask.validate();
    }

    public void changedUpdate(DocumentEvent e) {}
}
