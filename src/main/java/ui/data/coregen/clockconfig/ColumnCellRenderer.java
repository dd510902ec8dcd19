/*
 * Renders every cell of a column with the component that the shared controller returns for that
 * column index. It ignores the cell value, the selection and the focus state.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColumnCellRenderer extends DefaultTableCellRenderer {

    ConflictHeaderController valueSource;

    public ColumnCellRenderer(ConflictHeaderController source) {
        valueSource = source;
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        return valueSource.getHeader(column);
    }
}
