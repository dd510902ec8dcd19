package ui.dlg.ip;

import ui.cmd.ProjectCommands;
import ui.data.device.DeviceInfo2;
import ui.views.messages.BackgroundTask;

/**
 * Background task that sets the project part; it reaches the project through
 * action.dialog.projectView when it runs, not when it is created.
 */
class SwitchPartTask extends BackgroundTask {
    final DeviceInfo2 part;
    final SwitchPartAction action;
    SwitchPartTask(SwitchPartAction inAction, DeviceInfo2 inPart) {
        action = inAction;
        part = inPart;
    }

    public String getTaskTitle() {
        return "Switch Part";
    }

    public String getTaskInitialMessage() {
        return "Setting new project part";
    }

    public void runTask() {
        // The superclass's runTask is called before the part change starts.
        super.runTask();
        ProjectCommands.setPart(action.dialog.projectView.getProject(), part);
    }
}
