/*
 * Each time the dialog window gains focus, the whole port name text is selected and focused, so
 * typing replaces the suggested name. Losing focus does nothing.
 */
package ui.views.blockdesign;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class PartitionPopup implements WindowFocusListener {
    final PartitionItem dialog;

    PartitionPopup(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void windowGainedFocus(WindowEvent we) {
        dialog.portNameField.selectAll();
        dialog.portNameField.requestFocus();
    }

    @Override
    public void windowLostFocus(WindowEvent we) {
    }
}
