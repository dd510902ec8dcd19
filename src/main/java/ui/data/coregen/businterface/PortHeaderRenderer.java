/*
 * Decorates another table header renderer. It asks the delegate for the header component and sets
 * its text to top vertical alignment, so header labels line up at the top of the header row.
 */
package ui.data.coregen.businterface;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class PortHeaderRenderer implements TableCellRenderer {
    final PortTreePanel treePanel;
    final TableCellRenderer delegate;

    PortHeaderRenderer(PortTreePanel panel, TableCellRenderer delegate) {
        treePanel = panel;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The delegate must return a JLabel; any other component type makes this cast throw
        // ClassCastException.
        JLabel tableCellRendererComponent = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        tableCellRendererComponent.setVerticalAlignment(SwingConstants.TOP);
        return tableCellRendererComponent;
    }
}
