/*
 * Table model over PathValueCell rows. Column zero returns the row's Selectable, and every other
 * column goes to that row's getCellValue, with this model passed in.
 */
package ui.views.designanalysis;

import java.util.ArrayList;

public class PathTableModel extends AbstractRowModel  {
    /** Ctor */
    public PathTableModel(ArrayList rows) {
        super(rows);
    }

    /** get the value at row, column */
    public Object getValueAt(int row, int column) {
        // The cast happens before the switch, so every row must be a PathValueCell even when only
        // column zero is read.
        PathValueCell valueCell = (PathValueCell)rows.get(row);

        Object result;
        switch (column)  {
            case 0 : result=getSelectable(row); break; // the row object
            default :
                result=valueCell.getCellValue(column, this);
        }
        return result;
    }
}
