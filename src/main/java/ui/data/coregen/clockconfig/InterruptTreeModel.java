/*
 * Tree-table model whose column count and names come from the order of the InterruptColumn enum;
 * every column reports String as its class.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Defines the contract providing rows and cell data for the interrupt pins table
 */
class InterruptTreeModel extends HTreeTableModel
{
	public InterruptTreeModel(List roots)
	{
		super(roots);
	}

	public static List getColumns()
	{
		return InterruptColumn.getColumns();
	}

	@Override
	public int getColumnCount()
	{
		return InterruptColumn.getColumns().size();
	}
	
	@Override
	public String getColumnName(int col)
	{
		// An out-of-range column gets an empty header name instead of an exception.
		return col >= 0 && col < getColumns().size() ? ((InterruptColumn) InterruptColumn.getColumns().get(col)).getName() : "";
	}
	
	@Override
	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}
}
