/*
 * Results table that serves two views: useFilteredModel chooses whether rows come from the frame's
 * sdxTable and sdxRows or from loggedIeTable and loggedIeRows. Right-clicking offers to copy a
 * cell or to remove the selected rows, and tooltips show entry 6 of the row as HTML.
 */
package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.ExtendedTable;

class ResultsTable extends ExtendedTable
{
    final TrackerFrame owner;
    final boolean useFilteredModel;

    ResultsTable(TrackerFrame a_owner, HResource a_resource, boolean a_useFilteredModel)
    {
        super(a_resource);
        owner = a_owner;
        useFilteredModel = a_useFilteredModel;
    }

    @Override
    protected void processRightMouseEvent(MouseEvent e)
    {
        super.processRightMouseEvent(e);
        Point point = e.getPoint();
        // The clicked view row is converted to a model row through the table that matches the
        // mode, before it reaches CopyCellListener.
        int row = useFilteredModel ? owner.sdxTable.getActualRowAt(
            rowAtPoint(point)) : owner.loggedIeTable.getActualRowAt(
                rowAtPoint(point));
        // The selected rows are passed as view indices; RemoveFilesListener converts them itself.
        int[] rows = useFilteredModel ? owner.sdxTable.getSelectedRows() : owner.loggedIeTable.getSelectedRows();
        // column stays a view index, so CopyCellListener's test for column 8 depends on the
        // current column order.
        int column = columnAtPoint(point);
        ContextMenu popup = new ContextMenu();
        MenuItem copyItem = new MenuItem("Copy to clipboard", null);
        popup.add(copyItem);
        copyItem.addActionListener(new CopyCellListener(this, row, column));
        MenuItem removeItem = new MenuItem("Remove permanently", null);
        popup.add(removeItem);
        removeItem.addActionListener(new RemoveFilesListener(this, rows));
        popup.show((Component)e.getSource(), e.getX(), e.getY());
    }

    @Override
    public String getToolTipText(MouseEvent e)
    {
        Point point = e.getPoint();
        int row = useFilteredModel ? owner.sdxTable.getActualRowAt(
            rowAtPoint(point)) : owner.loggedIeTable.getActualRowAt(
                rowAtPoint(point));
        int column = columnAtPoint(point);

        // Columns 0 through 7 show entry 6, with each newline turned into <br> plus indentation;
        // columns beyond 7 have no tooltip.
        if (column <= 7)
        {
            String str = (String)((List<?>)(useFilteredModel ? owner.sdxRows.get(row) : owner.loggedIeRows.get(row))).get(6);
            return HTMLUtils.convertToHTML(Strings.replaceString(str, "\n", "<br>       "));
        }
        return null;
    }
}
