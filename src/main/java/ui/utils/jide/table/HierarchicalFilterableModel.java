/*
 * Filter model for hierarchical tables that keeps a row when any Filterable component inside its
 * child panel matches the search text. For each tested row it expands the row if needed and
 * collects the Filterable components in the child component. It pushes the field's current search
 * text into each one's own quick filter and applies it. The row is kept at the first child with
 * matches; otherwise the normal row test decides. isColumnVisible reports false for columns the
 * filter field excludes before asking the superclass.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import ui.dlg.common.Filterable;
import ui.utils.swing.ComponentFinder;

class HierarchicalFilterableModel extends FilterableTableModel {
    final TableFilterField filterField;

    HierarchicalFilterableModel(TableFilterField filterField, TableModel model) {
        super(model);
        this.filterField = filterField;
    }

    public boolean isColumnVisible(int column) {
        if (!filterField.shouldColumnBeIncluded(column))
            return false;
        else
            return super.isColumnVisible(column);
    }

    protected boolean shouldBeFiltered(int row) {
        // Rows are expanded as a side effect of filtering, because the child component is looked
        // up only for expanded rows.
        if (filterField.getFilterTable() != null &&
                !filterField.getFilterTable().isExpanded(row))
            filterField.getFilterTable().expandRow(row);
        if (filterField.getFilterTable() != null &&
                filterField.getFilterTable().isExpanded(row)) {
            Component component = filterField.getFilterTable().
                    getChildComponentAt(row);
            if (component != null && component instanceof Container) {
                ArrayList children = ComponentFinder.listInstances(
                        (Container) component, Filterable.class);
                for (Object aChildren : children) {
                    Component child = (Component) aChildren;
                    if (!(child instanceof Filterable))
                        continue;
                    Filterable filterable = (Filterable) child;
                    QuickFilterField localField = filterable.getFilterField();

                    localField.getTextField().setText(filterField._searchingText);
                    localField.applyFilter();
                    if (filterable.getMatchCount() > 0)
                        return false;
                }
            }
        }
        return super.shouldBeFiltered(row);
    }

}
