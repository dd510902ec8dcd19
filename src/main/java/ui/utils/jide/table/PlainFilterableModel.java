/*
 * Filter model for flat tables, chosen by TableFilterField when the model chain is neither tree
 * nor hierarchical. It reports columns the filter field excludes as not visible.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.TableModel;

class PlainFilterableModel extends FilterableTableModel {
    private static final long serialVersionUID = -3186172862847068947L;

    final TableFilterField filterField;

    PlainFilterableModel(TableFilterField filterField, TableModel model) {
        super(model);
        this.filterField = filterField;
    }

    public boolean isColumnVisible(int column) {
        if (!filterField.shouldColumnBeIncluded(column))
            return false;
        else
            return super.isColumnVisible(column);
    }
}
