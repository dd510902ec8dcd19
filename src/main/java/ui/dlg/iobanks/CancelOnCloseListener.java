/*
 * Turns a window-close request into a click on the dialog's Cancel button, so closing follows the
 * same path as pressing Cancel.
 */
package ui.dlg.iobanks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

class CancelOnCloseListener extends WindowAdapter {

    final AdvancedIoPlannerDialog dialog;

    CancelOnCloseListener(AdvancedIoPlannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        final AbstractButton cancel = dialog.getCancelButton();
        // Without a visible Cancel button the request is ignored and the window stays open.
        if (cancel != null && cancel.isVisible()) {
            cancel.doClick();
        }
    }
}
