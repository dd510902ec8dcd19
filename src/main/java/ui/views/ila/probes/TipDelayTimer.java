/*
 * Timer that hides the owner panel's tip window when it fires.
 */
package ui.views.ila.probes;

import ui.utils.HTimer;

class TipDelayTimer extends HTimer {

    final TriggerCaptureControlPanel owner;

    TipDelayTimer(TriggerCaptureControlPanel owner, int delay, boolean repeat, boolean hiPriority, String name) {
        super(delay, repeat, hiPriority, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        owner.getTipWindow().hide();
        // Stopping after the first fire makes it fire only once, even when created with repeat
        // set.
        stop();
    }
}
