/*
 * A table model over ReportRow objects. Column 0 returns the row's selectable tile, columns named
 * with the top-cell prefix return the ModuleItem stored in the row's map, and every other column
 * returns the row's string value after conversion. ReportJTable uses these values to pick a
 * renderer for each cell.
 */
package ui.views.designanalysis;

import java.util.ArrayList;

public class ReportTableModel extends AbstractRowModel {

    /**
     * Constructs a new <code>ReportTableModel</code>.
     * 
     * @param rows
     */
    public ReportTableModel(ArrayList rows)
    {
        super(rows);
    }

    // -----------------------------------------------------------------------------
    // - getValueAt ----------------------------------------------------------------
    // -----------------------------------------------------------------------------
    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row is cast to ReportRow, so the row list must hold only ReportRow objects.
        ReportRow row = (ReportRow) rows.get(rowIndex);
        
        switch (columnIndex)
        {
            case 0:
                // Get cell name
                return getSelectable(rowIndex);
            default:
                // Module columns return the mapped module item
                if (getColumnName(columnIndex).contains(topCellPrefix))
                    return row.getMappedValue(columnIndex);
                // The string stored at this column index goes through the base row conversion.
                return row.getValueFor(columnIndex, this);
        }
    }

}
