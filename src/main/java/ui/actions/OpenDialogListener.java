/*
 * Each click builds a new DisconnectDebugPortsTask for the owner menu and starts it as a long task
 * in a TaskDialog parented on the owner's main window.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

class OpenDialogListener implements ActionListener {
    final DebugPopupMenu owner;

    OpenDialogListener(DebugPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent action) {
        DisconnectDebugPortsTask runnable = new DisconnectDebugPortsTask(this.owner);
        TaskDialog dialog = new TaskDialog(this.owner.m_mainWindow, runnable);
        dialog.startLongTask();
    }
}
