/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.ListModel;

/** Shows the elements of its model sorted, ascending or descending, or unsorted. */
public class SortableListModel extends DefaultListModelWrapper {
    public static final int SORT_NONE = 0;
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    private int _sortOrder = SORT_NONE;
    private Comparator _comparator;

    public SortableListModel(ListModel model) {
        super(model);
    }

    public int getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        _sortOrder = sortOrder;
        sort();
    }

    public Comparator getComparator() {
        return _comparator;
    }

    public void setComparator(Comparator comparator) {
        _comparator = comparator;
    }

    private boolean _alwaysUseComparators;

    public boolean isAlwaysUseComparators() {
        return _alwaysUseComparators;
    }

    /** Whether elements are compared by their class's comparator even when they are comparable. */
    public void setAlwaysUseComparators(boolean alwaysUseComparators) {
        _alwaysUseComparators = alwaysUseComparators;
    }

    /** Sorts again in the current order. */
    public void resort() {
        if (_sortOrder != SORT_NONE) {
            updateIndexes(sorted());
        }
    }

    public void sort() {
        if (_sortOrder == SORT_NONE) {
            _sortOrder = SORT_ASCENDING;
        }
        updateIndexes(sorted());
    }

    public void sort(int sortOrder) {
        setSortOrder(sortOrder);
    }

    public void unsort() {
        _sortOrder = SORT_NONE;
        updateIndexes(null);
    }

    /** Compares two elements: by the comparator, else by the comparator of their class. */
    protected int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (_comparator != null) {
            return _comparator.compare(o1, o2);
        }
        if (!_alwaysUseComparators && o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2);
        }
        return ObjectComparatorManager.compare(o1, o2);
    }

    private int[] sorted() {
        if (_sortOrder == SORT_NONE || _model == null) {
            return null;
        }
        Integer[] order = new Integer[_model.getSize()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, (a, b) -> {
            int c = compare(_model.getElementAt(a), _model.getElementAt(b));
            return _sortOrder == SORT_DESCENDING ? -c : c;
        });
        return Arrays.stream(order).mapToInt(Integer::intValue).toArray();
    }

    protected void modelChanged() {
        if (_sortOrder != SORT_NONE) {
            updateIndexes(sorted());
        }
        else {
            super.modelChanged();
        }
    }
}