/*
 * Focus listener for property text fields. When a field loses focus, it commits the owning
 * PropertyPanelBase's edits through commitEdit unless the panel is torn down, already committing,
 * or a long task is running.
 */
package ui.dlg.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import ui.utils.HSystem;

class PanelFocusListener extends FocusAdapter {
    final PropertyPanelBase panel;

    PanelFocusListener(PropertyPanelBase base) {
        panel = base;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Non-text-field sources are ignored, as are panels whose main window was cleared by cleanup.
     * While focusBusy is set, a nested focusLost raised during commitEdit returns at once, so one
     * edit is not committed twice.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (panel.m_mainWindow == null || panel.focusBusy) {
            return;
        }
        if (!(e.getSource() instanceof JTextField)) {
            return;
        }
        if (HSystem.isLongTaskRunning()) {
            return;
        }
        panel.focusBusy = true;
        panel.commitEdit();
        panel.focusBusy = false;
    }
}
