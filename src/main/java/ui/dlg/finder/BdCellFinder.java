/*
 * Supplies the Finder base class with the block-design cell query: a title, the column names
 * offered as criteria, and the Tcl command prefix that buildQueryCommand extends with flags and a
 * filter.
 */
package ui.dlg.finder;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BdCellFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH", "VLNV" };

	public BdCellFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		// Assigned after super returns, because the base constructor first resets this flag to
		// false.
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}
	
	@Override
	public boolean usesAnyObjectsQuery() {
		return true;
	}

	@Override
	public String getTitle() {
		return RsbObjectType.RSB_BLOCK.getName();
	}
	
	@Override
	public String getQueryCommand() {
		if (hierarchical) {
			return "get_bd_cells -hierarchical" ;
		} else {
			return "get_bd_cells ";
		}
	}
	
	@Override
	public String getObjectType() {
		return "bd_cell";
	}
}
