/*
 * Resumes the synthesis launch through SynthesisRun.continueLaunch once the reset task invokes it;
 * the status it receives is not used.
 */
package ui.views.flow;

import ui.frmwork.TaskEndListener;

class SynthesisEndListener implements TaskEndListener {
    final SynthesisRun owner;

    SynthesisEndListener(SynthesisRun owner) {
        this.owner = owner;
    }

    @Override
    public void endTask(int status) {
        this.owner.continueLaunch();
    }
}
