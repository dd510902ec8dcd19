/*
 * Panel wrapping the supply table. The base constructor creates the table before owner is
 * assigned, so the table starts without a model; the constructor then sets the owner's model and
 * resizes the columns. The rows are not backed by selectable objects: getObject returns null and
 * removeObjects does nothing.
 */
package ui.views.powertree;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

class SupplyTablePanel extends SelectablePanel
{
	final SupplyView owner;
	
	protected SupplyTablePanel(SupplyView owner, ViewContext2 parent, boolean isNavigable, HResource bundle)
	{
		super(parent, isNavigable, bundle);
		
		this.owner = owner;
		// The base constructor built the table before owner was bound: it gets the owner's model now
		table.setModel(owner.resultTable);
		table.sizeAllColumns();
	}

	@Override
	protected ExtendedTable createTableView()
	{
		// owner is still null while the base constructor runs, so the table starts with a null
		// model; the constructor sets the real one later.
		table = new SupplyTable(this, owner == null ? null : owner.resultTable, ResourceKeys.PowerResultSupplyPanel_POWER_RESULT_SUPPLY_TABLE);
		
		table.setShowNegativeValuesInRed(true);
		table.setSortable(true);
		table.sizeAllColumns();
		return table;
	}

	@Override
	protected void removeObjects(Iterator iter)
	{
	}

	@Override
	public Selectable getObject(int aRow)
	{
		return null;
	}

	@Override
	protected SortableTable createTable()
	{
		// Both factory methods produce the same table, so the base class gets a SupplyTable
		// whichever one it calls.
		return createTableView();
	}

}
