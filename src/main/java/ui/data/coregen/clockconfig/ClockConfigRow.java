/*
 * Tree table row for clock configuration that supplies cell values and marks which columns can be
 * edited.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class ClockConfigRow extends ClockTreeRow 
{
	public ClockConfigRow(MioFolderRow parent, HTreeTableModel model)
	{
		super(parent, model);
	}

	public ClockConfigRow(AbstractParamRow paramRow, HTreeTableModel model) {
		super(paramRow, model);
	}

	@Override
	public Object getRowValueAt(int column) {
		// Out-of-range columns give null. Folder rows and the COMP column return the row itself,
		// and other columns read from data.
		if ((column >= 0) && (column < TreeTableColumn.getColumns().size()))
		{
			TreeTableColumn c = (TreeTableColumn)TreeTableColumn.getColumns().get(column);
			if (isFolder())
			{
				return this;
			}
			
			if (c == TreeTableColumn.COMP) {
				return this;
			} else {				
				return data.getValue(column);
			}	
		}
				
		return null;
	}
	
	@Override
	public boolean isCellEditable(int column) {
		ConfigTreeTableModel2 model = (ConfigTreeTableModel2)m_model;		
		// The column must be a valid index. Only COMP, CLKSRC, DIVISOR0 and DIVISOR1 are editable.
		TreeTableColumn c = (TreeTableColumn)ConfigTreeTableModel2.getColumns().get(column);
		
		switch (c) {
		case COMP:
			return true;
		case CLKSRC:
			return true;
		case DIVISOR0:
			return true;
		case DIVISOR1:
			return true;
			
		default:
			return false;
		}		
	}
	
}
