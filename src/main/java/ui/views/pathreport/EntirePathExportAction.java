/*
 * Opens a spreadsheet export dialog, parented to the owner table's top-level frame, for the
 * separate table built by owner.createExportTable() rather than for the owner table itself.
 */
package ui.views.pathreport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.SpreadsheetExportDialog;

class EntirePathExportAction implements ActionListener

	{

	final PathReportTable2 owner;
	EntirePathExportAction(PathReportTable2 owner)
	{
    this.owner=owner;

		}

	@Override
	public void actionPerformed(ActionEvent e)
	{

	    new SpreadsheetExportDialog(owner.host.getBaseTab()
	                                              .getTopLevelFrame(), 
	        owner.createExportTable()).showDialog();
		}
		}
