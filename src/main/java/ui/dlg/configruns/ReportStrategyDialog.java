package ui.dlg.configruns;

import com.jidesoft.grid.TableModelWrapperUtils;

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
        // The row index is mapped through the wrappers of the tree table's model again and stored
        // back into the editor.
        editor.rowIndex =
            TableModelWrapperUtils.getActualRowAt(editor.owner.m_treeTable.getModel(),
                           editor.rowIndex);
        ConfigRunNode node = editor.owner.getRowAt(editor.rowIndex);
        // A row that does not resolve to a node is ignored.
        if (node != null) {
            node.reportStrategy = getSelectedStrategy();
        }
    }
}
