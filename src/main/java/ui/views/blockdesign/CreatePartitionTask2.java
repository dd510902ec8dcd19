/*
 * Creates a new reconfigurable module as a background task that cannot be cancelled, reading the
 * project, block design and partition definition from the CreateReconfigModuleDialog when the task
 * runs. runTask opens a source command on the shared CommandsProcessor and endTask closes it, so
 * the two calls bracket the work.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class CreatePartitionTask2 extends BackgroundTask {
    final String moduleName;
    final CreateReconfigModuleDialog parent;

    CreatePartitionTask2(CreateReconfigModuleDialog moduleDialog, ViewContext2 viewContext, String name) {
        super(viewContext);
        parent = moduleDialog;
        moduleName = name;
    }

    public String getTaskTitle() {
        return "Create Reconfigurable Module";
    }

    public String getTaskInitialMessage() {
        return "Creating partition ...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        CommandsProcessor.sharedInstance().startSourceCommand();
        DesignCommands2.createNewRm(
                parent.m_project, parent.projectWindow.getBlockDesign(),
                parent.partitionDefinition, moduleName);
    }

    public void endTask(int status) {
        CommandsProcessor.sharedInstance().finishSourceCommand();
        super.endTask(status);
    }
}
