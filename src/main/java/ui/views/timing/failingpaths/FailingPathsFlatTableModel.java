/*
 * Wraps a path table model in a filterable view with one SlackFilter on the column that model maps
 * from id 5. The filter is registered but switched off, so every row shows until
 * setFiltersApplied(true) is called.
 */
package ui.views.timing.failingpaths;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.TableModel;

class FailingPathsFlatTableModel extends FilterableTableModel
{
    public FailingPathsFlatTableModel(TableModel model)
    {
        super(model);

        // The type check runs after super(model) has already wrapped the model, so any other model
        // type ends in an exception rather than a filtered view.
        if(!(model instanceof PathTableModel))
            throw new IllegalArgumentException("FailingPathsFlatTableModel only takes an TimingItemFlatTableModel typed argument");
        else
        {
            PathTableModel pathModel = (PathTableModel)model;
            addFilter(pathModel.toModelColumn(5), new SlackFilter(this));
            setFiltersApplied(false);
            return;
        }
    }
}
