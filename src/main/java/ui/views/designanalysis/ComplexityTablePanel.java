/*
 * Flat variant of the complexity tree table. populateTree adds every row from buildRowMap's values
 * with a null parent, in the map's iteration order, instead of nesting them.
 */
package ui.views.designanalysis;

import java.util.Iterator;

import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

/**
 * The complexity rows of the instance tree table, shown flat: every row at the top level, in
 * report order.
 */
class ComplexityTablePanel extends ComplexityTreeTablePanel {

	public ComplexityTablePanel(ViewContext2 viewContext, DesignAnalysisContext data, String name) {
		super(viewContext, data, name);
	}

	@Override
	protected void populateTree() {
		Iterator it = buildRowMap().values().iterator();
		while (it.hasNext()) {
			addRow(null, (HTreeTableRow) it.next(), true);
		}
	}
}
