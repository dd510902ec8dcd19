package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action builds a new ConfigDialog owned by the settings dialog and shows it, so no
 * ConfigDialog instance is reused between actions.
 */
class ShowDialogListener implements ActionListener {
    final SettingsDialog dialog;

    ShowDialogListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new ConfigDialog(dialog).showDialog();
    }
}
