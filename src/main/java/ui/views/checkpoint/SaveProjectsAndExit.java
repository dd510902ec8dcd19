/*
 * Runnable that asks the application to save its projects and exit, passing an ExitTclRunnable as
 * the follow-up action.
 */
package ui.views.checkpoint;

import ui.PlanAhead;

class SaveProjectsAndExit implements Runnable {
    final OpenCheckpointTask task;
    SaveProjectsAndExit(OpenCheckpointTask task) {
        this.task = task;
    }
    
    public void run() {
        PlanAhead.sharedInstance().saveProjectsAndExit(false, new ExitTclRunnable(this));
    }
}
