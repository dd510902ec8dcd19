/*
 * Cancel-button handler. It sets the dialog's cancelled flag first and then closes the dialog
 * through onCancel, so isCancelled reads true afterwards.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final SaveProjectDialog dialog;

    CancelListener(SaveProjectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancelled = true;
        dialog.onCancel();
    }
}
