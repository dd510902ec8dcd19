/*
 * Select All button action, calling selectAll on FixRoutingDialog's pin table.
 */
package ui.dlg.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
    final FixRoutingDialog dialog;

    SelectAllListener(FixRoutingDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.pinTable.selectAll();
    }

}
