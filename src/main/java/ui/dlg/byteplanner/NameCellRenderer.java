/*
 * Renders the name column of the Byte Planner tree table through the icon cell renderer, treating
 * every column as an icon column, then grays text in parentheses and marks rows by their enabled
 * state.
 */
package ui.dlg.byteplanner;

import com.jidesoft.grid.Row;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;

/**
 * This class is used to display the renderer for the name column of the tree table 
 * 
 */
class NameCellRenderer extends IconCellRenderer
{
    final ControllerTreeTable table;

    NameCellRenderer(ControllerTreeTable table, AbstractSelectableTablePanel panel)
    {
        super(panel);
        this.table = table;
    }

    @Override
    protected boolean isIconColumn(int i)
    {
        return true;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // The view row index is mapped to a tree row through the table; a row of another type
        // fails at the cast when assertions are off.
        Row rowAt = ((HTreeTable) table).getRowAt(row);
        assert (rowAt instanceof BytePlannerTreeRow);
        BytePlannerTreeRow node = (BytePlannerTreeRow) rowAt;

        if (c instanceof StyledLabel)
        {
            // Clearing style ranges before graying parenthesized text keeps ranges from an earlier
            // cell from carrying over.
            clearStyleRanges();
            SwingUtils.setTextInParensGray((StyledLabel) c);

            // A disabled row shows the node's disabled icon; an enabled row gets an empty tooltip.
            if (!node.isEnabled()) // based on node's characteristics.
            {
                ((StyledLabel)c).setIcon(node.getDisabledIcon());
            }
            else
                ((StyledLabel)c).setToolTipText("");
        }
        else if (node.isEnabled())
        {
            // Non-styled components are recolored black only when enabled; disabled ones keep the
            // base renderer's foreground.
            c.setForeground(Color.BLACK);
        }

        return c;
    }
}
