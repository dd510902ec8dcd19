/*
 * Before passing a checkpoint attribute update on to RunOptionsDialog, resets the panel's run.
 * This happens when the attribute is switched on in checkpoint mode and the controller is missing
 * or not ready.
 */
package ui.dlg.strategy.listeners;

import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.RunOptionsDialog;

class ExperimentNameChoiceListener extends RunOptionsDialog {

    final StrategyOptionsPanel owner;

    ExperimentNameChoiceListener(StrategyOptionsPanel owner, ExperimentRun run) {
        super(run);
        this.owner = owner;
    }

    @Override
    public void updateCheckpoint(String attrName, boolean attrValue) {
        if (attrValue && owner.isCheckpointMode()
                && (owner.controller == null || !owner.controller.isReady())) {
            owner.resetRun();
        }
        super.updateCheckpoint(attrName, attrValue);
    }
}
