/*
 * Supplies the "SSNBankTree" natural-order comparator context for column 0 only; for every other
 * column it returns null, so those columns sort with the default comparators.
 */
package ui.views.eventmaps;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

class SsnComparatorProvider implements SortableTableModel.ColumnComparatorContextProvider
{
    final ComparatorContext cc;
	final SsnBankTreePanel owner; 

    SsnComparatorProvider( SsnBankTreePanel o, ComparatorContext context )
    {
		owner = o; 
        cc = context;
    }

    public ComparatorContext getColumnComparatorContext( SortableTableModel model, int col )
    {
        return col == 0 ? cc : null;
    }

}
