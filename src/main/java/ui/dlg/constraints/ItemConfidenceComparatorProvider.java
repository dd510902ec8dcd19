/*
 * Tells a JIDE sortable table which comparator context to use per column. Column 2, the net
 * confidence column in NetConstraintTable, sorts by the named confidence context, and every other
 * column uses the default.
 */
package ui.dlg.constraints;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.SortableTableModel.ColumnComparatorContextProvider;

public class ItemConfidenceComparatorProvider implements ColumnComparatorContextProvider {

	public static ComparatorContext confidenceContext = new ComparatorContext("ItemConfidenceOrderCompare");

	public ItemConfidenceComparatorProvider() {
	}

	@Override
	public ComparatorContext getColumnComparatorContext(SortableTableModel sm, int col) {
		// A null sortable model also falls back to the default context.
		if (sm != null && col == 2)
			return confidenceContext;
		return ComparatorContext.DEFAULT_CONTEXT;
	}
}
