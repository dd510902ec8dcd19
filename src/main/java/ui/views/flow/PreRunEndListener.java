/*
 * Forwards the full-reset task's end status to RunAction.finishLaunch, which stops on CANCELED and
 * otherwise launches.
 */
package ui.views.flow;

import ui.frmwork.TaskEndListener;

class PreRunEndListener implements TaskEndListener {
    final RunAction owner;

    PreRunEndListener(RunAction owner) {
        this.owner = owner;
    }

    @Override
    public void endTask(int status) {
        this.owner.finishLaunch(status);
    }
}
