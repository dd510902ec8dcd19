/*
 * Task that runs a list of runnables under the framework's progress handling. runTask calls each
 * Runnable in list order. The task cannot be cancelled, shows an indeterminate bar and does
 * nothing when it ends.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import ui.frmwork.Task;

/**
 * Runs the runnables of a list one after the other under a progress dialog
 * (BlockDesignWindow.runWithProgress).
 */
class RunWithProgressTask implements Task {
    final BlockDesignWindow window;
    final boolean showDialog;
    final ArrayList runnableList;
    final Component parent;

    RunWithProgressTask(BlockDesignWindow window, boolean showDialog, ArrayList runnableList, Component parent) {
        this.window = window;
        this.showDialog = showDialog;
        this.runnableList = runnableList;
        this.parent = parent;
    }

    @Override
    public String getTaskTitle() {
        return "Block Design";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Running...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        for (Object item : runnableList) {
            // Entries that are not Runnable are skipped. If one of them throws, the ones after it
            // don't run.
            if (item instanceof Runnable) {
                ((Runnable) item).run();
            }
        }
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * The progress bar shows at once only when the caller asked for the dialog.
     */
    @Override
    public boolean showProgressBarImmediately() {
        return showDialog;
    }

    @Override
    public void endTask(int code) {
    }
}
