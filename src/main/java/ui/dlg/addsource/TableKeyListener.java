package ui.dlg.addsource;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.jide.table.ExtendedTable;

/**
 * When tab is pressed or down is pressed on the last row, add
 * a row to the table
 */
class TableKeyListener extends KeyAdapter
{

	TableKeyListener(IoPortDefinitionsDialog panel, ExtendedTable table)
	{
		this.panel = panel;
		this.table = table;
	}

	/** Handles keyboard events - tab and row down. */
	@Override
	public void keyPressed(KeyEvent e)
	{
		int row = table.getSelectedRow(),
		    col = table.getSelectedColumn(),
		    keyCode = e.getKeyCode();
		// Tab turns cell selection back on and reselects the current cell.
		if (keyCode == KeyEvent.VK_TAB)
		{
			table.setColumnSelectionAllowed(true);
			table.setRowSelectionAllowed(true);
			table.changeSelection(row, col, false, false);
		}
		else if (keyCode == KeyEvent.VK_DOWN && row == table.getRowCount() - 1)
		{
			// Selecting row + 1 is valid only because onAdd appends one row. With no rows and no
			// selection, row is -1, which equals getRowCount() - 1, so the new first row, index 0,
			// is selected.
			panel.onAdd();
			table.setRowSelectionInterval(row + 1, row + 1);
		}
	}

	private final ExtendedTable table;

	private final IoPortDefinitionsDialog panel;
}
