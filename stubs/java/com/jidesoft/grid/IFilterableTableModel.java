/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.List;

import javax.swing.table.TableModel;

/** A table model that hides the rows its filters reject. */
public interface IFilterableTableModel extends TableModel {
    /** The column index of a filter that looks at whole rows. */
    int ALL_COLUMNS = -1;

    void addFilter(Filter filter);

    void addFilter(int column, Filter filter);

    void addFilter(FilterItem filterItem);

    void removeFilter(Filter filter);

    void removeFilter(int column, Filter filter);

    void removeFilter(FilterItem filterItem);

    void removeAllFilters(int column);

    void removeAllFilters();

    void clearFilters();

    List getFilterItems();

    Filter[] getFilters(int column);

    boolean hasFilter();

    boolean isAndMode();

    void setAndMode(boolean andMode);

    boolean isFilteringPaused();

    void setFilteringPaused(boolean paused);

    boolean isFiltersApplied();

    void setFiltersApplied(boolean applied);

    void refresh();

    /** A filter and the column it looks at. */
    class FilterItem {
        private final int _column;
        private final Filter _filter;

        public FilterItem(int column, Filter filter) {
            _column = column;
            _filter = filter;
        }

        public int getColumn() {
            return _column;
        }

        public Filter getFilter() {
            return _filter;
        }

        public boolean equals(Object o) {
            return o instanceof FilterItem && ((FilterItem) o)._column == _column && ((FilterItem) o)._filter == _filter;
        }

        public int hashCode() {
            return _column * 31 + (_filter == null ? 0 : _filter.hashCode());
        }
    }
}
