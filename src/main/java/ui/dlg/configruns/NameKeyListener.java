/*
 * A key listener that reads NewConfigurationDialog's nameField and drives its OK button.
 */
package ui.dlg.configruns;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enables the OK button of the configuration dialog only while the name field holds a name,
 * re-checked after each key release.
 */
class NameKeyListener extends KeyAdapter {
    final NewConfigurationDialog dialog;

    NameKeyListener(NewConfigurationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // A name made only of whitespace trims to length 0, so it leaves OK disabled.
        dialog.setOkEnabled(dialog.nameField.getText().trim().length() > 0);
    }
}
