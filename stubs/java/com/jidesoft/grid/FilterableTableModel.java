/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterEvent;
import com.jidesoft.filter.FilterListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Shows the rows of its model that its filters keep, once the filters are applied. A filter of one
 * column is asked about the cell of that column; a filter of all columns keeps a row when it keeps
 * the value of any visible column.
 */
public class FilterableTableModel extends DefaultTableModelWrapper implements IFilterableTableModel {
    /** Reads the values the filters are asked about; null reads them from the model. */
    protected ValueProvider _valueProvider;
    private final List _filterItems = new ArrayList();
    private boolean _filtersApplied;
    private boolean _andMode = true;
    private final FilterListener _filterListener = new FilterListener() {
        public void filterChanged(FilterEvent event) {
            if (_filtersApplied && !_filteringPaused) {
                refresh();
            }
        }
    };

    public FilterableTableModel(TableModel model) {
        super(model);
    }

    public void addFilter(Filter filter) {
        addFilter(new FilterItem(ALL_COLUMNS, filter));
    }

    public void addFilter(int column, Filter filter) {
        addFilter(new FilterItem(column, filter));
    }

    public void addFilter(FilterItem filterItem) {
        _filterItems.add(filterItem);
        if (filterItem.getFilter() != null) {
            filterItem.getFilter().addFilterListener(_filterListener);
        }
    }

    public void removeFilter(Filter filter) {
        for (Object o : new ArrayList(_filterItems)) {
            if (((FilterItem) o).getFilter() == filter) {
                _filterItems.remove(o);
            }
        }
        if (filter != null) {
            filter.removeFilterListener(_filterListener);
        }
    }

    public void removeFilter(int column, Filter filter) {
        _filterItems.remove(new FilterItem(column, filter));
    }

    public void removeFilter(FilterItem filterItem) {
        _filterItems.remove(filterItem);
        if (filterItem.getFilter() != null) {
            filterItem.getFilter().removeFilterListener(_filterListener);
        }
    }

    public void removeAllFilters(int column) {
        for (Object o : new ArrayList(_filterItems)) {
            if (((FilterItem) o).getColumn() == column) {
                _filterItems.remove(o);
            }
        }
    }

    public void removeAllFilters() {
        clearFilters();
    }

    public void clearFilters() {
        for (Object o : _filterItems) {
            Filter f = ((FilterItem) o).getFilter();
            if (f != null) {
                f.removeFilterListener(_filterListener);
            }
        }
        _filterItems.clear();
    }

    public List getFilterItems() {
        return new ArrayList(_filterItems);
    }

    public Filter[] getFilters(int column) {
        List list = new ArrayList();
        for (Object o : _filterItems) {
            if (((FilterItem) o).getColumn() == column) {
                list.add(((FilterItem) o).getFilter());
            }
        }
        return (Filter[]) list.toArray(new Filter[0]);
    }

    public boolean hasFilter() {
        return !_filterItems.isEmpty();
    }

    private boolean _filteringPaused;
    private int _filterAlgorithm;

    public boolean isFilteringPaused() {
        return _filteringPaused;
    }

    /** While paused, filter changes do not filter again. */
    public void setFilteringPaused(boolean paused) {
        _filteringPaused = paused;
        if (!paused && _filtersApplied) {
            refresh();
        }
    }

    public int getFilterAlgorithm() {
        return _filterAlgorithm;
    }

    public void setFilterAlgorithm(int filterAlgorithm) {
        _filterAlgorithm = filterAlgorithm;
    }

    public boolean isFiltersApplied() {
        return _filtersApplied;
    }

    public void setFiltersApplied(boolean applied) {
        _filtersApplied = applied;
        refresh();
    }

    public boolean isAndMode() {
        return _andMode;
    }

    /** In and mode a row must pass every filter; otherwise one filter keeping it is enough. */
    public void setAndMode(boolean andMode) {
        _andMode = andMode;
    }

    /** Whether the header offers a filter for this column. */
    public boolean isColumnAutoFilterable(int column) {
        return true;
    }

    /** Whether filters of all columns look at this column. */
    public boolean isColumnVisible(int column) {
        return true;
    }

    /** The values of the column, distinct, for choosing a filter. */
    public Object[] getPossibleValues(int column, Comparator comparator) {
        Set set = new LinkedHashSet();
        for (int r = 0; r < _model.getRowCount(); r++) {
            set.add(_model.getValueAt(r, column));
        }
        Object[] values = set.toArray();
        if (comparator != null) {
            try {
                Arrays.sort(values, comparator);
            }
            catch (RuntimeException e) {
                // an order the comparator cannot give leaves the values as found
            }
        }
        return values;
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        return null;
    }

    /** Recomputes the shown rows and tells the table. */
    public void refresh() {
        filter();
        fireTableDataChanged();
    }

    protected void filter() {
        if (!isFiltersApplied() || !isFiltering()) {
            _indexes = null;
            return;
        }
        int count = _model.getRowCount();
        int[] rows = new int[count];
        int n = 0;
        for (int r = 0; r < count; r++) {
            if (!shouldBeFiltered(r)) {
                rows[n++] = r;
            }
        }
        _indexes = Arrays.copyOf(rows, n);
    }

    /** Whether any row may be hidden: some filter is enabled. */
    protected boolean isFiltering() {
        return hasEnabledFilter();
    }

    private boolean hasEnabledFilter() {
        for (Object o : _filterItems) {
            Filter f = ((FilterItem) o).getFilter();
            if (f != null && f.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the row of the model is hidden. */
    protected boolean shouldBeFiltered(int row) {
        boolean any = false;
        for (Object o : _filterItems) {
            FilterItem item = (FilterItem) o;
            Filter f = item.getFilter();
            if (f == null || !f.isEnabled()) {
                continue;
            }
            boolean hidden = isRowFiltered(row, item.getColumn(), f);
            if (_andMode && hidden) {
                return true;
            }
            if (!_andMode) {
                if (!hidden) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /** The row object a filter of all columns is asked about first, or null to ask about the cells. */
    protected Object getRowObject(int row) {
        return null;
    }

    private boolean isRowFiltered(int row, int column, Filter f) {
        if (f instanceof AbstractTableFilter) {
            ((AbstractTableFilter) f).setRowIndex(row);
            ((AbstractTableFilter) f).setTableModel(_model);
        }
        if (column >= 0) {
            if (f instanceof AbstractTableFilter) {
                ((AbstractTableFilter) f).setColumnIndex(column);
            }
            return column < _model.getColumnCount() && f.isValueFiltered(valueAt(row, column));
        }
        Object rowObject = getRowObject(row);
        if (rowObject != null) {
            return f.isValueFiltered(rowObject);
        }
        for (int c = 0; c < _model.getColumnCount(); c++) {
            if (!isColumnVisible(c)) {
                continue;
            }
            if (f instanceof AbstractTableFilter) {
                ((AbstractTableFilter) f).setColumnIndex(c);
            }
            if (!f.isValueFiltered(valueAt(row, c))) {
                return false;
            }
        }
        return true;
    }

    private Object valueAt(int row, int column) {
        return _valueProvider != null ? _valueProvider.getValueAt(row, column) : _model.getValueAt(row, column);
    }

    public ValueProvider getValueProvider() {
        return _valueProvider;
    }

    public void setValueProvider(ValueProvider valueProvider) {
        _valueProvider = valueProvider;
    }

    public void tableChanged(TableModelEvent e) {
        if (_indexes == null) {
            super.tableChanged(e);
            return;
        }
        filter();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        }
        else {
            fireTableDataChanged();
        }
    }
}
