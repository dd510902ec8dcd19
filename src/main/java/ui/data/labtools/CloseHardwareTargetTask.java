/*
 * Background task that closes one hardware target, given by a native handle, and can then report
 * errors in a CloseHardwareTargetDialog. runTask marks the shared task status non-cancelable and
 * issues the native close. showMessages acts only when a view exists and the message listener
 * holds error messages, and it respects the PROMPT_CLOSE_TARGET_ERROR preference. Any visible
 * dialog held in LabTools.viewHolder is closed before a new one takes that slot.
 */
package ui.data.labtools;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.frmwork.Preferences;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CloseHardwareTargetTask extends BackgroundTask {
	private ViewContext2 parentView;
	private long targetHandle;
	
	public CloseHardwareTargetTask(ViewContext2 view, long handle) {
		super(view);
		parentView = view;
		targetHandle = handle;
	}
	
	@Override
	public String getTaskTitle() {
		return "Close Hardware Target";
	}

	@Override
	public String getTaskInitialMessage() {		
		return "Closing hardware target";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public void runTask() {
		super.runTask();
		
		// Matches canCancelTask returning false, so the shared status also refuses cancellation
		// while the close runs.
		CommandsProcessor.getTaskStatus().setCancelable(false); // the task is unbreakable
		
		HwCommands.closeHWTarget(targetHandle);
	}
	
	@Override
	public void showMessages(PlanAheadTab view, String taskName) {
		if (view != null && m_msgListener != null && 
			m_msgListener.hasErrorMessages())
		{		
			// The preference defaults to true; once it is turned off, errors from this task
			// produce no dialog at all.
			if (!Preferences.getInstance().getPreference("PROMPT_CLOSE_TARGET_ERROR", true))
			{
				return;
			}	
		    
			// The earlier dialog is hidden and then closed, and its closeDialog override clears
			// LabTools.viewHolder before the slot is reassigned below.
			if (LabTools.viewHolder != null && LabTools.viewHolder.isVisible()) {
				LabTools.viewHolder.setVisible(false);				
				// This is needed to remove usage count for this dialog
				LabTools.viewHolder.closeDialog();				
			}
			
	    	// The same preference key checked above is passed as the dialog's program argument.
	    	LabTools.viewHolder = new CloseHardwareTargetDialog(view.getTopLevelFrame(),
	    		view,
				"PROMPT_CLOSE_TARGET_ERROR",
				m_msgListener,
				taskName);					    	
			LabTools.viewHolder.showDialog();		
		}
	}
}
