/*
 * Turns a window-close request into a Cancel click, but only while the Cancel button exists, is
 * visible and is enabled.
 */
package ui.dlg.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CancelOnCloseListener2 extends WindowAdapter {

    final TaskDialog dialog;

    CancelOnCloseListener2(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if ((dialog.m_cancelButton!=null) && dialog.m_cancelButton.isVisible() && dialog.m_cancelButton.isEnabled()) {
            // Marks the click as close-driven, so the listener asks for confirmation first.
            dialog.cancelRequestedByClose = true;
            dialog.m_cancelButton.doTimedClick(true);
        }
    }
}
