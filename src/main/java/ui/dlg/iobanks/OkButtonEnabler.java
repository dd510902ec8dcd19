/*
 * Runnable that sets the dialog's OK button enabled state when it runs on the event thread, doing
 * nothing while the button is null.
 */
package ui.dlg.iobanks;

class OkButtonEnabler implements Runnable {

    final boolean status;
    final AdvancedIoPlannerDialog dialog;

    OkButtonEnabler(AdvancedIoPlannerDialog dialog, boolean status) {
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void run() {
        if (dialog.m_okButton != null) {
            dialog.m_okButton.setEnabled(status);
        }
    }
}
