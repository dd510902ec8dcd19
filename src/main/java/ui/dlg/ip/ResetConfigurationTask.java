/*
 * Resets the block dialog's core configuration, as a task that cannot be cancelled and shows its
 * progress bar at once. runTask reinitializes the core instance with the current model's
 * initialization errors. endTask rebuilds the dialog content, refreshes it, and updates the
 * status, the dirty flag and the defaults button. Unlike ApplyConfigurationTask, it keeps the
 * existing HACGC model and shows no errors dialog.
 */
package ui.dlg.ip;

import ui.data.common.TaskStatus;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

/**
 *Background task for resetting configuration 
 */

class ResetConfigurationTask extends BackgroundTask {
	

    final BlockDialog dialog;
    final boolean refreshAfter;
    final String statusText;
    final boolean markDirty;
    
	ResetConfigurationTask(final BlockDialog _dialog, final boolean _refreshAfter, final String _statusText, final boolean _markDirty){
		dialog = _dialog;
	    refreshAfter = _refreshAfter;
	    statusText = _statusText;
	    markDirty = _markDirty;

	}

	@Override
	public String getTaskTitle() {
		return "Reset Configuration";
	}
	
	@Override
	public String getTaskInitialMessage() {
	    
		return "Resetting the Configuration of IP...";
		
	}
	
	@Override
	public boolean isIndeterminate() {
		return false;
	}
	@Override
	public void runTask() {
		 dialog.coreInstance.reinitialize(dialog.hacgcModel.getInitializationErrors(), new TaskStatus("Resetting the Configuration of IP..."));
	}
	@Override
	public void endTask(final int status) {
	    
        // Content is rebuilt before it moves to the secondary container in start-IP GUI mode and
        // before the refresh.
        dialog.buildContent(dialog.mainWindowContext);
        
        if (HSystem.isStartIPGuiMode()){
        	dialog.moveToSecondaryContainer();
        }
        
        // Refresh only if required.
        dialog.refreshView(refreshAfter);    
        
        // When licenseLabel is null, the status text and the robot wait release are both skipped.
        if (dialog.licenseLabel != null) {
            dialog.licenseLabel.setText(statusText);
            
            if (refreshAfter) {
                if (HSystem.isRobotRunningMode()) {
                    HSystem.setRobotShouldWait(false);
                }      
            }
        }
                
        // This only sets the customized flag; a false markDirty leaves any earlier value as it
        // was.
        if (markDirty) {
        	dialog.customizationDone = true;
        }
        
        if (dialog.defaultsButton != null) {
            dialog.defaultsButton.setEnabled(true);
        }
        
        // Layout is revalidated after the content is swapped.
        dialog.validate();
        dialog.repaint();

	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
	
}
