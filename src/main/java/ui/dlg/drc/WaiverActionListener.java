/*
 * Handles both waiver radios. It enables the show-waived checkbox while waivers are applied and
 * disables it when all waivers are ignored, leaving the checkbox's ticked state as it was.
 */
package ui.dlg.drc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaiverActionListener implements ActionListener {

    final DrcReportDialog dialog;

    WaiverActionListener(DrcReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        if (dialog.applyWaiversRadio.isSelected()) {
            dialog.showWaivedBox.setEnabled(true);
        } else if (dialog.ignoreWaiversRadio.isSelected()) {
            dialog.showWaivedBox.setEnabled(false);
        }
    }
};
