/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/** Shows the rows of its model sorted by the sorting columns, each ascending or descending. */
public class SortableTableModel extends DefaultTableModelWrapper implements ISortableTableModel {
    /** Chooses the comparator context of a column. */
    public interface ColumnComparatorContextProvider {
        ComparatorContext getColumnComparatorContext(SortableTableModel model, int column);
    }

    private List _sortingColumns = new ArrayList();
    private boolean _multiColumnSortable = true;
    private boolean _alwaysUseComparators;
    private ColumnComparatorContextProvider _contextProvider;
    private final Map<Integer, Boolean> _columnSortable = new HashMap<>();
    private final EventListenerList _sortListeners = new EventListenerList();

    public SortableTableModel(TableModel model) {
        super(model);
    }

    public void sortColumn(int column) {
        sortColumn(column, true, true);
    }

    public void sortColumn(int column, boolean ascending) {
        sortColumn(column, true, ascending);
    }

    /** Sorts by the column; reset drops the other sorting columns first. */
    public void sortColumn(int column, boolean reset, boolean ascending) {
        if (!isColumnSortable(column)) {
            return;
        }
        fireSortChanging();
        List list = reset || !_multiColumnSortable ? new ArrayList() : new ArrayList(_sortingColumns);
        int i = indexOf(list, column);
        SortItem item = new SortItem(column, ascending);
        if (i >= 0) {
            list.set(i, item);
        }
        else {
            list.add(item);
        }
        _sortingColumns = list;
        sortAndFire();
    }

    /** None, ascending, descending, then none again. */
    public void toggleSortOrder(int column) {
        toggleSortOrder(column, false);
    }

    public void toggleSortOrder(int column, boolean extend) {
        int i = indexOf(_sortingColumns, column);
        if (i < 0) {
            sortColumn(column, !extend, true);
        }
        else if (((SortItem) _sortingColumns.get(i)).isAscending()) {
            sortColumn(column, !extend, false);
        }
        else {
            fireSortChanging();
            List list = new ArrayList(_sortingColumns);
            list.remove(i);
            _sortingColumns = extend ? list : new ArrayList();
            sortAndFire();
        }
    }

    public void unsort() {
        fireSortChanging();
        _sortingColumns = new ArrayList();
        sortAndFire();
    }

    public void resort() {
        sortAndFire();
    }

    public boolean isColumnSorted(int column) {
        return indexOf(_sortingColumns, column) >= 0;
    }

    public boolean isColumnAscending(int column) {
        int i = indexOf(_sortingColumns, column);
        return i < 0 || ((SortItem) _sortingColumns.get(i)).isAscending();
    }

    /** 0 for the first sorting column, 1 for the second ...; -1 when not sorted. */
    public int getColumnSortRank(int column) {
        return indexOf(_sortingColumns, column);
    }

    /** The shown row of a row of the model. */
    public int getSortedRowAt(int actualRow) {
        return getVisualRowAt(actualRow);
    }

    /** Tells the sort listeners that the sorting changed. */
    public void fireSortingEvent() {
        fireSortChanged();
    }

    /** Sorts again from the model as it is now. */
    public void reset() {
        sort();
        fireTableDataChanged();
    }

    public List getSortingColumns() {
        return new ArrayList(_sortingColumns);
    }

    public void setSortingColumns(List sortingColumns) {
        fireSortChanging();
        _sortingColumns = sortingColumns == null ? new ArrayList() : new ArrayList(sortingColumns);
        sortAndFire();
    }

    public boolean isMultiColumnSortable() {
        return _multiColumnSortable;
    }

    public void setMultiColumnSortable(boolean multiColumnSortable) {
        _multiColumnSortable = multiColumnSortable;
    }

    public boolean isAlwaysUseComparators() {
        return _alwaysUseComparators;
    }

    public void setAlwaysUseComparators(boolean alwaysUseComparators) {
        _alwaysUseComparators = alwaysUseComparators;
    }

    public boolean isColumnSortable(int column) {
        Boolean b = _columnSortable.get(column);
        return b == null || b;
    }

    public void setColumnSortable(int column, boolean sortable) {
        _columnSortable.put(column, sortable);
    }

    public ColumnComparatorContextProvider getColumnComparatorContextProvider() {
        return _contextProvider;
    }

    public void setColumnComparatorContextProvider(ColumnComparatorContextProvider provider) {
        _contextProvider = provider;
    }

    public void addSortListener(SortListener listener) {
        _sortListeners.add(SortListener.class, listener);
    }

    public void removeSortListener(SortListener listener) {
        _sortListeners.remove(SortListener.class, listener);
    }

    protected void fireSortChanging() {
        SortEvent event = new SortEvent(this);
        for (SortListener l : _sortListeners.getListeners(SortListener.class)) {
            l.sortChanging(event);
        }
    }

    protected void fireSortChanged() {
        SortEvent event = new SortEvent(this);
        for (SortListener l : _sortListeners.getListeners(SortListener.class)) {
            l.sortChanged(event);
        }
    }

    private static int indexOf(List list, int column) {
        for (int i = 0; i < list.size(); i++) {
            if (((SortItem) list.get(i)).getColumn() == column) {
                return i;
            }
        }
        return -1;
    }

    private void sortAndFire() {
        sort();
        fireTableDataChanged();
        fireSortChanged();
    }

    /** The comparator of the column: by its comparator context, else by its class. */
    protected Comparator getComparator(int column) {
        ComparatorContext context = _contextProvider == null ? null : _contextProvider.getColumnComparatorContext(this, column);
        Class type = getColumnClass(column);
        Comparator comparator = context == null ? ObjectComparatorManager.getComparator(type)
                : ObjectComparatorManager.getComparator(type, context);
        return comparator;
    }

    /** Compares two values of the column, nulls first. */
    protected int compare(Object v1, Object v2, int column) {
        if (v1 == v2) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        Comparator comparator = getComparator(column);
        if (comparator != null) {
            try {
                return comparator.compare(v1, v2);
            }
            catch (ClassCastException e) {
                // falls through to the natural or text order
            }
        }
        if (!_alwaysUseComparators && v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
            return ((Comparable) v1).compareTo(v2);
        }
        return v1.toString().compareTo(v2.toString());
    }

    /** The value a row of the model is sorted by. */
    protected Object getSortValueAt(int actualRow, int column) {
        return _model.getValueAt(actualRow, column);
    }

    /** Compares two rows of the model by the sorting columns. */
    protected int compareRows(int r1, int r2) {
        for (Object o : _sortingColumns) {
            SortItem item = (SortItem) o;
            int c = compare(getSortValueAt(r1, item.getColumn()), getSortValueAt(r2, item.getColumn()), item.getColumn());
            if (c != 0) {
                return item.isAscending() ? c : -c;
            }
        }
        return 0;
    }

    /** Pairs of [from, to) ranges of the shown rows that are sorted; rows outside stay in place. */
    protected int[] getSortRanges() {
        return null;
    }

    /** Recomputes the order of the rows. */
    protected void sort() {
        int count = _model == null ? 0 : _model.getRowCount();
        if (_sortingColumns.isEmpty()) {
            _indexes = null;
            return;
        }
        Integer[] rows = new Integer[count];
        for (int i = 0; i < count; i++) {
            rows[i] = i;
        }
        int[] ranges = getSortRanges();
        if (ranges == null) {
            ranges = new int[] {0, count};
        }
        for (int i = 0; i + 1 < ranges.length; i += 2) {
            int from = Math.max(0, ranges[i]);
            int to = Math.min(count, ranges[i + 1]);
            if (from < to) {
                Arrays.sort(rows, from, to, (a, b) -> compareRows(a, b));
            }
        }
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = rows[i];
        }
        _indexes = sortIndexes(indexes);
    }

    /** Lets a subclass reorder the sorted rows further (a tree keeps children under parents). */
    protected int[] sortIndexes(int[] indexes) {
        return indexes;
    }

    public void tableChanged(TableModelEvent e) {
        if (_sortingColumns.isEmpty()) {
            super.tableChanged(e);
            return;
        }
        if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow() && e.getFirstRow() >= 0
                && e.getColumn() != TableModelEvent.ALL_COLUMNS && indexOf(_sortingColumns, e.getColumn()) < 0) {
            super.tableChanged(e);
            return;
        }
        sort();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        }
        else {
            fireTableDataChanged();
        }
    }
}
