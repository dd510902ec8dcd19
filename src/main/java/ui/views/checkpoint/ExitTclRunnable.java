/*
 * Runnable that calls HSystem.tclExit with exit status 0 when run.
 */
package ui.views.checkpoint;

import ui.utils.HSystem;

class ExitTclRunnable implements Runnable {
    final SaveProjectsAndExit parent;
    
    ExitTclRunnable(SaveProjectsAndExit parent) {
        this.parent = parent;
    }
    
    public void run() {
        HSystem.tclExit(0, false, false, false);
    }
}
