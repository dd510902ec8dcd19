/*
 * Renders the param column of the Byte Planner tree table with the default renderer, then colors
 * the label red when the row's node reports itself invalid.
 */
package ui.dlg.byteplanner;

import com.jidesoft.grid.Row;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.HTreeTable;
import ui.views.propertyeditor.DefaultCellRenderer;

/**
 * Renderer for the param cell; rows that are not valid are shown in red.
 * 
 */
public class ValidityCellRenderer extends DefaultCellRenderer
{
    final MigTreePanel dialog;

    protected ValidityCellRenderer(MigTreePanel dialog)
    {
        super();
        this.dialog = dialog;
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

        // Ranges are cleared on every call so a red range from an invalid row does not stay on the
        // label when a valid row is drawn next.
        StyledLabel styledLabel = getLabel();
        styledLabel.clearStyleRanges();

        if (!node.isValid())
        {
            // Marked invalid if a param is illegal
            styledLabel.addStyleRange(new StyleRange(Color.RED));
        }

        return c;
    }
}
