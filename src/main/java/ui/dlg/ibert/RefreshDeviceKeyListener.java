/*
 * Rechecks the dialog's OK button after each key release in the probes path field, deferring the
 * check to a later turn of the event thread.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class RefreshDeviceKeyListener extends KeyAdapter {
    final RefreshDeviceDialog dialog;

    RefreshDeviceKeyListener(RefreshDeviceDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent ke) {
        SwingUtilities.invokeLater(() -> {
            this.dialog.updateButtons();
        });
    }
}
