/*
 * Background, non-cancellable task that creates a context. It activates the dialog's block design,
 * then runs vsi_create_context with the selected type and the name. runTask opens a source command
 * that endTask closes, so the two calls must stay paired.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class CreateContextTask extends BackgroundTask {
    final String name;
    final CreateContextDialog dialog;

    CreateContextTask(CreateContextDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    public String getTaskTitle() {
        return "Create Context";
    }

    public String getTaskInitialMessage() {
        return "Creating context...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        CommandsProcessor.sharedInstance().startSourceCommand();
        // Activation comes first so the command acts on this window's design. The command then
        // reads, for example, vsi_create_context {Hardware} {ctx1}.
        DesignCommands2.activateDesign(dialog.design.getProject(), dialog.design.getBlockDesign());
        String cmd = "vsi_create_context {" + dialog.typeCombo.getSelectedValue() + "} {" + name + "}";
        CommandsProcessor.sharedInstance().execTclCommand(cmd);
    }

    public void endTask(int taskStatus) {
        CommandsProcessor.sharedInstance().finishSourceCommand();
        super.endTask(taskStatus);
    }
}
