/*
 * On any action, queues Preferences.getInstance().store() on the event dispatch thread, so storing
 * runs after the current event handler has returned.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class StoreSettingsListener implements ActionListener {
    final SettingsDialog dialog;

    StoreSettingsListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(() -> Preferences.getInstance().store());
    }
}
