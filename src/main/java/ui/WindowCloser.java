/*
 * Closes the application one project at a time. exitAll picks one main window per distinct
 * project, saves their web-talk GUI data, then asks the first window to confirm closing. This
 * object is the continuation, so each confirmation calls run, which prompts for the next window
 * until the list is empty and onExit runs.
 */
package ui;

import java.util.ArrayList;
import java.util.Iterator;

import ui.utils.HSystem;
import ui.views.save.UnsavedChangesGuard;

class WindowCloser implements Runnable {

    private ArrayList windows;
    private Runnable onExit;
    final PlanAhead planAhead;

    WindowCloser(PlanAhead ahead) {
        planAhead = ahead;
        windows = new ArrayList();
    }

    final void exitAll(boolean createCheckpoint, Runnable onExit) {
        this.onExit = onExit;

        ArrayList projects = new ArrayList();
        for (Iterator itr = planAhead.mainWindows.iterator(); itr.hasNext();) {
            MainWindow w = (MainWindow) itr.next();
            if (w.getProject() == null) {
                continue;
            }
            if (projects.contains(w.getProject())) {
                continue;
            }
            projects.add(w.getProject());
            windows.add(w);
        }

        for (Iterator itr = windows.iterator(); itr.hasNext();) {
            MainWindow w = (MainWindow) itr.next();
            w.saveWebTalkGuiData();
        }

        // With no project windows, onExit runs at once; the windows list is then empty, so no
        // prompt follows.
        if (projects.size() == 0 && this.onExit != null) {
            this.onExit.run();
        }

        if (windows.size() > 0) {
            MainWindow w = (MainWindow) windows.iterator().next();
            windows.remove(w);

            // Only the first prompt uses confirmCloseAndRun with the checkpoint flag; later
            // windows go through confirmAndRun in run.
            UnsavedChangesGuard cb = new UnsavedChangesGuard(w.getPlanAheadTab());
            cb.confirmCloseAndRun(
                    "exiting " + HSystem.getAppName(),
                    createCheckpoint,
                    null,
                    this);
        }
    }

    public void run() {
        if (windows.size() > 0) {
            MainWindow w = (MainWindow) windows.iterator().next();
            windows.remove(w);

            UnsavedChangesGuard cb = new UnsavedChangesGuard(w.getPlanAheadTab());
            cb.confirmAndRun(
                    "exiting " + HSystem.getAppName(),
                    null,
                    this);
        } else {
            if (onExit != null) {
                onExit.run();
            }
        }
    }
}
