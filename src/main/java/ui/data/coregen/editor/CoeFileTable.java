/*
 * JTable used when the GUI parameter lists COE keys; it keeps column 0 read-only and other columns
 * editable.
 */
package ui.data.coregen.editor;

import javax.swing.JTable;

class CoeFileTable extends JTable
{
	final CoeFileDialog parentDialog;
	
	CoeFileTable(CoeFileDialog parentDialog)
	{
		super();
		this.parentDialog=parentDialog;
	}
	
	@Override
	public boolean isCellEditable(int row, int col)
	{
		if (col == 0)
			return false;
		else
			return true;
	}	
}
