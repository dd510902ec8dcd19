/*
 * Forwards each selection change in the targets table to the panel's change listeners, except
 * while HSystem.checkLongTaskRunning reports true for the panel.
 */
package ui.dlg.ibert;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.HSystem;

class TargetSelectionListener implements ListSelectionListener {
    final TargetChooserPanel panel;

    TargetSelectionListener(TargetChooserPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent event) {
        if (!HSystem.checkLongTaskRunning(this.panel)) {
            this.panel.fireChangeListeners();
        }
    }
}
