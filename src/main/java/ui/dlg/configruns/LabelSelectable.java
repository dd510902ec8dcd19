/*
 * A key listener that reads CreateRunDialog's nameField and drives its OK button.
 */
package ui.dlg.configruns;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enables the OK button of the run dialog only while the run name field holds a name, re-checked
 * after each key release.
 */
class LabelSelectable extends KeyAdapter {
    final CreateRunDialog dialog;

    LabelSelectable(CreateRunDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        // Trimming makes a name of only spaces count as empty. For example, "  " trims to length
        // 0, so OK is disabled.
        dialog.setOkEnabled(dialog.nameField.getText().trim().length() > 0);
    }
}
