/*
 * A CheckpointDialog whose assignRun stores the chosen strategy in the setting of the ConfigRow at
 * the cell editor's current rowIndex. It does nothing when no row exists at that index.
 */
package ui.dlg.newruns;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.CheckpointDialog;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

class StrategyChooserPanel extends CheckpointDialog {

    final ConfigEditor owner;
    final StrategyCellEditor cellEditor;

    StrategyChooserPanel(StrategyCellEditor editor, ViewContext2 viewCntxt,
            ExperimentRun run, HResource resource, final ConfigEditor d) {
        super(viewCntxt, run, resource);
        cellEditor = editor;
        owner = d;
    }

    @Override
    protected void assignRun(ExperimentStrategy rs) {
        ConfigRow row = cellEditor.owner.getRunAt(cellEditor.rowIndex);
        if (row != null) {
            // No table event is fired here; getValueAt reads setting back for column colLast.
            row.setting = rs;
        }
    }
}
