/*
 * Handles the dialog's Cancel button by recording RESULT_CANCEL as the dialog result, then calling
 * the dialog's onCancel handler.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final MessageDialog2 dialog;

    CancelListener(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setDialogResult(MessageDialog2.RESULT_CANCEL);
        dialog.onCancel();
    }
}
