/*
 * Forwards each item change on the multi-corner checkbox to the dialog's updateOkState, without
 * rebuilding the command preview.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OkStateListener implements ItemListener {
	final TimingSummaryDialog dialog;
    
    OkStateListener(TimingSummaryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.updateOkState();
    }
}
