package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the "Copy to clipboard" menu item; its action is empty.
 */
class CopyListener implements ActionListener
{
	final ResultsTable2 table;

	/***************************************************************************
	 * Listener for the "Copy to clipboard" menu item.
	 */
	CopyListener(ResultsTable2 resultsTable2)
	{
		// The table the menu was opened on.
		this.table = resultsTable2;
	}

	/***************************************************************************
	 * Does nothing.
	 * 
	 * @param e Action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
	}
}
