/*
 * A filterable tree view over a timing tree model, holding one NonGroupSlackFilter. Parents of
 * rows that pass are kept, but not all of their children. Filtering starts switched off.
 */
package ui.views.timing.items;

import com.jidesoft.grid.FilterableTreeTableModel;

import javax.swing.table.TableModel;

class FilteredTimingTreeModel extends FilterableTreeTableModel
{
    public FilteredTimingTreeModel(TableModel model)
    {
        super(model);
        addFilter(new NonGroupSlackFilter(this));
        setKeepAllChildren(false);
        setKeepParentNode(true);
        setFiltersApplied(false);
    }

}
