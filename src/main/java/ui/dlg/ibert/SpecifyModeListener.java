package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles action events from the specify bitstream and probes radio button.
 */
class SpecifyModeListener implements ActionListener {

    final ProgramFpgaDialog dialog;

    SpecifyModeListener(ProgramFpgaDialog dialog ){
        this.dialog = dialog;
    }

    /**
     * Implements {@link ActionListener#actionPerformed(ActionEvent)}.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The specify radio shares updateState with the container radio, so the enables stay
        // symmetric.
        dialog.updateState();
    }

}
