/*
 * Describes site pins to the Finder base class with a single NAME criterion and a fixed
 * get_site_pins prefix. Property names come from the class properties of "site_pin".
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class SitePinFinder extends Finder {

	private static final String columnNames[] = { "NAME" };

	public SitePinFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Site Pins";
	}

	@Override
	public String getQueryCommand() {
		return "get_site_pins";
	}

	@Override
	public String getObjectType() {
		return "site_pin";
	}
}
