/*
 * Keeps the export paths chosen in the dialog. When run after the save prompt, it starts an
 * ImplementDebugCoreTask for those paths in a TaskDialog owned by the export dialog.
 */
package ui.dlg.netlist;

import ui.dlg.common.TaskDialog;
import ui.views.messages.BackgroundTask;

class ImplementCoresRunnable implements Runnable
{
	final String edifPath;
	final String verilogPath;
	final NetlistExportDialog dialog;

	ImplementCoresRunnable(NetlistExportDialog pDialog, String pEdifPath, String pVerilogPath ) 
	{
		dialog = pDialog;
		edifPath = pEdifPath;
		verilogPath = pVerilogPath;
	}
	
	@Override
	public void run() 
	{
		BackgroundTask bt = new ImplementDebugCoreTask(dialog, dialog, edifPath, verilogPath);
		new TaskDialog(dialog, bt).startLongTask();		
	}
		
}
