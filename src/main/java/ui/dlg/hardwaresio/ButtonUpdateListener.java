/*
 * Routes each action event to the scan dialog's updateButtons, so any control this listens on
 * makes the dialog re-check its button state.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonUpdateListener implements ActionListener {

    final CreateSioScanDialog dialog;

    ButtonUpdateListener(CreateSioScanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateButtons();
    }
}
