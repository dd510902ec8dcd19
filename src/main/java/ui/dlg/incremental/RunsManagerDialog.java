/*
 * A static helper. It first runs the active tab's Design Runs command, and only then writes the
 * runs into the project's selection, so the command always runs before the selection changes.
 */
package ui.dlg.incremental;

import java.util.ArrayList;

import ui.MainWindow;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.project.Project;
import ui.views.ViewContext2;

/**
 * Shows runs where the user manages them: the Design Runs window of the main window's active
 * project tab, with the given runs selected.
 */
public class RunsManagerDialog {

    /**
     * The private constructor means only the static method is used.
     */
    private RunsManagerDialog() {
    }

    /**
     * Opens the Design Runs window and selects the runs in it. With addToSelection the runs join
     * what is selected already; otherwise they become the whole selection. source is passed to the
     * selection listeners.
     */
    public static void showRuns(MainWindow mainWindow, Project project, ArrayList runs, boolean addToSelection, Object source) {
        ViewContext2 tab = mainWindow.getActiveProjectTab();
        // Without an active tab or a registered command, the window is not opened, but the
        // selection below is still applied.
        if (tab != null) {
            CommandHandler handler = tab.findCommand(ActionCommand.DESIGN_RUNS_WINDOW);
            if (handler != null) {
                handler.runCommand();
            }
        }
        // A null or empty list leaves the selection untouched, even in replace mode, so this call
        // never clears what is already selected.
        if (runs == null || runs.isEmpty()) {
            return;
        }
        if (addToSelection) {
            project.getSelection().addToSelection(runs.iterator(), source);
        } else {
            project.getSelection().setSelection(runs.iterator(), source);
        }
    }
}
