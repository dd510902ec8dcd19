package ui.views.designanalysis;

import java.util.ArrayList;

/*
    Table model for design analysis rows. The first column holds the row's Selectable;
    the other columns are read from the row.
 */
public class TileTableModel extends AbstractRowModel {

    public TileTableModel(ArrayList rows) {
        super(rows);        
    }

    /**
     * Column 0 gives the row's Selectable. Other columns are read from the row, which must be a
     * DesignAnalysisRow.
     */
    @Override
    public Object getValueAt(int row, int col) {
        DesignAnalysisRow dataRow = (DesignAnalysisRow) rows.get(row);
        if (col == 0) {
            return getSelectable(row);
        }

        return dataRow.getCellValue(col, this);
    }
}
