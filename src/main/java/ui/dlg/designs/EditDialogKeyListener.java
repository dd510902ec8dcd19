/*
 * Rechecks whether the dialog's OK button should be enabled after each key release in the field it
 * listens to.
 */
package ui.dlg.designs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditDialogKeyListener extends KeyAdapter {
    final NameValueEditDialog dialog;
    EditDialogKeyListener(NameValueEditDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent evt) {
        dialog.updateOkButton();
    }
}
