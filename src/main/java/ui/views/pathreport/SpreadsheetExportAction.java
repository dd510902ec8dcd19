/*
 * Opens a spreadsheet export dialog, parented to the owner table's top-level frame, that is given
 * the owner table itself as the data to export.
 */
package ui.views.pathreport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.SpreadsheetExportDialog;

class SpreadsheetExportAction implements ActionListener
		{

	final PathReportTable2 owner;
	SpreadsheetExportAction(PathReportTable2 owner)
	{
	    this.owner=owner;
	
		}

	@Override
	public void actionPerformed(ActionEvent e)
	{

	    new SpreadsheetExportDialog(owner.host.getBaseTab()
	        .getTopLevelFrame(), owner).showDialog();

		}
		}
