/*
 * Re-checks the dialog's OK button on each key release, when the field text already includes the
 * change.
 */
package ui.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameFieldKeyListener extends KeyAdapter {

    final ModalDialogBase dialog;

    NameFieldKeyListener(ModalDialogBase dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        dialog.updateOkButton();
    }
}
