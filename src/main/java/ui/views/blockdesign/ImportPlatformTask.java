/*
 * Imports the chosen platform as a non-cancellable background task by sending one Tcl command to
 * the shared CommandsProcessor.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;

class ImportPlatformTask extends BackgroundTask {
    final ImportPlatformDialog dialog;

    ImportPlatformTask(ImportPlatformDialog importDialog) {
        super();
        dialog = importDialog;
    }

    public String getTaskTitle() {
        return "Import Platform";
    }

    public String getTaskInitialMessage() {
        return "Importing platform...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        // Braces keep the absolute path as a single Tcl word; the selected item is cast to
        // SourceFile, so the list must hold only those.
        String s = "vsi_import_platform {" +
            ((SourceFile)dialog.platformBox.getSelectedItem()).getFile().getAbsolutePath() + "}";
        CommandsProcessor.sharedInstance().execTclCommand(s);
    }
}
