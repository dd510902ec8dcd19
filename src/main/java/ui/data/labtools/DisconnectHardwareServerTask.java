/*
 * Background task that disconnects one hardware server, given by a native handle, and shows a
 * DisconnectHardwareServerDialog when errors were collected. Like the close-target task, it
 * refuses cancellation. Unlike that task, it checks no preference before prompting, passes
 * getUserPreference() as the dialog's program argument, and raises the dialog window after showing
 * it. A visible dialog in LabTools.viewHolder is closed before the new one takes the slot.
 */
package ui.data.labtools;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class DisconnectHardwareServerTask extends BackgroundTask {
	private ViewContext2 parentView;
	private long serverHandle;
	
	public DisconnectHardwareServerTask(ViewContext2 view, long handle) {
		super(view);
		parentView = view;
		serverHandle = handle;
	}
	
	@Override
	public String getTaskTitle() {
		return "Disconnect Hardware Server";
	}

	@Override
	public String getTaskInitialMessage() {		
		return "Disconnecting hardware server";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public void runTask() {
		super.runTask();
		
		// Also marks the shared task status non-cancelable, consistent with canCancelTask
		// returning false.
		CommandsProcessor.getTaskStatus().setCancelable(false); // the task is unbreakable
		
		HwCommands.disconnectHWServer(serverHandle);
	}
	
	@Override
	public void showMessages(PlanAheadTab view, String taskName) {
		if (view != null && m_msgListener != null && 
			m_msgListener.hasErrorMessages())
		{				    
			// Closing the old dialog clears LabTools.viewHolder through its closeDialog override,
			// so after the assignment below only the new dialog is registered.
			if (LabTools.viewHolder != null && LabTools.viewHolder.isVisible()) {
				LabTools.viewHolder.setVisible(false);				
				// This is needed to remove usage count for this dialog
				LabTools.viewHolder.closeDialog();				
			}
			
	    	LabTools.viewHolder = new DisconnectHardwareServerDialog(view.getTopLevelFrame(),
	    		view,
				getUserPreference(),
				m_msgListener,
				taskName);					    	
			LabTools.viewHolder.showDialog();		
			// Brings the window forward after showDialog so it is not left behind other windows.
			SwingUtils.bringWindowToFront(LabTools.viewHolder);			
		}
	}
}
