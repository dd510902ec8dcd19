/*
 * Timer that hides the owning panel's tip when it fires, then stops itself so it acts only once.
 */
package ui.dlg.constraints;

import ui.utils.HTimer;

class HideTipTimer extends HTimer {
    final DelayValuesPanel owner;

    HideTipTimer(DelayValuesPanel owner, int delay, boolean repeats, boolean coalesce, String name) {
        super(delay, repeats, coalesce, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        this.owner.getTip().hide();
        this.stop();
    }
}
