/*
 * Keeps the xpe file chooser's enabled state in step with xpeCheckBox each time that checkbox
 * fires an action.
 */
package ui.dlg.powersettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for the xpe enable checkbox.
 */
class EnableActionListener implements ActionListener {


    final PowerSettingsDialog dialog;

    // === Methods ===
    EnableActionListener(final PowerSettingsDialog dialog) {
        this.dialog = dialog;

    }

    public void actionPerformed(ActionEvent evt) {
        // The checkbox state is read at event time, so unchecking the box disables the chooser.
        this.dialog.xpeFileChooser.setEnabled(this.dialog.xpeCheckBox.isSelected());
    }

}
