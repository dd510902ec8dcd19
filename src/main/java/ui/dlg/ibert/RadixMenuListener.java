/*
 * Handles one Set Radix menu item: each selected view row is mapped to its model row, and the
 * item's text is written into the radix column, where the model turns it back into a NumberBase by
 * description.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class RadixMenuListener implements ActionListener {

    final JMenuItem menuItem;
    final EnumDialogPanel panel;

    RadixMenuListener(EnumDialogPanel panel, JMenuItem menuItem) {
        this.panel = panel;
        this.menuItem = menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int[] selectedRows = panel.dialog.table.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
            int row = panel.dialog.table.getActualRowAt(selectedRows[i]);
            // Column 1 is the radix column.
            panel.dialog.model.setValueAt(menuItem.getText(), row, 1);
        }
    }
}
