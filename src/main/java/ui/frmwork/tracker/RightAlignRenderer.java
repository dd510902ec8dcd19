/*
 * Cell renderer that draws values like the default renderer but right-aligned, by setting the
 * alignment on the returned JLabel on every call.
 */
package ui.frmwork.tracker;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class RightAlignRenderer extends DefaultTableCellRenderer
{
    final TrackerFrame owner;

    private RightAlignRenderer(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column)
    {
        // DefaultTableCellRenderer is a JLabel and returns itself, so the cast holds; the
        // alignment is set on every call because the same label is reused for every cell.
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected,
            hasFocus, row, column);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        return label;
    }
}
