package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.SpreadsheetExportDialog;

/**
 * Opens a spreadsheet export dialog for the view's table, parented to the frame of the view's base
 * tab.
 */
class ShowDetailsAction implements ActionListener
{
	final DashboardTablePanel view;
	
	ShowDetailsAction( DashboardTablePanel v )
	{
		view = v;
	}
	
	@Override
	public void actionPerformed( ActionEvent e )
	{
		SpreadsheetExportDialog ssExport = new SpreadsheetExportDialog(view.getBaseTab().getTopLevelFrame(), view.table);
		ssExport.showDialog();
	}
}
