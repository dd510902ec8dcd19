package ui.views.report;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import ui.data.reports.rda.FieldValueType;
import ui.data.reports.rda.ReportColumns;
import ui.data.reports.rda.ReuseFieldKind;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model of the report columns; it also supplies the JIDE column
 * dragging and header line wrapping settings.
 *
 */
public class ReportTreeTableModel extends HTreeTableModel
        implements ColumnDraggableSupport, HeaderLineWrapModel {

    /**
     * Column 0 is the Name column; its class slot is not filled by the building constructor.
     */
    private String[] columnNames;
    private Class[] columnClasses;

    // constructor
    public ReportTreeTableModel(String[] columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * The constructor that builds the columns setup: a Name column followed by
     * every column of columnsDs except the reuse status, named from reportTypes.
     */
    public ReportTreeTableModel(List reportTypes, ReportColumns columnsDs) {

        // we have 1 column for the name and then every column of columnsDs except the reuse status;
        int columnCount = 1;
        // This count must skip exactly the columns the fill loop below skips, or the arrays get
        // the wrong size. Example: 5 columns, one of them REUSE_STATUS, give columnCount 1 + 4 =
        // 5.
        for (int i = 0; i < columnsDs.getColumnCount(); i++) {
            if (columnsDs.getColumn(i).getKind() != ReuseFieldKind.REUSE_STATUS)
                columnCount++;
        }

        // ColumnCount starts at 1, so this test always passes.
        if (columnCount > 0) {
            String[] tableHeaderNames = new String[columnCount];
            Class[] tableHeaderTypes = new Class[columnCount];

            // do the Name column first;
            int col = 0;
            // Name gets no class; getColumnClass answers Object for index 0 anyway.
            tableHeaderNames[col++] = "Name";

            // and then all the other columns, named by their kind's number in reportTypes,
            for (int i = 0; i < columnsDs.getColumnCount(); i++) {
                if (columnsDs.getColumn(i).getKind() != ReuseFieldKind.REUSE_STATUS) {
                    // ReportTypes is indexed by the kind's number, so it needs an entry for every
                    // kind number in use.
                    tableHeaderNames[col] = (String) reportTypes.get(columnsDs
                            .getColumn(i).getKind().getNumber());

                    // the column class follows the column's value type;
                    if (columnsDs.getColumn(i).getValueType() == FieldValueType.STRING)
                        tableHeaderTypes[col++] = String.class;
                    else if (columnsDs.getColumn(i).getValueType() == FieldValueType.BOOL)
                        tableHeaderTypes[col++] = Boolean.class;
                    else if (columnsDs.getColumn(i).getValueType() == FieldValueType.DOUBLE)
                        tableHeaderTypes[col++] = Double.class;
                    else
                        tableHeaderTypes[col++] = Object.class;

                }
            }

            columnNames = tableHeaderNames;
            columnClasses = tableHeaderTypes;
        }
    }

    public int getColumnCount() {
        // Null names, as from the String[] constructor given null, mean zero columns.
        return columnNames == null ? 0 : columnNames.length;
    }

    public String getColumnName(int colInd) {
        if (columnNames == null || colInd < 0 || colInd >= columnNames.length)
            return "";
        else
            return columnNames[colInd];
    }

    /**
     * Set the column names
     *
     */
    public void setColumnNames(String[] names) {
        // Only the names change; the classes stay as built. A class index past their end falls
        // back to Object.
        columnNames = names;
    }

    // ColumnDraggableSupport
    // ********************************************************
    /* The first column isn't draggable */
    public boolean isColumnDraggable(int i) {
        return i == 0 ? false : true;
    }

    // HeaderLineWrapModel
    // ********************************************************
    /* A preferred number of rows used to set the preferred header height. */
    public int getPreferredRows(int i) {
        return 2;
    }

    /* A maximum number of rows used to set the header height. */
    public int getMaximumRows(int i) {
        return -1; // don't specify any value
    }

    /* A minimum number of rows used to set the header height. */
    public int getMinimumRows(int i) {
        return -1; // don't specify any value
    }

    /*
     * A preferred width to override the width set in the TableColumn object itself.
     * Smaller than 1 means it will use the width value.
     */
    public int getPreferredWidth(int i) {
        return -1;
    }

    // JTable
    // ********************************************************
    public Class getColumnClass(int colInd) {
        // Column 0 always reports Object, whatever columnClasses holds.
        if (columnClasses == null || colInd <= 0 || colInd >= columnClasses.length)
            return Object.class;
        else
            return columnClasses[colInd];
    }
}
