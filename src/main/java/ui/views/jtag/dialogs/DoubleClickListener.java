/*
 * Treats a double click on the part list as pressing OK, but only while a part is selected, the
 * same rule that enables the OK button.
 */
package ui.views.jtag.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener extends MouseAdapter {
    final AddXilinxDeviceDialog dialog;

    DoubleClickListener(AddXilinxDeviceDialog deviceDialog) {
        this.dialog = deviceDialog;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        if (SwingUtils.isDoubleClick(mouseEvent) && this.dialog.partList.getSelectedObject() != null) {
            this.dialog.onOK();
        }
    }
}
