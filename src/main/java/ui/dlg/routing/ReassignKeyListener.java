package ui.dlg.routing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * keyTyped fires before the typed character lands in the field, so the check sees the text before
 * that key.
 */
class ReassignKeyListener extends KeyAdapter {
    final ReassignLutPinsDialog dialog;

    ReassignKeyListener(ReassignLutPinsDialog dialog) {
        this.dialog = dialog;
    }

    public void keyTyped(KeyEvent e) {
        dialog.validateInput();
    }
}
