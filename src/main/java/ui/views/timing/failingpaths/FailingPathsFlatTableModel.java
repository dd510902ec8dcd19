package ui.views.timing.failingpaths;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.TableModel;

class FailingPathsFlatTableModel extends FilterableTableModel
{
    public FailingPathsFlatTableModel(TableModel tablemodel)
    {
        super(tablemodel);

        if(!(tablemodel instanceof PathTableModel))
            throw new IllegalArgumentException("FailingPathsFlatTableModel only takes an TimingItemFlatTableModel typed argument");
        else
        {
            PathTableModel timingitemflattablemodel = (PathTableModel)tablemodel;
            // Slack is model column 5; the filter keeps only rows whose slack is negative.
            addFilter(timingitemflattablemodel.toModelColumn(5), new SlackFilter(this));
            // The filter is registered but left off until a caller turns filters on.
            setFiltersApplied(false);
            return;
        }
    }
}
