/*
 * Toggles a check box drawn in a tree table's header cell and writes the new state into each
 * editable cell of the tree table's check-box column. A header click is traced to the header
 * cell's CellStyle, and only a style whose icon is a CheckBoxIcon is acted on. Unchecked and
 * partly checked both become checked, and checked becomes unchecked. The rows are written while
 * the table's checkBoxModelListener is detached, so that listener does not react to each single
 * row write.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTableHeader;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.utils.Strings;

/**
 * Handle clicks on the checkbox in the header over
 * the check box tree table column
 */
class CheckBoxHeaderMouseAdapter extends MouseAdapter
{
    CheckBoxHeaderMouseAdapter(HTreeTable treeTable)
    {
        this.treeTable = treeTable;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!(e.getSource() instanceof CellStyleTableHeader))
            return;
        CellStyleTableHeader header = (CellStyleTableHeader) e.getSource();
        Point p = e.getPoint();
        TableColumnModel columnModel = header.getColumnModel();
        // originalColumnAtPoint gives a view column index, or a negative value when no column is
        // under the point; it is range-checked against the column model before any use.
        int column = header.originalColumnAtPoint(p);
        int row = 0;
        if (header.getTable() != null && column >= 0 && column < columnModel.getColumnCount())
        {
            TableModel tableModel = header.getTable().getModel();
            // The header styles live in whichever wrapped model implements HeaderStyleModel, so
            // the wrapper chain is unwound to it; if none is found or header styling is off, the
            // click is left alone.
            tableModel = TableModelWrapperUtils.getActualTableModel(tableModel, HeaderStyleModel.class);
            if (tableModel instanceof HeaderStyleModel && ((HeaderStyleModel) tableModel).isHeaderStyleOn())
            {
                // The view column becomes a model index of the outer model, which is then mapped
                // through the wrappers to the matching column of the style model.
                int actualColumn = TableModelWrapperUtils.getActualColumnAt(header.getTable().getModel(), header.getTable().convertColumnIndexToModel(column), tableModel);
                // A nested header's check box sits in its bottom row of header cells; a flat
                // header has only row 0.
                row = header instanceof NestedTableHeader ? ((NestedTableHeader) header).getRowCount() - 1 : 0;
                CellStyle cellStyle = ((HeaderStyleModel) tableModel).getHeaderStyleAt(row, actualColumn);
                Rectangle rect = header.getHeaderRect(column);
                // of is the centre of the header cell; e.g. rect (100, 0, 80, 20) gives (140, 10),
                // so a 12 by 12 icon with no text accepts x 134..146 and y 4..16.
                Point of = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
                // The click is ignored unless the cell has a check box icon and either the click falls
                // inside the icon's bounds, centred in the header cell, or the cell has text.
                if ((cellStyle == null) || !(cellStyle.getIcon() instanceof CheckBoxIcon) || (!Strings.isValid(cellStyle.getText()) && (
                    p.x < of.x - cellStyle.getIcon().getIconWidth() / 2 || p.x > of.x + cellStyle.getIcon().getIconWidth() / 2
                    || p.y < of.y - cellStyle.getIcon().getIconHeight() / 2 || p.y > of.y + cellStyle.getIcon().getIconHeight() / 2)))
                {
                    return;
                }
                // 2 = partially checked, 1 = checked, 0 = unchecked
                int state = ((CheckBoxIcon) cellStyle.getIcon()).getState();
                // Any state other than 0, 1 or 2 falls through the switch unchanged and is written
                // back as is.
                switch (state)
                {
                    case 0:
                    case 2:
                        state = 1;
                        break;
                    case 1:
                        state = 0;
                        break;
                }
                ((CheckBoxIcon) cellStyle.getIcon()).setState(state);
                // Rows are counted and written on the style model, at checkBoxColumnIndex; cells
                // that are not editable keep their old value.
                treeTable.getModel().removeTableModelListener(treeTable.checkBoxModelListener);
                for (int i = 0; i < tableModel.getRowCount(); i++)
                    if (tableModel.isCellEditable(i, treeTable.checkBoxColumnIndex))
                        tableModel.setValueAt(state == 1, i, treeTable.checkBoxColumnIndex);
                treeTable.getModel().addTableModelListener(treeTable.checkBoxModelListener);
                // Consuming the event keeps later header listeners from also treating the click,
                // for example as a sort request.
                e.consume();
            }
        }
    }

    final HTreeTable treeTable;
}
