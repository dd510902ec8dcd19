package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the dialog's edits on whenever a Fixed box is toggled (commitEdit notifies only when a
 * panel is modified).
 */
class RefreshActionListener implements ActionListener {
    RefreshActionListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.commitEdit();
    }

    final InstancePropertiesDialog dialog;
}
