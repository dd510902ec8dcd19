/*
 * Tree-table filter model, chosen by TableFilterField when a TreeTableModel sits in the wrapped
 * chain. It reports columns the filter field excludes as not visible.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.FilterableTreeTableModel;

import javax.swing.table.TableModel;

class TreeFilterableModel extends FilterableTreeTableModel {
    private static final long serialVersionUID = -8908994354516796651L;

    final TableFilterField filterField;

    TreeFilterableModel(TableFilterField filterField, TableModel model) {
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
