/*
 * Flat-table counterpart of PathTreeRow that holds one raw/percentage String array per column.
 * PathTableModel queries it through getCellValue, passing itself as the model.
 */
package ui.views.designanalysis;

import java.util.List;

import ui.data.Selectable;

public class PathValueCell extends DataRowBase {
    // the values of this row
    private List values;

    public PathValueCell(AbstractRowModel rowModel, Selectable owner,
                         DesignAnalysisContext analysisData, List values) {
        super(rowModel, owner, analysisData);
        this.values = values;
    }

    public Object getCellValue(int columnIndex, PathTableModel rowModel) {
        String[] result = (String[])values.get(columnIndex);

        // Slack detection needs the model's column name, so a null model skips the slack parsing
        // and goes straight to the raw/percentage choice.
        if (rowModel != null
            && rowModel.getColumnName(columnIndex).contains(AbstractRowModel.slackColumn)) {
            if (result[0] != null) {
                try {
                    return Double.parseDouble(result[0]);
                } catch (NumberFormatException e) {
                    if (result[0].equals("inf"))
                        return Double.POSITIVE_INFINITY;
                    else if (result[0].equals("-inf"))
                        return Double.NEGATIVE_INFINITY;
                    else
                        return result[0];
                }
            } else {
                return null;
            }
        }

        if (result[0] == null || result[1] == null)
            return null;
        
        // Applies the same rule as the tree row, and passes the model to convertValue so the
        // chosen text becomes the column's type.
        if (analysisData.isShowPercentage() && result.length > 1 && !result[1].isEmpty())
            return convertValue(columnIndex, rowModel, result[1]);

        return convertValue(columnIndex, rowModel, result[0]);
    }
    
    /** get the column value from this row */
    public Object getColumnValue(int columnIndex) {
        // Unlike getCellValue, this returns the chosen text unconverted and does no slack parsing.
        String[] result = (String[])values.get(columnIndex);

        if (result[0] == null || result[1] == null)
            return null;
        
        if (analysisData.isShowPercentage() && result.length > 1 && !result[1].isEmpty())
            return result[1];

        return result[0];
    }
}
