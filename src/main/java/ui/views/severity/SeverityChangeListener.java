/*
 * Enables the severity dialog's OK button once the user clicks one of the selectable severity
 * radio buttons.
 */
package ui.views.severity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeverityChangeListener implements ActionListener {


    SeverityChangeListener(SeverityDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void
    actionPerformed(ActionEvent e) {
        dialog.getOkButton().setEnabled(true);
    }

    final SeverityDialog dialog;

}
