/*
 * Wraps one Tcl command string as a Task: runTask passes the text unchanged to the shared
 * CommandsProcessor, and the task cannot be cancelled and shows an indeterminate progress bar at
 * once.
 */
package ui.views.crossprobe;

import ui.CommandsProcessor;
import ui.frmwork.Task;

//this Task runs a Tcl command
//this task is sent to taskdialog for execution

    class TclCommandTask implements Task {
    final String commandText;

    TclCommandTask(String _commandText) {
	this.commandText = _commandText;
    }
    @Override
    public String getTaskTitle() { return "Execute Tcl Command"; }
    /**
     * The command text is quoted verbatim in the initial message, with no shortening or escaping.
     */
    @Override
    public String getTaskInitialMessage() { return "Executing '" + commandText + "'"; }
    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public void runTask() {
	CommandsProcessor.sharedInstance().execTclCommand(commandText);
    }

    @Override
    public void endTask(int status) {
    }
    @Override
    public boolean isIndeterminate() { return true; }
    @Override
    public boolean showProgressBarImmediately() { return true; }
}
