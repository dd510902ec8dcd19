/*
 * A ComboEditorComponent built from an ExperimentFlow whose callbacks all go to the
 * StrategyOptionsPanel. A confirmed selection sets whether the controller allows editing. The
 * panel answers the unsaved-change checks and supplies the pending options for a strategy, and
 * restoring changes writes the options back into the panel.
 */
package ui.dlg.strategy.listeners;

import java.util.ArrayList;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.options.ComboEditorComponent;
import ui.frmwork.resource.HResource;

class StrategyEntryListener extends ComboEditorComponent {

    final StrategyOptionsPanel owner;

    StrategyEntryListener(StrategyOptionsPanel owner, ExperimentFlow flow,
            HResource resource) {
        super(flow, resource);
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
    }
}
