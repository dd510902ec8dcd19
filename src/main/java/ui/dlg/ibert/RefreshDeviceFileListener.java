/*
 * Rechecks the dialog's OK button after a file is chosen in the probes file chooser, deferring the
 * check with invokeLater so it runs after events already queued on the event thread.
 */
package ui.dlg.ibert;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class RefreshDeviceFileListener implements SelectionListener {
    final RefreshDeviceDialog dialog;

    RefreshDeviceFileListener(RefreshDeviceDialog dialog) {
        this.dialog = dialog;
    }

    public void onBeforeSelect(SelectionPanel selectionPanel1) {
    }

    public void onAfterSelect(SelectionPanel selectionPanel) {
        SwingUtilities.invokeLater(() -> {
            this.dialog.updateButtons();
        });
    }
}
