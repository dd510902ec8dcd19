/*
 * Routes table view whose only addition is a fixed key that identifies this table's column
 * preferences apart from other tables.
 */
package ui.views.mathengine;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class RoutesTable extends ExtendedTable
{
	final MathEngineRoutesPanel myPane;
	
	RoutesTable (MathEngineRoutesPanel panel, HResource resource)
	{
		super (resource);
		this.myPane = panel;
	}
	
	public String getTableColumnPreferenceKey()
	{
		return "ME_ROUTES_TABLE_COLS";
	}

}
