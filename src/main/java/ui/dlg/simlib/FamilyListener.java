/*
 * Re-reads the family field and rebuilds the command after every insertion or removal. A text
 * replacement triggers both calls, and attribute-only changes are ignored.
 */
package ui.dlg.simlib;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FamilyListener implements DocumentListener {

    final CompileSimlibDialog dialog;

    FamilyListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        this.dialog.updateFamily();
        this.dialog.buildCommand();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        this.dialog.updateFamily();
        this.dialog.buildCommand();
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        // Do nothing.
    }

}
