/*
 * Imports one block design file into the project's default source set. Unlike the other tasks
 * here, it implements Task directly. Its progress is indeterminate and not shown right away,
 * endTask does nothing, and the task cannot be cancelled.
 */
package ui.views.blockdesign;

import java.io.File;
import java.util.Collections;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;

class ImportBlockDesignTask implements Task {
    final File file;
    final ImportBlockDesignDialog dialog;

    ImportBlockDesignTask(ImportBlockDesignDialog importDialog, File importFile) {
        dialog = importDialog;
        file = importFile;
    }

    public String getTaskTitle() {
        return "Import Block Design";
    }

    public String getTaskInitialMessage() {
        return "Importing Block Design";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        DesignCommands.importSource(dialog.m_project, dialog.m_project.getDesignMgr().getDefaultSrcSet(), Collections.singletonList(file), false);
    }

    public void endTask(int i) {
    }

    public boolean isIndeterminate() {
        return true;
    }

    public boolean showProgressBarImmediately() {
        return false;
    }
}
