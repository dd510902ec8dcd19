package ui.dlg.routing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * keyReleased fires after the typed character has landed in the field, so the check sees the text
 * with that key.
 */
class ReassignKeyListener extends KeyAdapter {
    final ReassignLutPinsDialog dialog;

    ReassignKeyListener(ReassignLutPinsDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        dialog.validateInput();
    }
}
