/*
 * Reuses the cell finder's property loading, title and query unchanged, and only reorders the
 * criteria so NAME comes before PRIMITIVE_TYPE.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PrimitiveCellFinder extends CellFinder {

	private static final String columnNames[] = { "NAME", "PRIMITIVE_TYPE",
			"PARENT", "IS_BLACKBOX", "IS_PRIMITIVE", "STATUS" };

	public PrimitiveCellFinder(ViewContext2 project, FinderDialog dialog) {
		// hierarchicalCapable becomes true through the CellFinder constructor.
		super(project, dialog);
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}
}
