/*
 * Forwards each action from the sweep-mode combo box to SweepDialog.onSweepModeChanged, which
 * updates the properties tab and the explanation card.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SweepModeListener implements ActionListener {

    final SweepDialog dialog;

    SweepModeListener(SweepDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onSweepModeChanged();
    }
}
