/*
 * Each check-box action is passed to the export dialog, which re-syncs the path fields and the OK
 * button with the current selections.
 */
package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportChecksListener implements ActionListener
{
	final NetlistExportDialog dialog;

	ExportChecksListener(NetlistExportDialog pDialog)
	{
		dialog = pDialog;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		dialog.updateEnabledStates();
	}			

}
