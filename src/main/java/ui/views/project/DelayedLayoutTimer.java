/*
 * Repeating timer that waits until neither a command nor a long task is running, then opens the
 * next pending schematic for its owner.
 */
package ui.views.project;

import ui.utils.HSystem;
import ui.utils.HTimer;

class DelayedLayoutTimer extends HTimer {
    final ViewManager owner;

    DelayedLayoutTimer(ViewManager owner,  int delay, boolean startImmediate, boolean repeats, String name) {
        super(delay, startImmediate, repeats, name);
        this.owner = owner;
    }

    public void timerActionPerformed() {
        if (!HSystem.isCommandRunning() && !HSystem.isLongTaskReallyRunning()) {
            owner.refreshTimer.stop();
            // Clearing the field lets the owner's sourcingTclFinished create a fresh timer later.
            owner.refreshTimer = null;
            owner.scheduleSchematicOpen();
        }
    }
}
