/*
 * Writes the design's netlist to each non-empty path, EDIF through exportNetlist and Verilog
 * through exportNetlistAsVerilog, using absolute paths and the design from the dialog's view. The
 * task cannot be cancelled. When it ends with any status other than FAILED, it closes the export
 * dialog; on failure, the dialog stays open for another attempt.
 */
package ui.dlg.netlist;

import java.io.File;

import ui.data.common.TaskStatus;
import ui.cmd.WriteCommands;
import ui.utils.file.HFileUtils;
import ui.views.messages.BackgroundTask;

class NetlistExportTask extends BackgroundTask
{
	private String edifPath;
	private String verilogPath;

	final NetlistExportDialog dialog;

	/**
	 * Constructs and initializes a new <code>NetlistExportTask</code>.
	 */
	public NetlistExportTask(NetlistExportDialog pDialog, String pEdifPath, String pVerilogPath) 
	{
		dialog = pDialog;
		edifPath = pEdifPath;
		verilogPath = pVerilogPath;
	}

	@Override
	public String getTaskTitle() 
	{
		return "Export Netlist";
	}

	@Override
	public String getTaskInitialMessage() 
	{
		return "Exporting netlist...";
	}

	@Override
	public boolean canCancelTask() 
	{
		return false;
	}	
	
	@Override
	public void runTask()
	{
		// EDIF is written first, then Verilog. An empty string means that format was not selected
		// in the dialog.
		if(!edifPath.isEmpty()) {
			File file = new File(edifPath);
			WriteCommands.exportNetlist(dialog.view.getDesign(),
				                        HFileUtils.getAbsolutePath(file), false );	
		}
		if(!verilogPath.isEmpty()) {
			File file = new File( verilogPath);
			WriteCommands.exportNetlistAsVerilog(dialog.view.getDesign(),
                    							 HFileUtils.getAbsolutePath(file),
                    							 false);
		}
	}
	
	@Override
	public void endTask(int status)
	{
		if (status != TaskStatus.FAILED)
			dialog.closeDialog();
	}

}
