/*
 * Applies an automation rule through DesignCommands2 with the state held by its AutomationDialog.
 * It shows indeterminate progress that cannot be cancelled.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class AutomationTask implements Task 
{

	final AutomationDialog dialog;
	
	AutomationTask(AutomationDialog dialog){
		this.dialog = dialog;
	}
	
	public String getTaskTitle() {
		return dialog.getTitle();
	}
	public String getTaskInitialMessage() {
		return "Running automation...";
	}
	public boolean canCancelTask() {
		return false;
	}
	public void runTask() {
		DesignCommands2.applyAutomation(dialog.m_project, dialog.addressSpace, dialog.parentBlock, dialog.title, dialog.options);
	}

	public void endTask(int status) {
		// The callback runs only when the task ends with DONE status and one was supplied.
		if(status == TaskStatus.DONE && dialog.onDone != null)
			dialog.onDone.run();
		
	}

	public boolean isIndeterminate() {
		return true;
	}
	
	public boolean showProgressBarImmediately() {
		return false;
	}  
	
}
