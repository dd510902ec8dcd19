/*
 * Data row whose columns are CellValue objects. getCellValue converts a cell's stored value for
 * the given ReportTableModel2, while getColumnValue returns the CellValue object itself rather
 * than its value.
 */
package ui.views.designanalysis;

import java.util.List;

import ui.data.Selectable;

public class PathValueRow extends DataRowBase {
    // the cell values of this row
    private List rows;

    public PathValueRow(AbstractRowModel rowModel, Selectable owner,
                        DesignAnalysisContext analysisData, List rows) {
        super(rowModel, owner, analysisData);
        this.rows = rows;
    }

    public Object getCellValue(int columnIndex, ReportTableModel2 type) {
        CellValue value = (CellValue)rows.get(columnIndex);

        return convertValue(columnIndex, type, value.getValue());
    }

    /** get the column value from this row */
    public Object getColumnValue(int columnIndex) {
        return rows.get(columnIndex);
    }
}
