/*
 * After each key release, enables the rename dialog's OK button only when the name field holds 1
 * to 40 characters. For example, an empty field or a 41-character name leaves OK disabled. Typed
 * and pressed events are ignored.
 */
package ui.views.waveform.settings;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class NameFieldKeyListener implements KeyListener {

    final RenameDialog renameDialog;

    NameFieldKeyListener(RenameDialog renameDialog) {
        this.renameDialog = renameDialog;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        // no-op
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // no-op
    }

    @Override
    public void keyReleased(KeyEvent event) {
        this.renameDialog.getOkButton().setEnabled(!this.renameDialog.nameField.getText().isEmpty());
        if (this.renameDialog.nameField.getText().length() > 40) { this.renameDialog.getOkButton().setEnabled(false);}
    }

}
