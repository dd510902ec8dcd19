/*
 * Hooks the checkpoint dialog used by StrategyCellEditor, so that a chosen strategy is written to
 * the node of the row being edited.
 */
package ui.dlg.configruns;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.CheckpointDialog;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

class StrategyDialog extends CheckpointDialog
{
    final ConfigRunsPanel owner;
    final StrategyCellEditor editor;

    StrategyDialog(StrategyCellEditor editor, ViewContext2 context,
                   ExperimentRun run, HResource res,
                   ConfigRunsPanel owner)
    {
        super(context, run, res);

        this.editor = editor;
        this.owner = owner;
    }

    @Override
    protected void assignRun(ExperimentStrategy strategy)
    {
        // The node is looked up with the row the editor recorded. A missing node means the choice
        // is dropped.
        ConfigRunNode node = editor.owner.getRowAt(editor.rowIndex);
        if (node != null) {
            node.strategy = strategy;
        }
    }
}
