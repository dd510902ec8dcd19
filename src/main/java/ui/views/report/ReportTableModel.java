package ui.views.report;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.reports.rda.FieldValueType;
import ui.data.reports.rda.ReportColumns;
import ui.data.reports.rda.ReuseFieldKind;

/**
 * Table model holding the report rows; it also supplies the JIDE column dragging
 * and header line wrapping settings.
 *
 */
public class ReportTableModel extends AbstractTableModel
        implements ColumnDraggableSupport, HeaderLineWrapModel {

    private String[] columnNames;
    private Class[] columnClasses;

    /**
     * Holds ReportRow objects. addRow fires no table event, so whoever adds rows must fire one.
     */
    private ArrayList rows = new ArrayList();

    // constructor
    public ReportTableModel(String[] columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * The constructor that builds the columns setup: a Name column followed by
     * every column of columnsDs except the reuse status, named from reportTypes.
     */
    public ReportTableModel(List reportTypes, ReportColumns columnsDs) {

        // we have 1 column for the name and then every column of columnsDs except the reuse status;
        int columnCount = 1;
        // This count must skip exactly the columns the fill loop below skips, or the arrays get
        // the wrong size. Example: 4 columns, one of them REUSE_STATUS, give columnCount 1 + 3 =
        // 4.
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
            // Column 0 gets a name but no class; its slot stays null, and getColumnClass answers
            // Object for index 0 anyway.
            tableHeaderNames[col++] = "Name";

            // and then all the other columns, named by their kind's number in reportTypes,
            for (int i = 0; i < columnsDs.getColumnCount(); i++) {
                if (columnsDs.getColumn(i).getKind() != ReuseFieldKind.REUSE_STATUS) {
                    // ReportTypes is indexed by the kind's number, so it needs an entry for every
                    // kind number in use, or get throws.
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

    public int getRowCount() {
        return rows.size();
    }

    public void addRow(ReportRow row) {
        rows.add(row);
    }

    public int getColumnCount() {
        // A model built with null names, as ReportTablePanel first does, has zero columns.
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
        // Names and classes are stored as given, not copied, and set independently; a class index
        // past the classes array falls back to Object.
        columnNames = names;
    }

    public void setColumnClasses(Class[] classes) {
        columnClasses = classes;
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
        // Column 0 always reports Object, whatever columnClasses holds; ReportTable renders that
        // column with its own name renderer.
        if (columnClasses == null || colInd <= 0 || colInd >= columnClasses.length)
            return Object.class;
        else
            return columnClasses[colInd];
    }

    // Exposes rows to the outside
    // ********************************************************

    public Object getValueAt(int rowInd, int colInd) {

        // A row index at or past the row count gives null rather than an exception.
        if (rowInd < rows.size())
            return ((ReportRow) rows.get(rowInd)).getCell(colInd);
        else
            return null;
    }

    public ReportRow getRow(int rowInd) {
        if (rowInd < rows.size()) {
            return (ReportRow) rows.get(rowInd);
        } else {
            return null;
        }
    }

    public Selectable getSelectableAt(int row) {
        ReportRow reportRow = getRow(row);
        if (reportRow != null) {
            return reportRow.getSelectable();
        } else {
            return null;
        }
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public Class[] getColumnClasses() {
        return columnClasses;
    }

}
