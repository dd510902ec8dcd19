/*
 * Applies either a named preset or a user configuration to the block dialog's core, as a task that
 * cannot be cancelled and shows its progress bar at once. runTask reinitializes the core instance
 * and replaces the dialog's HACGC model with one built from the core's new customizer. endTask
 * then rebuilds the dialog content from that model, refreshes it and re-enables the defaults
 * button. Any message returned while setting the preset is shown afterwards in an ErrorsDialog.
 */
package ui.dlg.ip;

import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCJModel;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.editor.UserPresetLoader;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

/**
 * Background task for applying a preset or user configuration to an IP.
 */
class ApplyConfigurationTask extends BackgroundTask {
	
	/**
	 * Stays empty unless setCurrentPreset returns text. endTask treats empty as success and skips
	 * the errors dialog.
	 */
	private String resultMessage = "";
	final Boolean usePreset;
	final String presetName;
	final UserPresetLoader userPresetLoader;
	/**
	 * When true, endTask refreshes the view. In robot mode, and only with a license label present,
	 * it also lets the robot stop waiting.
	 */
	final boolean refreshAfter;
	final String statusText;
	/**
	 * When true, endTask marks the dialog as customized.
	 */
	final boolean markDirty;
	final BlockDialog dialog;
	
	ApplyConfigurationTask(final BlockDialog _dialog, final Boolean _usePreset, final String _presetName, final UserPresetLoader _userPresetLoader, final boolean _refreshAfter, final String _statusText, final boolean _markDirty) {
		dialog = _dialog;
		usePreset = _usePreset;
		presetName = _presetName;
		userPresetLoader = _userPresetLoader;
		refreshAfter = _refreshAfter;
		statusText = _statusText;
		markDirty = _markDirty;
	}

	@Override
	public String getTaskTitle() {
		return "Apply Configuration";
	}
	
	@Override
	public String getTaskInitialMessage() {
	    // usePreset is unboxed here and in runTask, so it must not be null.
	    if (usePreset) {
		    return "Applying Preset Configuration on IP...";
	    } else {
	        return "Applying User Configuration on IP...";
	    }
	}
	
	@Override
	public boolean isIndeterminate() {
		return false;
	}
	@Override
	public void runTask() {
        if (usePreset) {
            // The preset parameter's current value is read before reinitialize and written back
            // afterwards, so the run does not lose it before setCurrentPreset.
            final String paramName = dialog.hacgcModel.getCustomizer().getIPComponentName();
            String paramValue = dialog.hacgcModel.getCustomizer().getParamValue(paramName);
            // Reinitialization gets the current model's initialization errors before the model
            // itself is replaced at the end of runTask.
            dialog.coreInstance.reinitialize(dialog.hacgcModel.getInitializationErrors(), new TaskStatus("Applying Preset Configuration on IP..."));
            dialog.hacgcModel.getCustomizer().getComponent().getUserParam(paramName).setCurrentValue(paramValue);
            resultMessage = dialog.hacgcModel.getCustomizer().setCurrentPreset(presetName);
        } else {
            dialog.coreInstance.reinitialize(dialog.hacgcModel.getInitializationErrors(), new TaskStatus("Applying User Configuration on IP..."));
            // In this branch the preset name is not an error, so it is not kept as the result
            // message and no errors dialog opens in endTask.
            userPresetLoader.getPresetName(dialog.coreInstance);
        }
        // The new model wraps native pointers taken from the reinitialized core, and endTask's
        // buildContent reads this model.
        dialog.hacgcModel = new HACGCJModel(Customizer2.getCPtr(dialog.coreInstance.getCustomizer()), CoreGenModule.getCPtr(dialog.coreInstance));
	}
	@Override
	public void endTask(final int status) {
	    
        // Content is rebuilt first, then moved to the secondary container in start-IP GUI mode,
        // before the refresh and the status updates.
        dialog.buildContent(dialog.mainWindowContext);
        
        if (HSystem.isStartIPGuiMode()){
        	dialog.moveToSecondaryContainer();
        }
        
        // Refresh only if required.
        dialog.refreshView(refreshAfter);    
        
        if (dialog.licenseLabel != null) {
            dialog.licenseLabel.setText(statusText);
            
            if (refreshAfter) {
                if (HSystem.isRobotRunningMode()) {
                    HSystem.setRobotShouldWait(false);
                }      
            }
        }
                
        if (markDirty) {
        	dialog.customizationDone = true;
        }
        
        if (dialog.defaultsButton != null) {
            dialog.defaultsButton.setEnabled(true);
        }
        
        dialog.validate();
        dialog.repaint();
        
        // A non-empty result is wrapped as a one-element StringVector and shown with a context
        // phrase naming the preset.
        if (resultMessage.isEmpty()) {
        	return;
        }
        
        StringVector v = new StringVector();
        v.pushBack(resultMessage);
	    ErrorsDialog errDlg = new ErrorsDialog(dialog, v, "applying a Preset " + presetName + " to ");
	    errDlg.setCheckBackgroundProgressBar(false);
	    errDlg.showDialog();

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
