/*
 * Generates the chosen system as a non-cancellable background task by sending one Tcl command to
 * the shared CommandsProcessor. runTask opens a source command and endTask closes it, bracketing
 * the command.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;

class GenerateSystemTask extends BackgroundTask {
    final GenerateSystemDialog dialog;

    GenerateSystemTask(GenerateSystemDialog generateDialog) {
        super();
        dialog = generateDialog;
    }

    public String getTaskTitle() {
        return "Generate System";
    }

    public String getTaskInitialMessage() {
        return "Generating system...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        CommandsProcessor.sharedInstance().startSourceCommand();
        // The absolute path is wrapped in braces, so Tcl takes it as one word even when it
        // contains spaces.
        String s = "vsi_compile_generate_system {" +
            ((SourceFile)dialog.systemBox.getSelectedItem()).getFile().getAbsolutePath() + "}";
        CommandsProcessor.sharedInstance().execTclCommand(s);
    }

    public void endTask(int i) {
        CommandsProcessor.sharedInstance().finishSourceCommand();
        super.endTask(i);
    }
}
