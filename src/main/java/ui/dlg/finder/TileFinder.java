/*
 * Describes device tiles to the Finder base class through a title, name and tile-type columns, and
 * a fixed get_tiles prefix. Like SiteFinder, it reports usesDeviceQuery as true.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class TileFinder extends Finder {

	private static final String columnNames[] = { "NAME", "TILE_TYPE" };

	public TileFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public String getTitle() {
		return "Tiles";
	}

	@Override
	public String getQueryCommand() {
		return "get_tiles";
	}

	@Override
	public boolean usesDeviceQuery() {
		return true;
	}

	@Override
	public String getObjectType() {
		return "tile";
	}
}
