/*
 * Describes device sites to the Finder base class. usesDeviceQuery returning true marks the query
 * as a device query rather than a design query, and the property names come from the "site" class.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class SiteFinder extends Finder {

	private static final String columnNames[] = { "NAME", "SITE_TYPE",
			"IS_USED" };

	public SiteFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		// Not used in getQueryCommand, which returns get_sites regardless.
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Sites";
	}

	@Override
	public String getQueryCommand() {
		return "get_sites";
	}

	@Override
	public boolean usesDeviceQuery() {
		return true;
	}

	@Override
	public String getObjectType() {
		return "site";
	}
}
