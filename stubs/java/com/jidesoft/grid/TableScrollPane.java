/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A scroll pane of tables over one model: the header columns of a multi-table model go to a
 * table in the row header (they stay while the rest scrolls), the others to the main table. The
 * tables share the model (sorted once) and the row selection.
 */
public class TableScrollPane extends JScrollPane {
    public static final int MAIN_TABLE = 0;
    public static final int ROW_HEADER_TABLE = 1;
    public static final int ROW_FOOTER_TABLE = 2;

    private JTable _mainTable;
    private JTable _rowHeaderTable;
    private boolean _sortable;
    private TableModel _model;

    public TableScrollPane() {
        this(null, null, null, true);
    }

    public TableScrollPane(TableModel model) {
        this(model, null, null, true);
    }

    public TableScrollPane(TableModel model, boolean sortable) {
        this(model, null, null, sortable);
    }

    /**
     * The header and footer models are ignored in this stub, which builds only the row header and
     * main tables, unlike the library's table scroll pane, where they become column header and
     * column footer tables.
     */
    public TableScrollPane(TableModel model, TableModel headerModel, TableModel footerModel, boolean sortable) {
        _sortable = sortable;
        if (model != null) {
            setModel(model);
        }
    }

    /** A table for one part; the default is a sortable table when the pane sorts. */
    protected JTable createTable(TableModel model, boolean sortable) {
        SortableTable table = new SortableTable(model);
        table.setSortable(sortable);
        return table;
    }

    protected JTable createTable(TableModel model, boolean sortable, int part) {
        return createTable(model, sortable);
    }

    /** Lets a subclass set up each table it made. */
    protected void customizeTable(JTable table) {
    }

    public JTable getMainTable() {
        return _mainTable;
    }

    public JTable getRowHeaderTable() {
        return _rowHeaderTable;
    }

    /** The footer columns stay in the main table, so there is no footer table. */
    public JTable getRowFooterTable() {
        return null;
    }

    public TableModel getModel() {
        return _model;
    }

    /** Shows the model: builds the tables again. */
    public void setModel(TableModel model) {
        _model = model;
        if (model == null) {
            setViewportView(null);
            setRowHeaderView(null);
            _mainTable = null;
            _rowHeaderTable = null;
            return;
        }
        TableModel shown = _sortable && !(model instanceof ISortableTableModel) ? new SortableTableModel(model) : model;
        _mainTable = createTable(shown, _sortable, MAIN_TABLE);
        _mainTable.putClientProperty("TableScrollPane.Parent", this);
        customizeTable(_mainTable);
        _rowHeaderTable = null;
        MultiTableModel multi = (MultiTableModel) TableModelWrapperUtils.getActualTableModel(model, MultiTableModel.class);
        if (multi != null && hasHeaderColumns(multi)) {
            _rowHeaderTable = createTable(shown, _sortable, ROW_HEADER_TABLE);
            _rowHeaderTable.putClientProperty("TableScrollPane.Parent", this);
            customizeTable(_rowHeaderTable);
            _rowHeaderTable.setSelectionModel(_mainTable.getSelectionModel());
            splitColumns(multi);
            _rowHeaderTable.setPreferredScrollableViewportSize(new Dimension(_rowHeaderTable.getPreferredSize().width, 0));
            setRowHeaderView(_rowHeaderTable);
            setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, _rowHeaderTable.getTableHeader());
        }
        else {
            setRowHeaderView(null);
        }
        setViewportView(_mainTable);
    }

    private boolean hasHeaderColumns(MultiTableModel multi) {
        for (int i = 0; i < multi.getColumnCount(); i++) {
            if (multi.getColumnType(i) == MultiTableModel.HEADER_COLUMN) {
                return true;
            }
        }
        return false;
    }

    private void splitColumns(MultiTableModel multi) {
        _mainTable.setAutoCreateColumnsFromModel(false);
        _rowHeaderTable.setAutoCreateColumnsFromModel(false);
        removeColumns(_mainTable.getColumnModel(), multi, true);
        removeColumns(_rowHeaderTable.getColumnModel(), multi, false);
    }

    private static void removeColumns(TableColumnModel columns, MultiTableModel multi, boolean header) {
        for (int i = columns.getColumnCount() - 1; i >= 0; i--) {
            TableColumn column = columns.getColumn(i);
            boolean isHeader = column.getModelIndex() < multi.getColumnCount()
                    && multi.getColumnType(column.getModelIndex()) == MultiTableModel.HEADER_COLUMN;
            if (isHeader == header) {
                columns.removeColumn(column);
            }
        }
    }

    public boolean isEditing() {
        return _mainTable != null && _mainTable.isEditing();
    }

    public javax.swing.table.TableCellEditor getCellEditor() {
        return _mainTable == null ? null : _mainTable.getCellEditor();
    }

    public int getRowCount() {
        return _mainTable == null ? 0 : _mainTable.getRowCount();
    }

    public ListSelectionModel getSelectionModel() {
        return _mainTable == null ? null : _mainTable.getSelectionModel();
    }
}
