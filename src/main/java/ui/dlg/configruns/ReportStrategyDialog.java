package ui.dlg.configruns;

import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

/**
 * Selection dialog that writes the chosen report strategy straight into the edited row's node as
 * soon as the selection changes.
 */
class ReportStrategyDialog extends SelectionDialog
{
    final ConfigRunsPanel owner;
    final ReportStrategyCellEditor editor;

    ReportStrategyDialog(ReportStrategyCellEditor editor, int itemCount,
                         HResource resource, ConfigRunsPanel owner)
    {
        super(itemCount, resource);

        this.editor = editor;
        this.owner = owner;
    }

    @Override
    public void onStrategyChanged(boolean isSelectionValid)
    {
        // The editor holds the row of the actual model, so the node is read from that model.
        ConfigRunNode node = (ConfigRunNode) editor.owner.tableModel.getRowAt(editor.rowIndex);
        // A row that does not resolve to a node is ignored.
        if (node != null) {
            node.reportStrategy = getSelectedStrategy();
        }
    }
}
