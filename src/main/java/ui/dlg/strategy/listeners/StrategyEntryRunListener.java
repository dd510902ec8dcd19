/*
 * A ComboEditorComponent built from an int value whose callbacks go to the StrategyOptionsPanel. A
 * confirmed selection sets the controller's editing permission. Unsaved-change checks and pending
 * options come from the panel, and restoring changes sets the options and then resets the run.
 */
package ui.dlg.strategy.listeners;

import java.util.ArrayList;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.options.ComboEditorComponent;
import ui.frmwork.resource.HResource;

class StrategyEntryRunListener extends ComboEditorComponent {

    final StrategyOptionsPanel owner;

    StrategyEntryRunListener(StrategyOptionsPanel owner, int value,
            HResource resource) {
        super(value, resource);
        this.owner = owner;
    }

    @Override
    public void onSelectionConfirmed(boolean editable) {
        owner.controller.setEditingAllowed(editable);
    }

    @Override
    public boolean hasUnsavedChanges(ExperimentStrategy s) {
        return owner.containsStrategyOptions(s);
    }

    @Override
    public ArrayList getPendingChanges(ExperimentStrategy s) {
        return owner.getOptionsForStrategy(s);
    }

    @Override
    public void restoreChanges(ArrayList options) {
        owner.setOptions(options);
        owner.resetRun();
    }
}
