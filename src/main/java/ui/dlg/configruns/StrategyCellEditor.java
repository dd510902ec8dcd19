/*
 * Edits the strategy column through one shared StrategyDialog. Its checkpoint view is used as both
 * the renderer and the editor component. Before each use, both of the dialog's panels are loaded
 * with the cell's strategy, and the edited row is recorded so that StrategyDialog.assignRun can
 * update that row's node.
 */
package ui.dlg.configruns;

import static ui.resource.DialogResources.PRConfigRunsTreeTablePanel_CHOOSE_STRATEGY;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.CheckpointDialog;
import ui.dlg.options.ComboEditorComponent;
import ui.frmwork.resource.HResource;
import ui.utils.swing.celleditor.BaseCellEditor;

class StrategyCellEditor extends BaseCellEditor
{
    final ConfigRunsPanel owner;

    CheckpointDialog strategyDialog;
    ComboEditorComponent editorComponent;

    public StrategyCellEditor(ConfigRunsPanel owner)
    {
        this.owner = owner;

        final HResource RESOURCE = PRConfigRunsTreeTablePanel_CHOOSE_STRATEGY;
        final String TITLE = "Choose Strategy";

        // The dialog starts from the project's current experiment run. Its browse button is
        // hidden, its command bar pops up automatically, and its panels start disabled.
        strategyDialog = new StrategyDialog(this, owner.projectView,
                owner.projectView.getProject().getCurrentExperimentRun(),
                RESOURCE, owner);
        strategyDialog.getBrowseButton().setVisible(false);
        strategyDialog.getBasePanel().getCommandBar().setAutoPopup(true);
        strategyDialog.setPanelsEnabled(false);
        editorComponent =
                        strategyDialog.getCheckpointView();
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int col)
    {
        // Rendering reloads the shared dialog with this cell's strategy every time, so the last
        // cell drawn determines the dialog's contents. The value must be an ExperimentStrategy.
        ExperimentStrategy strategy = (ExperimentStrategy)value;
        strategyDialog.setPanelsEnabled(false);
        strategyDialog.getCheckpointPanel().setStrategy(strategy);
        strategyDialog.getBasePanel().setStrategy(strategy);

        return editorComponent;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value, boolean isSelected, int row, int col)
    {
        ExperimentStrategy strategy = (ExperimentStrategy)value;
        // The row is stored as the table passes it, and StrategyDialog.assignRun looks up the node
        // with this index.
        this.rowIndex = row;
        this.columnIndex = col;

        strategyDialog.setPanelsEnabled(false);
        strategyDialog.getCheckpointPanel().setStrategy(strategy);
        strategyDialog.getBasePanel().setStrategy(strategy);

        return editorComponent;
    }

    public Object getCellEditorValue()
    {
        // The editor's value is the run held by the dialog, not the strategy it was given.
        Object strategy = strategyDialog.getRun();

        return strategy;
    }
}
