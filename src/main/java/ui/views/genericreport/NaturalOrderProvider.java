/*
 * Sorts String columns of a sortable table with the comparator that ReportTableModel registers
 * under naturalOrderContext. Every other column, or a null model, uses the default context.
 */
package ui.views.genericreport;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

public class NaturalOrderProvider implements SortableTableModel.ColumnComparatorContextProvider {
    public static ComparatorContext naturalOrderContext = new ComparatorContext("ItemNaturalOrderCompare");

    public ComparatorContext getColumnComparatorContext(SortableTableModel sortableTableModel, int columnIndex) {
        if (sortableTableModel != null &&
            sortableTableModel.getColumnClass(columnIndex) == String.class)
            return naturalOrderContext;

        return ComparatorContext.DEFAULT_CONTEXT;
    }
}
