/*
 * Renders table cells with the base Swing renderer, then enables or greys the component row by row
 * according to the owning panel's model, so programmed bits and disabled models look inactive.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class BitCellRenderer2 extends DefaultTableCellRenderer {
    final BasePanel owner;

    BitCellRenderer2(BasePanel panel) {
        this.owner = panel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        comp.setEnabled(this.owner.model.isRowEnabled(row));
        return comp;
    }
}
