/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that shows its model through a sortable table model: clicking a column header sorts by
 * that column, and the selection stays on the same rows while the order changes.
 */
public class SortableTable extends CellSpanTable implements SortListener {
    // kept negated: the JTable constructors set the model before the fields are initialized
    private boolean _notSortable;
    private boolean _singleColumnSortable;
    private boolean _settingModel;
    private List _selectionBeforeSort;

    public SortableTable() {
        super();
    }

    public SortableTable(TableModel model) {
        super(model);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public SortableTable(int rows, int columns) {
        super(rows, columns);
    }

    public SortableTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public SortableTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    protected JTableHeader createDefaultTableHeader() {
        return new SortableTableHeader(columnModel);
    }

    /** The sortable model the table shows its model through. */
    protected ISortableTableModel createSortableTableModel(TableModel model) {
        return new SortableTableModel(model);
    }

    public void setModel(TableModel model) {
        installModel(model);
    }

    /** Shows the model, through a new sortable model when the table sorts. */
    private void installModel(TableModel model) {
        if (model == null) {
            super.setModel(model);
            return;
        }
        ISortableTableModel old = getSortableTableModel();
        if (old instanceof SortableTableModel) {
            ((SortableTableModel) old).removeSortListener(this);
        }
        if (isSortable() && !(model instanceof ISortableTableModel)) {
            ISortableTableModel sortable = createSortableTableModel(model);
            if (sortable instanceof SortableTableModel) {
                ((SortableTableModel) sortable).setMultiColumnSortable(!_singleColumnSortable);
            }
            model = sortable;
        }
        if (model instanceof SortableTableModel) {
            ((SortableTableModel) model).addSortListener(this);
        }
        super.setModel(model);
    }

    /** The sortable model on top of the table's model, or null when the table does not sort. */
    public ISortableTableModel getSortableTableModel() {
        TableModel m = getModel();
        return m instanceof ISortableTableModel ? (ISortableTableModel) m : null;
    }

    public boolean isSortable() {
        return !_notSortable;
    }

    /** Turns sorting on or off; the model is set again, with or without the sortable model. */
    public void setSortable(boolean sortable) {
        if (isSortable() == sortable) {
            return;
        }
        _notSortable = !sortable;
        TableModel m = getModel();
        if (m instanceof SortableTableModel) {
            if (!sortable) {
                ((SortableTableModel) m).removeSortListener(this);
                super.setModel(((SortableTableModel) m).getActualModel());
            }
        }
        else if (sortable && m != null) {
            installModel(m);
        }
        if (getTableHeader() instanceof SortableTableHeader) {
            ((SortableTableHeader) getTableHeader()).setSortable(sortable);
        }
    }

    private boolean _keepPropertyAtStructureChange;

    public boolean isClearPropertyAtStructureChange() {
        return !_keepPropertyAtStructureChange;
    }

    public void setClearPropertyAtStructureChange(boolean clear) {
        _keepPropertyAtStructureChange = !clear;
    }

    private boolean _sortingDisabled;
    private boolean _showSortOrderNumber = true;

    public boolean isSortingEnabled() {
        return !_sortingDisabled;
    }

    /** Whether a click on a column header sorts by it. */
    public void setSortingEnabled(boolean enabled) {
        _sortingDisabled = !enabled;
        if (getTableHeader() instanceof SortableTableHeader) {
            ((SortableTableHeader) getTableHeader()).setSortable(enabled && isSortable());
        }
    }

    public boolean isShowSortOrderNumber() {
        return _showSortOrderNumber;
    }

    public void setShowSortOrderNumber(boolean show) {
        _showSortOrderNumber = show;
        if (getTableHeader() != null) {
            getTableHeader().repaint();
        }
    }

    public boolean isMultiColumnSortable() {
        return !_singleColumnSortable;
    }

    public void setMultiColumnSortable(boolean multiColumnSortable) {
        _singleColumnSortable = !multiColumnSortable;
        if (getSortableTableModel() instanceof SortableTableModel) {
            ((SortableTableModel) getSortableTableModel()).setMultiColumnSortable(multiColumnSortable);
        }
    }

    public void sortColumn(int column) {
        sortColumn(column, true, true);
    }

    public void sortColumn(int column, boolean ascending) {
        sortColumn(column, true, ascending);
    }

    /** Sorts by the model column; reset drops the other sorting columns. */
    public void sortColumn(int column, boolean reset, boolean ascending) {
        ISortableTableModel m = getSortableTableModel();
        if (m != null && column >= 0) {
            m.sortColumn(column, reset, ascending);
        }
    }

    /** Sorts by the column with the given name. */
    public void sortColumn(String columnName, boolean reset, boolean ascending) {
        for (int i = 0; i < getModel().getColumnCount(); i++) {
            if (getModel().getColumnName(i).equals(columnName)) {
                sortColumn(i, reset, ascending);
                return;
            }
        }
    }

    /** Cycles the model column through ascending, descending and unsorted. */
    public void toggleSortOrder(int column, boolean extend) {
        ISortableTableModel m = getSortableTableModel();
        if (m instanceof SortableTableModel) {
            ((SortableTableModel) m).toggleSortOrder(column, extend && isMultiColumnSortable());
        }
        else if (m != null) {
            m.sortColumn(column, !extend, !(m.isColumnSorted(column) && m.isColumnAscending(column)));
        }
    }

    public void unsort() {
        ISortableTableModel m = getSortableTableModel();
        if (m != null) {
            m.unsort();
        }
    }

    public void resort() {
        ISortableTableModel m = getSortableTableModel();
        if (m != null) {
            m.resort();
        }
    }

    /** The row of the innermost model shown at the view row. */
    public int getActualRowAt(int row) {
        return TableModelWrapperUtils.getActualRowAt(getModel(), row);
    }

    /** The view row that shows a row of the innermost model. */
    public int getSortedRowAt(int actualRow) {
        return TableModelWrapperUtils.getRowAt(getModel(), actualRow);
    }

    public int getActualColumnAt(int column) {
        return TableModelWrapperUtils.getActualColumnAt(getModel(), column);
    }

    /** Remembers the selected rows, by row of the model, before the order changes. */
    public void sortChanging(SortEvent event) {
        _selectionBeforeSort = new ArrayList();
        TableModel m = getModel();
        if (m instanceof TableModelWrapper) {
            TableModel inner = ((TableModelWrapper) m).getActualModel();
            for (int row : getSelectedRows()) {
                int actual = TableModelWrapperUtils.getActualRowAt(m, row, inner);
                if (actual >= 0) {
                    _selectionBeforeSort.add(actual);
                }
            }
        }
    }

    /** Selects again the rows that were selected, at their new places. */
    public void sortChanged(SortEvent event) {
        List rows = _selectionBeforeSort;
        _selectionBeforeSort = null;
        if (getTableHeader() != null) {
            getTableHeader().repaint();
        }
        TableModel m = getModel();
        if (rows == null || rows.isEmpty() || !(m instanceof TableModelWrapper)) {
            return;
        }
        TableModel inner = ((TableModelWrapper) m).getActualModel();
        ListSelectionModel selection = getSelectionModel();
        selection.setValueIsAdjusting(true);
        try {
            clearSelection();
            for (Object o : rows) {
                int row = TableModelWrapperUtils.getRowAt(m, inner, (Integer) o);
                if (row >= 0) {
                    selection.addSelectionInterval(row, row);
                }
            }
        }
        finally {
            selection.setValueIsAdjusting(false);
        }
    }
}
