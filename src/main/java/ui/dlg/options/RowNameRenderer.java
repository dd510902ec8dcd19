/*
 * Renders name cells of the color tree: a ColorRow value, which column 0 of ColorRow yields, is
 * shown by its name text, and any other value falls back to the default label rendering.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// Shows color rows by their name
class RowNameRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value instanceof ColorRow) {
            return (JLabel) super.getTableCellRendererComponent(table,
                    ((ColorRow) value).getName(), isSelected, hasFocus, row,
                    column);
        } else
            return (JLabel) super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
    }
}
