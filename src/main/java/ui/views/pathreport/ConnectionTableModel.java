/*
 * Backs a Swing table that lists the connections of a net path, one NetConnection per row. The
 * column set is fixed when the model is built: a Skew column is added only if the owner's selected
 * net is a max-skew path, so the owner must have its net set first. Each column keeps a stable id,
 * and getValueAt maps the view column to that id before choosing a getter, so Delay works whether
 * it sits fourth or fifth. loadRows refills the rows and sorts them by slack through
 * RowValueComparator.
 */
package ui.views.pathreport;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.ConnectionIterator;
import ui.data.timing.NetConnection;
import ui.utils.table.ColumnDefinition;

/**
 * Table model for the connections of a net path.
 */
class ConnectionTableModel extends AbstractTableModel {

    static final int COL_DRIVER = 0;
    static final int COL_LOAD = 1;
    static final int COL_SLACK = 2;
    static final int COL_SKEW = 3;
    static final int COL_DELAY = 4;
    /**
     * ColumnDefinition entries in display order; their ids are the COL_ constants, which need not
     * match their positions.
     */
    private ArrayList columns;
    private ArrayList rows;
    final NetPathPropPanel owner;

    public ConnectionTableModel(NetPathPropPanel owner) {
        super();
        this.owner = owner;
        initColumns();
        rows = new ArrayList();
    }

    private void initColumns() {
        columns = new ArrayList();
        columns.add(new ColumnDefinition(COL_DRIVER, String.class, "Driver"));
        columns.add(new ColumnDefinition(COL_LOAD, String.class, "Load"));
        columns.add(new ColumnDefinition(COL_SLACK, Float.class, "Slack"));
        if (owner.selectedNet.isMaxSkew()) {
            columns.add(new ColumnDefinition(COL_SKEW, Float.class, "Skew"));
        }
        columns.add(new ColumnDefinition(COL_DELAY, Float.class, "Delay"));
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return ((ColumnDefinition) columns.get(columnIndex)).getColumnName();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return ((ColumnDefinition) columns.get(columnIndex)).getColumnClass();
    }

    // for finding the column number from an id
    public int findColumnRow(int findColumnId) {
        int columnRow;
        // Returns the position of the column with the given id, or -1 if it is absent; for a
        // non-skew net, COL_SKEW gives -1 and COL_DELAY gives 3.
        for (columnRow = 0; columnRow < columns.size(); ++columnRow) {
            if (findColumnId == ((ColumnDefinition) columns.get(columnRow)).getId()) {
                return columnRow;
            }
        }
        return -1;
    }

    @Override
    public Object getValueAt(int row, int column) {

        NetConnection rce = (NetConnection) rows.get(row);
        if (rce == null) {
            return null;
        }

        int columnId = ((ColumnDefinition) columns.get(column)).getId();

        switch (columnId) {
            case COL_DRIVER:
                return rce.getDriverName();
            case COL_LOAD:
                return rce.getLoadName();
            case COL_SLACK:
                return rce.getSlack();
            case COL_SKEW:
                return rce.getSkew();
            case COL_DELAY:
                return rce.getDelay();
            default:
                return "<unknown>";
        }
    }

    /**
     * Loads all connections of the specified {@link ConnectionIterator} into the rows of this table model.
     */
    public void loadRows(ConnectionIterator des) {
        // Old rows are dropped before loading, so repeated calls replace the rows rather than
        // append to them.
        rows.clear();
        while (des.hasNext()) {
            rows.add(des.nextConnection());
        }

        // sort the rows by slack:
        Collections.sort(rows, new RowValueComparator(this));
        fireTableDataChanged();
    }

    public void clearTable() {
        int currentRowCount = rows.size();
        rows.clear();
        // No delete event is fired for an empty table, since there is no row range to report.
        if (currentRowCount > 0) {
            fireTableRowsDeleted(0, currentRowCount - 1);
        }
    }
}
