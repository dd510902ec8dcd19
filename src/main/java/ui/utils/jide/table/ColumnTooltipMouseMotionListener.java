/*
 * Shows a tooltip per column on a table header. Tips are kept in a map keyed by TableColumn, and
 * on each mouse move the column under the pointer is found and the header's tooltip text is
 * replaced only when the hovered column differs from the last one.
 */
package ui.utils.jide.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Tracks the column we're currently hovering and
 *  changes the tooltip of the JTableHeader accordingly.
 */
public class ColumnTooltipMouseMotionListener extends MouseMotionAdapter
{
    public ColumnTooltipMouseMotionListener() { }
    /**
     * The given map is used as the store itself, so setColumnTooltip writes into it.
     */
    public ColumnTooltipMouseMotionListener(HashMap tooltips)
    {
        tooltipsByColumn = tooltips;
    }

    public void setColumnTooltip(TableColumn column, String tip)
    {
        // A null tip removes the entry, so that column then shows no tooltip.
        if (tip == null)
            tooltipsByColumn.remove(column);
        else
            tooltipsByColumn.put(column, tip);
    }

    @Override
    public void mouseMoved(MouseEvent me)
    {
        TableColumn colAtPoint = null;
        JTableHeader header = ((JTableHeader) me.getSource());
        TableColumnModel cm = header.getTable().getColumnModel();
        // Outside every column the index is -1 and colAtPoint stays null; a HashMap lookup of null
        // yields null, which clears the tooltip.
        int index = cm.getColumnIndexAtX(me.getX());
        if (index != -1)
            colAtPoint = cm.getColumn(index);

        // Columns are compared by reference, so moving within one column does not reset the
        // tooltip text.
        if (colAtPoint != lastHoveredColumn)
        {
            String tooltip = (String) tooltipsByColumn.get(colAtPoint);
            header.setToolTipText(tooltip);
            lastHoveredColumn = colAtPoint;
        }
    }

    private HashMap tooltipsByColumn = new HashMap(5);
    private TableColumn lastHoveredColumn;
}
