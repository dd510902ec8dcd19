/*
 * Task that writes the block design as a Tcl script to a chosen file, run through a TaskDialog
 * with indeterminate progress that cannot be cancelled.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.frmwork.Task;

class ExportBlockDesignTask implements Task
{
	final String filename;
	final ExportBlockDesignDialog dialog;
	
	ExportBlockDesignTask(ExportBlockDesignDialog dialog, String filename)
	{
		this.dialog = dialog;
		this.filename = filename;
	}
	
	public String getTaskTitle()
  {
	  return "Export Block Design";
  }

	public String getTaskInitialMessage()
  {
	  return "Exporting block design";
  }

	public boolean canCancelTask()
  {
	  return false;
  }

	public void runTask()
  {
		// The top-design flag is read from the dialog's checkbox when the task runs, not when the
		// task is created.
		DesignCommands2.writeBdTcl(
			dialog.designWindow.getProject(), 
			dialog.designWindow.getDesign().getDesignSource(), 
			dialog.topDesignCheckBox.isSelected(), filename);
  }

	public void endTask(int result)
  {
	  //nothing
  }

	public boolean isIndeterminate()
  {
	  return true;
  }

	public boolean showProgressBarImmediately()
  {
	  return false;
  }
}
