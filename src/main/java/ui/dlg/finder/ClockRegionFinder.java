/*
 * Supplies title, name and row and column index criteria, and the get_clock_regions prefix, for
 * clock regions. Property names come from the class properties of "clock_region".
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class ClockRegionFinder extends Finder {

	private static final String columnNames[] = { "NAME", "ROW_INDEX",
			"COLUMN_INDEX" };

	public ClockRegionFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		this.hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Clock Regions";
	}

	@Override
	public String getQueryCommand() {
		return "get_clock_regions";
	}

	@Override
	public String getObjectType() {
		return "clock_region";
	}
}
