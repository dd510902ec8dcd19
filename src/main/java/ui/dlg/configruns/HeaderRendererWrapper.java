/*
 * Decorates another header renderer and forces its label's text to the top of the cell, so column
 * titles line up under the nested group labels. The wrapped renderer's output is passed through
 * unchanged apart from the vertical alignment. The delegate must return a JLabel, or the cast
 * fails while the header is painted.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class HeaderRendererWrapper implements TableCellRenderer
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final TableCellRenderer delegate;
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////
    HeaderRendererWrapper(ConfigRunsPanel panel, TableCellRenderer delegate)
    {
        this.panel = panel;
        this.delegate = delegate;
    }

    //////////////////////////////////////////////////
    // getTableCellRendererComponent
    //////////////////////////////////////////////////
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // This is just a wrapper around the real header cell renderer allowing us to set vertical alignment.
        final JLabel lbl = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Set on every call, because the delegate returns the same label object for each header
        // cell it paints.
        lbl.setVerticalAlignment(SwingConstants.TOP);
        return lbl;
    }
}
