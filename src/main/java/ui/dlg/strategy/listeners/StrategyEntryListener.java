package ui.dlg.strategy.listeners;

import java.util.ArrayList;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.options.ComboEditorComponent;
import ui.frmwork.resource.HResource;

/**
 * Combo editor built from a flow that forwards editability changes to the controller and delegates
 * accepts, itemsFor and applyItems to the owner.
 */
class StrategyEntryListener extends ComboEditorComponent {

    final StrategyOptionsPanel owner;

    StrategyEntryListener(StrategyOptionsPanel owner, ExperimentFlow flow,
            HResource resource) {
        super(flow, resource);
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
    }
}
