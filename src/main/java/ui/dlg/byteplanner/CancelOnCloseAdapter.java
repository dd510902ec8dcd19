package ui.dlg.byteplanner;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

/**
 * Forwards window closing to the Cancel button so that onCancel runs.
 */
class CancelOnCloseAdapter extends WindowAdapter {

    final BytePlannerDialog dialog;

    CancelOnCloseAdapter(BytePlannerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when a window is in the process of being closed.
     * The close operation can be overridden at this point.
     * <p/>
     * Emulate the behavior of a Cancel button click if Cancel button is visible.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        AbstractButton cancel = dialog.getCancelButton();
        // While Cancel is hidden, closing the window does nothing because of DO_NOTHING_ON_CLOSE.
        if (cancel != null && cancel.isVisible()) {
            cancel.doClick();
        }
    }
}
