/*
 * Long task that opens the hardware target chosen in the wizard and then finishes or leaves the
 * wizard. runTask passes the model's URL, handle, arguments and targets to the open call. endTask
 * closes the wizard, updates the hardware manager and view, and selects the first device when a
 * server is available.
 */
package ui.dlg.ibert;

import ui.data.common.TaskStatus;
import ui.data.design.DesignTask;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.utils.HSystem;
import ui.views.PlanAheadTab2;

class OpenTargetTask extends DesignTask 
{
	OpenTargetTask(OpenTargetDialog dialog)
	{
		this.dialog = dialog;
	}

	public String getTaskTitle() 
	{
		return "Open Hardware Target";
	}	
		
	public String getTaskInitialMessage()
	{
		return "Opening target...";
	}

	public boolean canCancelTask()
	{
		return false;
	}

	public String getUserPreference()
	{
		return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
	}
	
	public void runTask() 
	{		
		addMsgListener(true);
		
		// The server name is passed only when a VCSE server is used; otherwise an empty string is
		// passed.
		if (dialog.model.isValid())
				PlanAheadTab2.openHardwareTarget(HSystem.isUseVcseServer() ? dialog.model.getServerName() : "",
			        dialog.model.getUrl(), dialog.model.selectedHandle, dialog.model.selectedArgs, 
			        dialog.model.targets, dialog.parentWindow);
	}
	
    public void endTask(int exitStatus)
    {
    	boolean foundServer = true;
    	// A failed run still counts as found if a current server with a positive native pointer
    	// exists; the messages are shown first.
    	if (exitStatus == TaskStatus.FAILED)
    	{
    		showMessages(dialog.parentWindow.getPlanAheadTab());
    		LinkKey link = LabTools.getCurrentServer();    	
    		foundServer = (link != null && link.getCPtr() > 0);
    	}
    	if (foundServer)
    	{
    		dialog.finishClose();
    		dialog.parentWindow.getHardwareManager().setWizardOpen(false);
    		dialog.parentWindow.getHardwareView().refreshView();
    		dialog.parentWindow.getHardwareManager().setTargetOpened(true);
    		
    		// Make initial selection
    		LabDevice picked = LabTools.getFirstDevice();
    		if (picked != null)
    			dialog.parentWindow.getSelection().select(picked, this);
    	}
    	// The message listener is removed in every case.
    	removeMsgListener();
    }
    
    public boolean isIndeterminate()
    {
    	return false;
    }
    
	public boolean showProgressBarImmediately() {
		return true;
	}
    
	final OpenTargetDialog dialog;
}
