/*
 * Tree-table row for the interrupt table, wrapping either a folder entry or a parameter row.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class InterruptRow extends ClockTreeRow
{
	public InterruptRow(MioFolderRow mr, HTreeTableModel model)
	{
		super(mr, model);
	}
	
	public InterruptRow(AbstractParamRow pr, HTreeTableModel model)
	{
		super(pr, model);
	}
	
	@Override
	public Object getRowValueAt(int col)
	{
		// An out-of-range column returns null before the enum list lookup, which would otherwise
		// throw.
		if (col < 0 || col >= InterruptColumn.getColumns().size())
		{
			return null;
		}
		
		InterruptColumn curCol=(InterruptColumn) InterruptColumn.getColumns().get(col);
		// Folder rows and the port column return the row itself; every other column goes to
		// data.getValue with the same index.
		if (isFolder())
		{
			return this;
		}
		else if (curCol==InterruptColumn.PORT)
		{
			return this;
		}
		return data.getValue(col);
	}

	@Override
	public boolean isCellEditable(int col)
	{
		InterruptTreeModel m=(InterruptTreeModel)m_model;
		InterruptColumn curCol=(InterruptColumn)m.getColumns().get(col);
		// Only the port column is editable; col must be a valid index into the column list.
		switch (curCol)
		{
		case PORT:
			return true;
		default:
			return false;
		}
	}
}
