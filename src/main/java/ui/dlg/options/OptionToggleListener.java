/*
 * Attached to each restore checkbox; it enables the dialog's OK button only while at least one box
 * is checked.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionToggleListener implements ActionListener {
    final RestoreOptionsDialog dialog;

    public OptionToggleListener(RestoreOptionsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.m_okButton.setEnabled(dialog.hasAnySelected());
    }
}
