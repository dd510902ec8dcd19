/*
 * Reads dialog.tabbedPane when each change event arrives, so it relies on that field being set;
 * SweepDialog attaches it right after creating the pane.
 */
package ui.dlg.hardwaresio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

// moves focus into the newly selected tab
class TabFocusListener implements ChangeListener {

    final SweepDialog dialog;

    TabFocusListener(SweepDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SwingUtils.smartFocus(dialog.tabbedPane.getSelectedComponent());
    }
}
