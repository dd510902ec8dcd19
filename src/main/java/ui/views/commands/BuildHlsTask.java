/*
 * Runs the HLS build of the command's block design as a background task that cannot be cancelled.
 * runTask activates the design in its project, opens a source command on the shared
 * CommandsProcessor, and issues Tcl build commands. endTask closes that source command before the
 * superclass ends the task.
 */
package ui.views.commands;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class BuildHlsTask extends BackgroundTask {
    final int cleanFlag;
    final BuildVsiHlsCommand command;

    BuildHlsTask(BuildVsiHlsCommand command, int cleanFlag) {
        this.command = command;
        this.cleanFlag = cleanFlag;
    }
    @Override
    public String getTaskTitle() {
        return "Build HLS";
    }
    @Override
    public String getTaskInitialMessage() {
        return "Building HLS projects...";
    }
    @Override
    public boolean canCancelTask() {
        return false;
    }
    @Override
    public void runTask() {
        super.runTask();
        DesignCommands2.activateDesign(command.tab.getProject(), command.designWindow.getBlockDesign());
        
        CommandsProcessor.sharedInstance().startSourceCommand();
        // A cleanFlag of 0 runs vsi::clean_hls_projects before the build. Any other value only
        // builds.
        if (cleanFlag==0) {
            CommandsProcessor.sharedInstance().execTclCommand("vsi::clean_hls_projects");
        }
        CommandsProcessor.sharedInstance().execTclCommand("vsi::build_hls_projects");
    }
    @Override
    public void endTask(int taskStatus) {
        // Pairs with startSourceCommand in runTask, and runs before the superclass finishes the
        // task.
        CommandsProcessor.sharedInstance().finishSourceCommand();
        super.endTask(taskStatus);
    }

}
