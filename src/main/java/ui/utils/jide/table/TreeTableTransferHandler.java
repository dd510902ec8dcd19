package ui.utils.jide.table;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * This transfer handler returns a formatted string
 * representation of a HTreeTable cell when it's asked to create a transferable for
 * a tree table.
 */
class TreeTableTransferHandler extends ContextSensitiveTableTransferHandler
{
    /**
     * Copies the lead cell as one formatted value instead of the whole selection.
     */
    TreeTableTransferHandler(HTreeTable treeTable)
    {
        super();
        this.treeTable = treeTable;
    }

    @Override
    protected Transferable createTransferable(JComponent component)
    {
        Point p = treeTable.getLeadSelectionCell();
        // With no lead cell, or when the component is not a JTable, the default transfer is used.
        if (p == null || !(component instanceof JTable))
            return super.createTransferable(component);

        /* get the lead cell value and format it to create the data object that this should
           return. */
        JTable table = (JTable) component;
        Object rawValue = table.getValueAt(p.y, p.x);
        // The value is formatted with the table's converters, so the copy matches what the user
        // sees.
        String value = convertElementToString(table, p.y, p.x, rawValue);

        // Offers the same text as plain text and as HTML.
        return new BasicTransferable(value, "<html>" + value + "</html>");
    }

    final HTreeTable treeTable;
}
