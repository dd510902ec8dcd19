/*
 * Runnable that asks the shared application to save its projects and exit, running a TclExitTask
 * afterwards.
 */
package ui;

class SaveAndExitTask implements Runnable {
    final OpenProjectTask openTask;

    SaveAndExitTask(OpenProjectTask openTask) {
        this.openTask = openTask;
    }

    public void run() {
        PlanAhead.sharedInstance().saveProjectsAndExit(false, new TclExitTask(this));
    }
}
