package ui.dlg.strategy.listeners;

import java.util.ArrayList;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.options.ComboEditorComponent;
import ui.frmwork.resource.HResource;

/**
 * Same delegation as StrategyEntryListener but built from an int value.
 */
class StrategyEntryRunListener extends ComboEditorComponent {

    final StrategyOptionsPanel owner;

    StrategyEntryRunListener(StrategyOptionsPanel owner, int value,
            HResource resource) {
        super(value, resource);
        this.owner = owner;
    }

    @Override
    public void onEditableChanged(boolean editable) {
        owner.controller.setEditingAllowed(editable);
    }

    @Override
    public boolean accepts(ExperimentStrategy s) {
        return owner.accepts(s);
    }

    @Override
    public ArrayList itemsFor(ExperimentStrategy s) {
        return owner.itemsFor(s);
    }

    @Override
    public void applyItems(ArrayList arraylist) {
        owner.applyItems(arraylist);
        // Unlike StrategyEntryListener, applying items here also resets the run.
        owner.resetRun();
    }
}
