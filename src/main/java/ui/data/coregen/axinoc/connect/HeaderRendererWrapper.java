/*
 * Decorates another header renderer. The delegate draws the cell, then the returned label is
 * centered vertically. The delegate must return a JLabel, or the cast fails.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class HeaderRendererWrapper implements TableCellRenderer {
    final TableCellRenderer delegate;
    final ConnectivityTablePanel owner;

    HeaderRendererWrapper(ConnectivityTablePanel owner, TableCellRenderer delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The same arguments are passed through unchanged, so the delegate keeps its own text,
        // font and orientation.
        JLabel comp = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        comp.setVerticalAlignment(SwingConstants.CENTER);
        return comp;
    }
}
