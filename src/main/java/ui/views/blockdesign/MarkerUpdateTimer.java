/*
 * Retry timer for deferred marker updates. Each tick, once no command or long task runs, the Tcl
 * loop is active and the canvas has finished loading, it applies markers and stops itself.
 * Otherwise it stays running and tries again on the next tick.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.utils.HTimer;

class MarkerUpdateTimer extends HTimer {

    final DisplayAttributeTableModel owner;

    MarkerUpdateTimer(DisplayAttributeTableModel owner, int duration, String title) {
        super(duration, title);
        this.owner = owner;
    }

    public void timerActionPerformed() {
        if (!HSystem.isCommandRunning() && !HSystem.isLongTaskRunning() &&
                CommandsProcessor.sharedInstance().isTclEventLoopRunning()) {
            if (owner.context.isLoading()) {
                // keep the timer running while the diagram is still loading
                return;
            }
            // applyMarkers checks the same idle conditions, so here it runs fully rather than
            // restarting the timer.
            owner.applyMarkers();
            owner.markerTimer.stop();
        }
    }
}
