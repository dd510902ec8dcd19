/*
 * Supplies title, name and direction columns and the get_bel_pins prefix for BEL pins. Property
 * names are loaded from the class properties of "bel_pin".
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BelPinFinder extends Finder {

	private static final String columnNames[] = { "NAME", "DIRECTION" };

	public BelPinFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "BEL Pins";
	}

	@Override
	public String getQueryCommand() {
		return "get_bel_pins";
	}

	@Override
	public String getObjectType() {
		return "bel_pin";
	}
}
