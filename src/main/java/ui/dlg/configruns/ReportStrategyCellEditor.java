/*
 * Edits the report strategy column through one shared ReportStrategyDialog, which serves as both
 * the editor and the renderer component. The editor records the actual model row being edited, so
 * that the dialog's change callback updates the right node. The editor's value is the strategy
 * chosen in the dialog.
 */
package ui.dlg.configruns;

import static ui.resource.DialogResources.PRConfigRunsTreeTablePanel_CHOOSE_REPORT_STRATEGY;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentManager;
import ui.data.experiment.Strategy;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.celleditor.BaseCellEditor;

class ReportStrategyCellEditor extends BaseCellEditor
{
    final ConfigRunsPanel owner;

    /**
     * A single instance is reused for every cell this editor edits or renders.
     */
    SelectionDialog strategyDialog;

    public ReportStrategyCellEditor(ConfigRunsPanel owner)
    {
        this.owner = owner;

        final HResource RESOURCE = PRConfigRunsTreeTablePanel_CHOOSE_REPORT_STRATEGY;
        final String TITLE = "Choose Report Strategy";

        // The dialog is sized from the number of report strategies available when the editor is
        // built.
        int strategiesCount = ExperimentManager.getInstance().getAllReportStrategies().size();
        strategyDialog = new ReportStrategyDialog(this, strategiesCount,
                                                  RESOURCE, owner);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value, boolean isSelected, int row, int col)
    {
        {
            // The view row is converted to a model row and then unwrapped to the row of the actual
            // underlying model. The dialog reads rowIndex against that model.
            this.rowIndex = table.convertRowIndexToModel(row);
            this.rowIndex = TableModelWrapperUtils.getActualRowAt(table.getModel(), this.rowIndex);
        }

        // The cell value must be a Strategy; a null value would fail on the next call.
        Strategy strategy = (Strategy)value;
        strategyDialog.setSelectedItem(
            strategy.getDisplayName(false));

        return strategyDialog;
    }

    @Override
    public Object getCellEditorValue()
    {
        Object colName = strategyDialog.getSelectedStrategy();
        return colName;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object              value,
                                                   boolean             isSelected,
                                                   boolean             hasFocus,
                                                   int                 row,
                                                   int                 col)
    {
        // Every cell is drawn with the same dialog, whatever its value.
        return strategyDialog;
    }
}
