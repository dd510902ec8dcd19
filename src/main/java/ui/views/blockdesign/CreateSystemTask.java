/*
 * Background, non-cancellable task that creates a block design in the dialog's project through
 * DesignCommands2.createBdDesign. The selected directory is passed on unchanged, except the
 * LOCAL_TO_PROJECT sentinel, which becomes an empty string.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class CreateSystemTask extends BackgroundTask {
    final String directory;
    final String name;
    final CreateSystemDialog dialog;

    CreateSystemTask(CreateSystemDialog dialog, String directory, String name) {
        this.dialog = dialog;
        this.directory = directory;
        this.name = name;
    }

    public String getTaskTitle() {
        return "Create System";
    }

    public String getTaskInitialMessage() {
        return "Creating system...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        // The match is by string equality with the dialog's sentinel; any other selection is
        // treated as a directory path.
        if (directory.equals(CreateSystemDialog.LOCAL_TO_PROJECT)) {
            DesignCommands2.createBdDesign(dialog.projectView.getProject(), name, "");
        } else {
            DesignCommands2.createBdDesign(dialog.projectView.getProject(), name, directory);
        }
    }
}
