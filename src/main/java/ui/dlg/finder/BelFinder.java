/*
 * Describes BELs to the Finder base class. With no override of usesAnyObjectsQuery, their property
 * names come from the class properties of "bel" rather than from existing objects.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BelFinder extends Finder {

	private static final String columnNames[] = { "NAME", "TYPE", "IS_USED",
			"PROHIBIT" };

	public BelFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "BELs";
	}

	@Override
	public String getQueryCommand() {
		return "get_bels";
	}

	@Override
	public String getObjectType() {
		return "bel";
	}
}
