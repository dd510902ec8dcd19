/*
 * Chooses the comparator context a sortable table uses for a column, from the column's class and
 * name.
 */
package ui.views.designanalysis;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

public class ReportComparatorProvider implements SortableTableModel.ColumnComparatorContextProvider {

	private static ComparatorContext naturalOrderContext = new ComparatorContext("ItemNaturalOrderCompare");
	private static ComparatorContext slackOrderContext = new ComparatorContext("ItemSlackOrderCompare");
	
	public ComparatorContext getColumnComparatorContext(SortableTableModel model, int column) {
		if( model != null) {
			// The String check comes first, so a String column whose name contains the slack text
			// sorts in natural order; a null model or any other column gets the default context.
			if (model.getColumnClass(column) == String.class) {
				return naturalOrderContext;
			}
			else if (model.getColumnName(column).contains(AbstractRowModel.slackColumn)) {
				return slackOrderContext;
			}
		}
		return ComparatorContext.DEFAULT_CONTEXT;
	}

}
