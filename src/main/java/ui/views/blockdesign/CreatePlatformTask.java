/*
 * Background, non-cancellable task that creates a platform design in the dialog's project through
 * DesignCommands2.createPlatformDesign. The chosen directory is passed through unchanged, except
 * the LOCAL_TO_PROJECT sentinel, which becomes an empty string. For example, "<Local to Project>"
 * gives "", while "/work/plat" is passed as is.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class CreatePlatformTask extends BackgroundTask {
    final String directory;
    final String name;
    final CreatePlatformDialog dialog;

    CreatePlatformTask(CreatePlatformDialog dialog, String directory, String name) {
        this.dialog = dialog;
        this.directory = directory;
        this.name = name;
    }

    public String getTaskTitle() {
        return "Create Platform";
    }

    public String getTaskInitialMessage() {
        return "Creating platform...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        // The directory is compared by string equality with the dialog's sentinel, so the
        // displayed text and this constant must stay identical.
        if (directory.equals(CreatePlatformDialog.LOCAL_TO_PROJECT)) {
            DesignCommands2.createPlatformDesign(dialog.projectView.getProject(), name, "");
        } else {
            DesignCommands2.createPlatformDesign(dialog.projectView.getProject(), name, directory);
        }
    }
}
