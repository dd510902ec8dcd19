/*
 * Select None button action calling clearAll on FixRoutingDialog's pin table; onOK treats an empty
 * selection as the whole net.
 */
package ui.dlg.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNoneListener implements ActionListener {
    final FixRoutingDialog dialog;

    SelectNoneListener(FixRoutingDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.pinTable.clearAll();
    }

}
