/*
 * Runnable that ends the application through HSystem.tclExit with status 0 and all three flags
 * false.
 */
package ui;

import ui.utils.HSystem;

class TclExitTask implements Runnable {
    final SaveAndExitTask saveTask;

    TclExitTask(SaveAndExitTask saveTask) {
        this.saveTask = saveTask;
    }

    public void run() {
        HSystem.tclExit(0, false, false, false);
    }
}
