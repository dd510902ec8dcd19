/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

/** Shows the elements of its model that its filters keep, once the filters are applied. */
public class FilterableListModel extends DefaultListModelWrapper {
    private final List<Filter> _filters = new ArrayList<>();
    private boolean _filtersApplied;
    private boolean _andMode = true;
    private final FilterListener _filterListener = e -> {
        if (isFiltersApplied()) {
            refresh();
        }
    };

    public FilterableListModel(ListModel model) {
        super(model);
    }

    public void addFilter(Filter filter) {
        if (filter != null && !_filters.contains(filter)) {
            _filters.add(filter);
            filter.addFilterListener(_filterListener);
        }
    }

    public void removeFilter(Filter filter) {
        if (_filters.remove(filter)) {
            filter.removeFilterListener(_filterListener);
        }
    }

    public void clearFilters() {
        for (Filter f : _filters) {
            f.removeFilterListener(_filterListener);
        }
        _filters.clear();
    }

    public void removeAllFilters() {
        clearFilters();
    }

    public Filter[] getFilters() {
        return _filters.toArray(new Filter[0]);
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

    public void setAndMode(boolean andMode) {
        _andMode = andMode;
    }

    /** Whether any element may be hidden: some filter is enabled. */
    protected boolean isFiltering() {
        for (Filter f : _filters) {
            if (f.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Recomputes the shown elements. */
    public void refresh() {
        updateIndexes(filter());
    }

    private int[] filter() {
        if (!isFiltersApplied() || !isFiltering() || _model == null) {
            return null;
        }
        int[] keep = new int[_model.getSize()];
        int n = 0;
        for (int i = 0; i < _model.getSize(); i++) {
            if (!shouldBeFiltered(i)) {
                keep[n++] = i;
            }
        }
        return Arrays.copyOf(keep, n);
    }

    /** Whether the element of the model at the index is hidden. */
    protected boolean shouldBeFiltered(int index) {
        Object value = _model.getElementAt(index);
        boolean any = false;
        for (Filter f : _filters) {
            if (!f.isEnabled()) {
                continue;
            }
            if (f instanceof AbstractListFilter) {
                ((AbstractListFilter) f).setIndex(index);
                ((AbstractListFilter) f).setListModel(_model);
            }
            boolean hidden = f.isValueFiltered(value);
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

    protected void modelChanged() {
        if (isFiltersApplied() && isFiltering()) {
            refresh();
        }
        else {
            super.modelChanged();
        }
    }
}