/*
 * Handles Cancel clicks on a task dialog. A direct click calls the dialog's cancel callback at
 * once, while a cancel raised by closing the window first asks the user to confirm. Both paths
 * then cancel the task through onCancel on a later event-queue turn. The listener shares the
 * cancelRequestedByClose and confirmingCancel flags with the dialog.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

class CancelButtonListener implements ActionListener {

    final TaskDialog dialog;

    CancelButtonListener(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Disables Cancel at once so repeated clicks are ignored. The cancel callback runs
        // synchronously, unless the cancel was started by closing the window.
        dialog.cancelButton.setEnabled(false);
        if (!dialog.cancelRequestedByClose && dialog.getCancelCallback() != null) {
            dialog.getCancelCallback().cancelPerformed();
        }
        SwingUtilities.invokeLater(() -> {
            if (dialog.cancelRequestedByClose) {
                // Clears the flag before prompting, so a later direct click is not handled as a
                // close.
                dialog.cancelRequestedByClose = false;
                dialog.cancelButton.setCursor(SwingUtils.WAIT_CURSOR);
                String msg = "Are you sure you want to cancel?";
                // While set, closing the task dialog also hides this prompt if the task ends
                // first.
                dialog.confirmingCancel = true;
                int result = MessageDialogs.showOptionsDialog(dialog.parent, msg,
                        "Confirm Cancellation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Declining or dismissing the prompt restores Cancel and returns without
                // cancelling.
                if (result == JOptionPane.NO_OPTION || result == JOptionPane.CLOSED_OPTION) {
                    dialog.cancelButton.setCursor(SwingUtils.DEFAULT_CURSOR);
                    dialog.cancelButton.setEnabled(true);
                    dialog.confirmingCancel = false;
                    return;
                }
                dialog.confirmingCancel = false;
                if (dialog.getCancelCallback() != null) {
                    dialog.getCancelCallback().cancelPerformed();
                }
            }

            dialog.onCancel();
        });
    }
}
