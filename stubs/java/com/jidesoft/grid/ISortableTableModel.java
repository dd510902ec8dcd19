/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.List;

import javax.swing.table.TableModel;

/** A table model that shows its rows sorted by one or more columns. */
public interface ISortableTableModel extends TableModel {
    void sortColumn(int column);

    void sortColumn(int column, boolean reset, boolean ascending);

    void unsort();

    void resort();

    boolean isColumnSorted(int column);

    boolean isColumnAscending(int column);

    List getSortingColumns();

    void setSortingColumns(List sortingColumns);

    /** A sorted column and its direction. */
    class SortItem {
        private final int _column;
        private final boolean _ascending;

        public SortItem(int column, boolean ascending) {
            _column = column;
            _ascending = ascending;
        }

        public int getColumn() {
            return _column;
        }

        public boolean isAscending() {
            return _ascending;
        }

        public boolean equals(Object o) {
            return o instanceof SortItem && ((SortItem) o)._column == _column && ((SortItem) o)._ascending == _ascending;
        }

        public int hashCode() {
            return _column * 2 + (_ascending ? 1 : 0);
        }

        public String toString() {
            return _column + (_ascending ? " ascending" : " descending");
        }
    }
}
