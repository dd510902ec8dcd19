package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the properties dialog whenever its action fires.
 */
class RefreshActionListener implements ActionListener {
    RefreshActionListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.refresh();
    }

    final InstancePropertiesDialog dialog;
}
