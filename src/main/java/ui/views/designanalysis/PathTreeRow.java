/*
 * Tree-table row that holds one String array per column, with the raw value at index 0 and the
 * percentage form at index 1. Column zero returns the row itself. Slack columns are parsed to
 * numbers, and other columns show the percentage or the raw text depending on the context's
 * show-percentage flag.
 */
package ui.views.designanalysis;

import java.util.List;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;

class PathTreeRow extends DesignAnalysisTreeRow {
    // the values of this row
    private List values;

    /** Ctor */
    public PathTreeRow(HTreeTableModel rowModel, Selectable owner, List values,
                       DesignAnalysisContext analysisData) {
        super(rowModel, owner, analysisData);
        this.values = values;
    }

    /** get the value at a given column index and if it is the first column return this object */
    public Object getRowValueAt(int column) {
        if (column == 0) {
            return this;
        } else {
            String[] results = (String[])values.get(column);
            
            // Slack columns ignore the percentage flag and return a Double so they sort as
            // numbers. For example, "-0.25" gives -0.25, "inf" and "-inf" give the infinities, and
            // any other unparsable text is returned unchanged.
            if (m_model != null && m_model.getColumnName(column).contains(AbstractRowModel.slackColumn)) {
                if (results[0] != null) {
                    try {
                        return Double.parseDouble(results[0]);
                    } catch (NumberFormatException e) {
                        if (results[0].equals("inf"))
                            return Double.POSITIVE_INFINITY;
                        else if (results[0].equals("-inf"))
                            return Double.NEGATIVE_INFINITY;
                        else
                            return results[0];
                    }
                } else {
                    return null;
                }
            }

            // A null in either slot leaves the cell empty, so a row with no percentage text is
            // blank even when raw values are shown.
            if (results[0] == null || results[1] == null)
                return null;

            // The percentage is used only when the flag is on and index 1 is non-empty. For
            // example, {"1.2","15"} shows 15 with the flag set and 1.2 without it.
            if (analysisData.isShowPercentage() && results.length > 1 && !results[1].isEmpty())
                return convertCellValue(column, results[1]);
            
            return convertCellValue(column, results[0]);
        }
    }

    /** get the column value from this row */
    public Object getColumnValue(int columnIndex) {
        String[] results = (String[])values.get(columnIndex);
        if (results[0] == null || results[1] == null)
            return null;
        
        if (analysisData.isShowPercentage() && results.length > 1 && !results[1].isEmpty())
            return results[1];
        
        return results[0];
    }

    /** get the first value */
    public String getFirstValue() {
        // Prefers the raw value of the first column and falls back to its percentage. It returns
        // an empty string when there are no values or both slots are null.
        if (values != null && values.size() > 0) {
            String[] results = (String[])values.get(0);
            if (results[0] != null)
                return results[0];
            else if (results[1] != null)
                return results[1];
        }
        return "";
    }
}
