/*
 * Task run in a TaskDialog by LaunchSdkDialog2 that launches the hardware tool through
 * DesignCommands.launchHardware with the location and workspace strings the dialog resolved. It
 * cannot be cancelled, shows an indeterminate progress bar, and does nothing when it ends.
 */
package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;

class LaunchHardwareTask implements Task {
    final String location;
    final String workspace;
    final LaunchSdkDialog2 dialog;
    
    LaunchHardwareTask(LaunchSdkDialog2 dialog, String location, String workspace) {
        this.dialog = dialog;
        this.location = location;
        this.workspace = workspace;
    }
    
    @Override
    public String getTaskTitle() {
        return LaunchSdkDialog2.sdkTitle;
    }

    @Override
    public String getTaskInitialMessage() {
        return "Launching hardware debug tool..."; 
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The project is read from the dialog's tab when the task runs, not when it is built.
        DesignCommands.launchHardware(dialog.tab.getProject(), location, workspace);
    }

    @Override
    public void endTask(int status) {}

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    } 
}
