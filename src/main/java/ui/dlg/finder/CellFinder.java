/*
 * Describes netlist cells to the Finder base class. Property specs come straight from the
 * floorplan, and the query prefix gains -hierarchical when that option is set.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class CellFinder extends Finder {

	private static final String columnNames[] = { "PRIMITIVE_TYPE", "NAME",
			"PARENT", "IS_BLACKBOX", "IS_PRIMITIVE", "STATUS" };

	public CellFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	/**
	 * Called from the base constructor through initialize, so it may rely only on project, which
	 * is assigned before that call; this replaces any Tcl lookup.
	 */
	@Override
	public void loadObjects() {
		objectsByName = project.getFloorplan().getCellAttrSpecs();
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Cells";
	}

	@Override
	public String getQueryCommand() {
		if (hierarchical) {
			return "get_cells -hierarchical";
		} else {
			return "get_cells ";
		}
	}

	@Override
	public String getObjectType() {
		return "cell";
	}
}
