/*
 * Timer that waits until no long task is running, then refreshes the owning panel from its route
 * once. It then stops and clears the panel's pendingTimer.
 */
package ui.dlg.netview;

import ui.utils.HSystem;
import ui.utils.HTimer;

class LongTaskPollTimer extends HTimer {
	final InstTermTablePanel owner;

	LongTaskPollTimer(InstTermTablePanel owner, int initialDelay, boolean repeating,
			boolean coalesce, String name) {
		super(initialDelay, repeating, coalesce, name);
		this.owner = owner;
	}
	@Override
	public void timerActionPerformed() {
		// Once pendingTimer has been cleared, later ticks do nothing.
		if (owner.pendingTimer != null && !HSystem.isLongTaskRunning()) {
			owner.refreshFromRoute();
			owner.pendingTimer.stop();
			owner.pendingTimer = null;
		}
	}
}
