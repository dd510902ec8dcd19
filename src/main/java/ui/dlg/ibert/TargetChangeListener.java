/*
 * Keeps the device table showing the selected target's devices; with no selection
 * getSelectedTarget yields null, and that null is passed on.
 */
package ui.dlg.ibert;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TargetChangeListener implements ChangeListener {
    final TargetChooserPanel panel;

    TargetChangeListener(TargetChooserPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent event) {
        this.panel.deviceTable.setTarget(this.panel.getSelectedTarget());
    }
}
