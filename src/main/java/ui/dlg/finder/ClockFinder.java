/*
 * Describes clocks to the Finder base class with a single NAME column. hierarchicalCapable keeps
 * the false value set by the base constructor.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class ClockFinder extends Finder {

	private static final String columnNames[] = { "NAME" };

	public ClockFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Clocks";
	}

	@Override
	public String getQueryCommand() {
		return "get_clocks ";
	}
	
	@Override
	public String getObjectType() {
		return "clock";
	}

}
