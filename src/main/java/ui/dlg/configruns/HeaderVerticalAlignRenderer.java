/*
 * Wraps another header renderer and pins its label's text to the top of the header cell, leaving
 * everything else as the delegate drew it.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

class HeaderVerticalAlignRenderer implements TableCellRenderer
{
    final ConfigurationsPanel panel;
    final TableCellRenderer delegate;

    HeaderVerticalAlignRenderer(ConfigurationsPanel panel,
                                TableCellRenderer delegate)
    {
        this.panel = panel;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // The delegate must return a JLabel; any other component would cause a ClassCastException
        // here.
        JLabel label = (JLabel)delegate.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);
        label.setVerticalAlignment(SwingUtilities.TOP);

        return label;
    }
}
