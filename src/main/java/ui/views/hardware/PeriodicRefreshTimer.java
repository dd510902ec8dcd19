/*
 * Each tick flushes the view's pending values, unless the view is dead, in which case the tick is
 * ignored.
 */
package ui.views.hardware;

import ui.utils.HTimer;

class PeriodicRefreshTimer extends HTimer {
    final HardwareView view;

    PeriodicRefreshTimer(HardwareView view, int delay, boolean repeats, boolean isSwing, String name) {
        super(delay, repeats, isSwing, name);
        this.view = view;
    }

    @Override
    public void timerActionPerformed() {
        if (view.isDead()) {
            return;
        }
        view.flushPendingValues();
    }
}
