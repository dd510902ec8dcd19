/*
 * Wraps another header renderer and recolors the component it returns by header level. This
 * happens only when the table has a NestedTableHeader. Group cells, which have a negative column
 * index, get a shade chosen by row: darkest with white text at row 0, mid gray with white text at
 * row 1, and light gray with black text below that. Plain column cells get the lightest shade with
 * black text. Without a nested header, the delegate's component is returned unchanged.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.NestedTableHeader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class NestedHeaderColorRenderer
        implements TableCellRenderer
{

    public NestedHeaderColorRenderer(TableCellRenderer adapter)
    {
        assert adapter != null;
        delegate = adapter;
        label = new JLabel();
        label.setOpaque(false);
        label.setSize(new Dimension(10, 10));
        label.setText("*");
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // A negative column index is treated as a group cell, and its row is used as the depth.
        if (table.getTableHeader() instanceof NestedTableHeader)
            if (col < 0)
            {
                if (row == 0)
                {
                    c.setBackground(levelColors[0]);
                    c.setForeground(Color.white);
                } else
                if (row == 1)
                {
                    c.setBackground(levelColors[1]);
                    c.setForeground(Color.white);
                } else
                {
                    c.setBackground(levelColors[2]);
                    c.setForeground(Color.black);
                }
            } else
            {
                c.setBackground(levelColors[3]);
                c.setForeground(Color.black);
            }
        return c;
    }

    /**
     * Indexes 0 to 2 are the group depths, so row 5 uses index 2. Index 3 is used for plain column
     * cells.
     */
    private static final Color levelColors[] = {
            new Color(57, 57, 57), new Color(107, 107, 107), new Color(204, 204, 204), new Color(237, 237, 239)
    };
    private TableCellRenderer delegate;
    private JLabel label;

}
