/*
 * Background task that cannot be cancelled and builds the software contexts of an action's block
 * design. runTask opens a source command on the shared CommandsProcessor, activates the design in
 * its project, and issues Tcl clean and build commands. endTask closes the source command.
 */
package ui.views.commands;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class BuildSoftwareContextsTask extends BackgroundTask {
    final int cleanFlag;
    final BuildSoftwareContextsAction action;
    BuildSoftwareContextsTask(BuildSoftwareContextsAction action, int cleanFlag) {
        this.action = action;
        this.cleanFlag = cleanFlag;
    }
    @Override
    public String getTaskTitle() {
        return "Build Software Contexts";
    }
    @Override
    public String getTaskInitialMessage() {
        return "Building software contexts...";
    }
    @Override
    public boolean canCancelTask() {
        return false;
    }
    @Override
    public void runTask() {
        super.runTask();
        // The source command is opened before the design is activated, so activation runs inside
        // it.
        CommandsProcessor.sharedInstance().startSourceCommand();
        DesignCommands2.activateDesign(action.context.getProject(), action.context.getBlockDesign());
        // cleanFlag 0 comes from the "Clean and Build" button. It adds vsi::clean_projects before
        // vsi::build_projects.
        if (cleanFlag==0) {
            CommandsProcessor.sharedInstance().execTclCommand("vsi::clean_projects");
        }
        CommandsProcessor.sharedInstance().execTclCommand("vsi::build_projects");
    }
    @Override
    public void endTask(int taskStatus) {
        // Closes the source command opened in runTask, before the superclass ends the task.
        CommandsProcessor.sharedInstance().finishSourceCommand();
        super.endTask(taskStatus);
    }

}
