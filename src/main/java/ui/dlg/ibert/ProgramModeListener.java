/*
 * Re-runs the dialog's updateState when the use-container radio button fires, so the bitstream and
 * probes choosers are disabled while container files are chosen.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles requests to change program mode.
 */
class ProgramModeListener implements ActionListener {

    final ProgramFpgaDialog dialog;

    ProgramModeListener(ProgramFpgaDialog dialog ){
        this.dialog = dialog;
    }

    /**
     * Implements {@link ActionListener#actionPerformed(ActionEvent)}.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateState();
    }

}
