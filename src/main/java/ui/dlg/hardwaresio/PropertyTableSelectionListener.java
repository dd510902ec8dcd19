/*
 * Refreshes the panel's buttons, reached through the table's dialog, on every row selection change
 * of the sweep table, including adjusting events.
 */
package ui.dlg.hardwaresio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PropertyTableSelectionListener implements ListSelectionListener
{
	final PropertyTable2 table;
	final SweepPropertyTablePanel unusedDialog;
	
	PropertyTableSelectionListener(PropertyTable2 table, SweepPropertyTablePanel dialog)
	{
		this.table = table;
		this.unusedDialog = dialog;
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		table.dialog.updateButtons();
	}
}
