/*
 * Enables the constraints file chooser only while the write-constraints checkbox is selected,
 * updating it on each item state change of that checkbox.
 */
package ui.dlg.clocknetworks;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WriteConstraintsListener implements ItemListener {
    final ClockUtilizationDialog dialog;

    WriteConstraintsListener(ClockUtilizationDialog clockUtilizationDialog) {
        dialog = clockUtilizationDialog;
    }


    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        boolean writeConstraints = dialog.writeConstraintsCheck.isSelected();
        dialog.constraintsFileChooser.setEnabled(writeConstraints);
    }
}
