/*
 * Passes the step-reset task's end status to RunAction.finishLaunch; CANCELED clears launching and
 * stops.
 */
package ui.views.flow;

import ui.frmwork.TaskEndListener;

class RunEndListener implements TaskEndListener {
    final RunAction owner;

    RunEndListener(RunAction owner) {
        this.owner = owner;
    }

    @Override
    public void endTask(int status) {
        this.owner.finishLaunch(status);
    }
}
