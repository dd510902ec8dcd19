/*
 * Sortable wrapper around a table model that sorts by one comparator given at construction.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

class ComparatorSortableModel2 extends SortableTableModel {
    final Comparator comparator;

    private final FilterableHierarchicalTable table;

    ComparatorSortableModel2(FilterableHierarchicalTable table, TableModel model, Comparator comparator) {
        super(model);
        this.table = table;
        this.comparator = comparator;
    }

    /**
     * The column index is ignored, so every column is compared with the same comparator.
     */
    protected Comparator getComparator(int column) {
        return comparator;
    }
}
